/*
 * Saves, finds and deletes collected items in a local GreenDAO table, and builds GET requests for
 * the server's collect endpoints. deleteCollect and saveCollect run inside Observable.create
 * composed with RxSchedulers.ioMainTransformer() and call subscribe() without an observer, so
 * callers get no completion signal. isCollected instead queries directly when called. Local rows
 * count as collects only when their StatusText equals "f", which saveCollect ensures before
 * inserting. The four request builders sign alike: the current millisecond time, a constant string
 * and the device id are concatenated and passed through EncryptUtils.encrypt as tokenuuid.
 */
package com.eldero.android.product.component.collect;

import android.annotation.SuppressLint;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.network.RxSchedulers;
import com.eldero.android.complat.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.SCInfoBeanDao;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.util.GreenDaoManager;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

public class CollectRepository {

    /**
     * 删除本地收藏数据
     */
    public void deleteCollect(String title) {
        // Removes every row whose ItemName equals title and whose StatusText is "f". Because
        // executeDeleteWithoutDetachingEntities does not clear GreenDAO's identity scope, entity
        // objects already loaded may stay cached after the delete.
        Observable.create(e -> {
            QueryBuilder<CollectBean> qb = GreenDaoManager.getInstance().getSCInfoBeanDao().queryBuilder()
                    .where(SCInfoBeanDao.Properties.ItemName.eq(title), SCInfoBeanDao.Properties.StatusText.eq("f"));
            DeleteQuery<CollectBean> bd = qb.buildDelete();
            bd.executeDeleteWithoutDetachingEntities();
        }).compose(RxSchedulers.ioMainTransformer()).subscribe();
    }

    /**
     * 保存收藏到本地数据库
     */
    @SuppressLint("CheckResult")
    public void saveCollect(InfoBean infoBean) {
        // Stamps the caller's InfoBean before converting it. The timestamp ends up in groupName
        // and "f" ends up in statusText, the column the local queries filter on.
        infoBean.setAudioTitle(String.valueOf(System.currentTimeMillis()));
        infoBean.setShareUrl("f");
        CollectBean scInfoBean = CollectBean.fromItemBean(infoBean);
        // insertOrReplace overwrites any row with the same key instead of failing on a duplicate.
        Observable.create(e -> GreenDaoManager.getInstance().getSCInfoBeanDao().insertOrReplace(scInfoBean))
                .compose(RxSchedulers.ioMainTransformer()).subscribe();
    }

    /**
     * 判断是否已收藏该数据
     */
    public boolean isCollected(String id) {
        // unique() returns null when no row matches, which gives false, and throws DaoException
        // when more than one row has this ItemName with StatusText "f".
        CollectBean collectBean = GreenDaoManager.getInstance().getSCInfoBeanDao().queryBuilder()
                .where(SCInfoBeanDao.Properties.ItemName.eq(id), SCInfoBeanDao.Properties.StatusText.eq("f")).build().unique();
        return collectBean != null;
    }

    /**
     * 解析小程序
     *
     * @param j4 小程序
     */
    public LightAppBean parseLightApp(JSONObject j4) {
        // optString means a missing key yields its default rather than an exception, while a null
        // j4 throws NullPointerException.
        LightAppBean lightApp = new LightAppBean();
        lightApp.setType("f");
        lightApp.setAppId(j4.optString("appid"));
        lightApp.setAppName(j4.optString("appname"));
        lightApp.setUrl(j4.optString("url"));
        lightApp.setIconPath(j4.optString("iconpath"));
        lightApp.setLightAppType(j4.optString("lightapptype"));
        lightApp.setHudongType(j4.optString("hudongtype"));
        lightApp.setIsShowTopView(j4.optString("isshowtopview"));
        lightApp.setIsOpen(j4.optString("isopen"));
        return lightApp;
    }
    /**************************************** 数据库收藏相关 ****************************************/

    /**
     * 查询本地收藏
     */
    public Observable<List<CollectBean>> queryCollects() {
        // The query runs on subscription, not when this method is called, and emits one list once
        // before completing. GreenDAO's list() gives an empty list when nothing matches.
        return Observable.create((ObservableOnSubscribe<List<CollectBean>>) e -> {
            List<CollectBean> collects = GreenDaoManager.getInstance().getSCInfoBeanDao().queryBuilder()
                    .where(SCInfoBeanDao.Properties.StatusText.eq("f")).build().list();
            e.onNext(collects);
            e.onComplete();
        }).compose(RxSchedulers.ioMainTransformer());
    }
    /**************************************** 数据库收藏相关 ****************************************/

    /**************************************** 接口相关 ****************************************/

    /**
     * 取消收藏
     */
    public GetRequest cancelCollect(String userId, String infoId, String infoType) {
        Date nowTime = new Date();
        String dvcode = AppConfig.getDeviceId();
        // uniquecode and the string passed to encrypt both read getTime() from the single nowTime,
        // so they hold the same millisecond value.
        String tokenuuid = EncryptUtils.encrypt(nowTime.getTime() + "YOUR_TOKEN_SALT" + dvcode);
        return ApiFactory.newGet("interfaces/cancelCollect.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", dvcode)
                .addParam("uniquecode", nowTime.getTime() + "")
                .addParam("tokenuuid", tokenuuid)
                .addParam("siteId", "1")
                .addParam("userId", userId)
                .addParam("collectId", infoId)
                .addParam("type", infoType);
    }

    /**
     * 用户收藏
     */
    public GetRequest collect(String userId, String userName, String infoId, String infoName, String infoType) {
        Date nowTime = new Date();
        String dvcode = AppConfig.getDeviceId();
        String tokenuuid = EncryptUtils.encrypt(nowTime.getTime() + "YOUR_TOKEN_SALT" + dvcode);
        // Adds userName and infoName on top of the parameters cancelCollect sends.
        return ApiFactory.newGet("interfaces/collect.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", dvcode)
                .addParam("uniquecode", nowTime.getTime() + "")
                .addParam("tokenuuid", tokenuuid)
                .addParam("siteId", "1")
                .addParam("userId", userId)
                .addParam("userName", userName)
                .addParam("type", infoType)
                .addParam("collectId", infoId)
                .addParam("infoName", infoName);
    }

    /**
     * 查询用户收藏
     */
    public GetRequest inquireCollect(String userId, String infoType) {
        Date nowTime = new Date();
        String dvcode = AppConfig.getDeviceId();
        String tokenuuid = EncryptUtils.encrypt(nowTime.getTime() + "YOUR_TOKEN_SALT" + dvcode);
        // Unlike the other three requests, it sends no collectId.
        return ApiFactory.newGet("interfaces/inquireCollect.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", dvcode)
                .addParam("uniquecode", nowTime.getTime() + "")
                .addParam("tokenuuid", tokenuuid)
                .addParam("siteId", "1")
                .addParam("userId", userId)
                .addParam("type", infoType);
    }

    /**
     * 请求 realCollect 接口
     */
    public GetRequest realCollect(String userId, String infoId, String infoType) {
        Date nowTime = new Date();
        String dvcode = AppConfig.getDeviceId();
        String tokenuuid = EncryptUtils.encrypt(nowTime.getTime() + "YOUR_TOKEN_SALT" + dvcode);
        // Sends the same parameters as cancelCollect to a different endpoint.
        return ApiFactory.newGet("interfaces/realCollect.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", dvcode)
                .addParam("uniquecode", nowTime.getTime() + "")
                .addParam("tokenuuid", tokenuuid)
                .addParam("siteId", "1")
                .addParam("userId", userId)
                .addParam("collectId", infoId)
                .addParam("type", infoType);
    }
    /**************************************** 接口相关 ****************************************/

}
