/*
 * Reads and updates the local greenDAO tables for subscriptions, categories and resources, and
 * builds the GET requests for the subscription endpoints. The query methods wrap their work in an
 * Observable composed with RxSchedulers.ioMainTransformer. Each request builder sends the same
 * site, version and client type values, the device id, the current time as uniquecode, and an
 * encrypted token made from that same time, a fixed text and the device id. topid is an ordering
 * value for subscriptions: getMaxTopid reads the largest, updateTopState sets it above that or
 * back to 0, and loadMySubscribeInfos lists by it in descending order.
 */
package com.eldero.android.product.component.subscribe;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.network.RxSchedulers;
import com.eldero.android.complat.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.product.MySubscribeBeanDao;
import com.eldero.android.product.SubscribeClassifyBeanDao;
import com.eldero.android.product.SubscribeInfoBeanDao;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.util.GreenDaoManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SubscribeModel {

    /**
     * Orders by topid descending and keeps one row, so for stored topids 0, 3 and 5 it returns 5;
     * an empty table gives 0.
     */
    public int getMaxTopid() {
        MySubscribeBean entity = GreenDaoManager.getInstance().getMySubscribeDao().queryBuilder()
                .orderDesc(MySubscribeBeanDao.Properties.Topid)
                .limit(1)
                .build().unique();
        if (entity != null) {
            return entity.getTopid();
        }
        return 0;
    }

    public boolean isSubscribed(String id) {

        // greenDAO's unique() returns null for no match and throws when more than one row matches
        // the resource id.
        MySubscribeBean entity = GreenDaoManager.getInstance().getMySubscribeDao().queryBuilder()
                .where(MySubscribeBeanDao.Properties.Resourceid.eq(id))
                .build().unique();
        return entity != null;
    }

    /**
     * 1、查询所有已订阅的数据
     * 2、根据已订阅的数据ids查询出对应的订阅信息，并且将topid也赋值到订阅信息里面
     */
    public Observable<List<SubscribeInfoBean>> loadMySubscribeInfos() {
        return Observable.create((ObservableOnSubscribe<List<MySubscribeBean>>) emitter -> {
                    // Rows with a higher topid come first; rows with equal topid, such as all
                    // those with 0, are ordered by oprtime ascending.
                    List<MySubscribeBean> list = GreenDaoManager.getInstance().getMySubscribeDao().queryBuilder().orderDesc(MySubscribeBeanDao.Properties.Topid).orderAsc(MySubscribeBeanDao.Properties.Oprtime).build().list();
                    emitter.onNext(list);
                    emitter.onComplete();
                }
        ).map(mySubscribeBeans -> {
            List<SubscribeInfoBean> beans = new ArrayList<>();
            for (MySubscribeBean entity : mySubscribeBeans) {

                // Each subscription is joined to its stored resource by resource id and given the
                // subscription's topid; a subscription whose resource is not stored is dropped
                // from the result.
                SubscribeInfoBean info = GreenDaoManager.getInstance().getSubscribeInfoDao().queryBuilder()
                        .where(SubscribeInfoBeanDao.Properties.Resourceid.eq(entity.getResourceid()))
                        .build().unique();
                if (info != null) {
                    info.setTopid(entity.getTopid());
                    beans.add(info);
                }

            }
            return beans;
        })
                .observeOn(Schedulers.io())
                .compose(RxSchedulers.ioMainTransformer());

    }

    public Observable<List<SubscribeClassifyBean>> loadClassifies() {

        return Observable.create((ObservableOnSubscribe<List<SubscribeClassifyBean>>) emitter -> {
            // Categories are listed by orderid, highest first.
            List<SubscribeClassifyBean> list = GreenDaoManager.getInstance().getSubscribeClassifyDao().queryBuilder().orderDesc(SubscribeClassifyBeanDao.Properties.Orderid).build().list();
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxSchedulers.ioMainTransformer());
    }

    public Observable<List<SubscribeInfoBean>> loadInfosByClassify(String id) {
        return Observable.create((ObservableOnSubscribe<List<SubscribeInfoBean>>) emitter -> {
            // Only resources whose category id equals id are returned, highest orderid first; an
            // unknown id gives an empty list.
            List<SubscribeInfoBean> list = GreenDaoManager.getInstance().getSubscribeInfoDao().queryBuilder().where(SubscribeInfoBeanDao.Properties.Classifyid.eq(id))
                    .orderDesc(SubscribeInfoBeanDao.Properties.Orderid)
                    .build().list();
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxSchedulers.ioMainTransformer());
    }

    /**
     * type is the operation passed in by the presenter, where 1 and 2 are handled as subscribe and
     * unsubscribe.
     */
    public GetRequest buildSubscribeRequest(String id, String userId, String type) {

        // One Date supplies both uniquecode and the token input, so the two carry the same
        // timestamp.
        Date nowDate = new Date();
        String uuId = AppConfig.getDeviceId();

        return ApiFactory.newGet("interfaces/mybookcates.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", uuId)
                .addParam("uniquecode", nowDate.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encrypt(nowDate.getTime() + "TOKEN_SALT_PLACEHOLDER" + uuId))
                .addParam("loginid", userId)
                .addParam("resourceid", id)
                .addParam("type", type);
    }

    public GetRequest buildClassifyRequest() {
        // Sends the flag saved from the last accepted category response, or "-1" when none has
        // been saved yet.
        String backUpId = PrefsHelper.getInstance().getString("bookcates", "-1");
        Date nowDate = new Date();
        String uuId = AppConfig.getDeviceId();

        return ApiFactory.newGet("interfaces/bookcateslist.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", uuId)
                .addParam("uniquecode", nowDate.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encrypt(nowDate.getTime() + "TOKEN_SALT_PLACEHOLDER" + uuId))
                .addParam("flag", backUpId);
    }

    public GetRequest buildMySubscribeRequest(String userId) {
        Date nowDate = new Date();
        String uuId = AppConfig.getDeviceId();

        return ApiFactory.newGet("interfaces/mybookcateslist.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", uuId)
                .addParam("uniquecode", nowDate.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encrypt(nowDate.getTime() + "TOKEN_SALT_PLACEHOLDER" + uuId))
                .addParam("loginid", userId);
    }


    public GetRequest buildDimensionRequest() {
        // Uses the "subclassify" flag in the same way as the category request uses "bookcates".
        String backUpId = PrefsHelper.getInstance().getString("subclassify", "-1");
        Date nowDate = new Date();
        String uuId = AppConfig.getDeviceId();

        return ApiFactory.newGet("interfaces/bookcatesdimension.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", uuId)
                .addParam("uniquecode", nowDate.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encrypt(nowDate.getTime() + "TOKEN_SALT_PLACEHOLDER" + uuId))
                .addParam("flag", backUpId);
    }

    public void updateTopState(String id, boolean isSubscribed) {
        // The resource must already have a subscription row; the lookup result is used without a
        // null check.
        MySubscribeBean entity = GreenDaoManager.getInstance().getMySubscribeDao().queryBuilder().where(MySubscribeBeanDao.Properties.Resourceid.eq(id))
                .build().unique();
        // Pinning sets topid to the current maximum plus one, so with a maximum of 5 the row gets
        // 6 and sorts first; unpinning sets 0. The maximum includes this row, so pinning it again
        // raises it further.
        int topid = getMaxTopid();
        entity.setResourceid(id);
        if (isSubscribed) {
            topid++;
            entity.setTopid(topid);
        } else {
            entity.setTopid(0);
        }

        GreenDaoManager.getInstance().getMySubscribeDao().update(entity);
    }
}
