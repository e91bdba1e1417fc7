/*
 * Gives ResourcePresenter its data access: local queries as Observables, GET request builders for
 * two endpoints, and background saves. The query Observables run greenDAO queries inside
 * Observable.create and are composed with RxSchedulers.ioMainTransformer. Each emits a single list
 * and then completes. Both request builders add the same identification parameters and a token
 * derived from the current time and device id.
 */
package com.eldero.android.product.component.resource;

import io.reactivex.Observable;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.request.GetRequest;
import com.eldero.android.complat.network.RxSchedulers;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.util.GreenDaoManager;

import java.util.Date;
import java.util.List;

public class ResourceRepository {

    /**
     * 按照DESC排序
     *
     */
    public Observable<List<ResourceBean>> queryResourcesDesc(String categoryId, String resourceId) {
        return Observable.<List<ResourceBean>>create(e -> {
            // resourceId is matched against IsTop, not against any id column. An empty value skips
            // that filter and returns every row of the channel.
            List<ResourceBean> list = StringUtils.isEmpty(resourceId) ?
                    GreenDaoManager.getInstance().getResourceDao().queryBuilder()
                            .where(ResourceBeanDao.Properties.ChannelId.eq(categoryId))
                            .orderDesc(ResourceBeanDao.Properties.OrderId).build().list() :
                    GreenDaoManager.getInstance().getResourceDao().queryBuilder()
                            .where(ResourceBeanDao.Properties.ChannelId.eq(categoryId),
                                    ResourceBeanDao.Properties.IsTop.eq(resourceId))
                            .orderDesc(ResourceBeanDao.Properties.OrderId).build().list();
            // Emits exactly one list, possibly empty, then completes; an exception thrown by the
            // query reaches the subscriber as an error.
            e.onNext(list);
            e.onComplete();
        }).compose(RxSchedulers.ioMainTransformer());
    }
    /**
     * 查询二级分类
     */
    public Observable<List<ResourceBean>> queryResourcesByParent(String channelId, String parId) {
        return Observable.<List<ResourceBean>>create(e -> {
            // The channelId argument is compared with CateId, and parId with ParId.
            List<ResourceBean> list =  GreenDaoManager.getInstance().getResourceDao().queryBuilder()
                    .where(ResourceBeanDao.Properties.CateId.eq(channelId), ResourceBeanDao.Properties.ParId.eq(parId))
                    .orderAsc(ResourceBeanDao.Properties.OrderId).build().list();
            e.onNext(list);
            e.onComplete();
        }).compose(RxSchedulers.ioMainTransformer());
    }
    /**
     * 按照ASC排序
     *
     */
    public Observable<List<ResourceBean>> queryResourcesAsc(String categoryId, String resourceId) {
        return Observable.<List<ResourceBean>>create(e -> {
            List<ResourceBean> list = StringUtils.isEmpty(resourceId) ?
                    GreenDaoManager.getInstance().getResourceDao().queryBuilder()
                            .where(ResourceBeanDao.Properties.ChannelId.eq(categoryId))
                            .orderAsc(ResourceBeanDao.Properties.OrderId).build().list() :
                    GreenDaoManager.getInstance().getResourceDao().queryBuilder()
                            .where(ResourceBeanDao.Properties.ChannelId.eq(categoryId),
                                    ResourceBeanDao.Properties.IsTop.eq(resourceId))
                            .orderAsc(ResourceBeanDao.Properties.OrderId).build().list();
            e.onNext(list);
            e.onComplete();
        }).compose(RxSchedulers.ioMainTransformer());
    }

    public GetRequest requestCates( String categoryId, String flag){
        // One Date feeds both uniquecode and tokenuuid, so they carry the same millisecond value.
        // For example, time 1000 and device "d" give uniquecode "1000" and a token encrypted from
        // "1000", the fixed string and "d".
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();

        return ApiFactory.newGet("interfaces/cates.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", date.getTime()+"")
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId))
                .addParam("cateid", categoryId)
                .addParam("flag", flag)
                .addParam("type", "1");
    }

    /**
     * Carries no channel or flag. requestChannelResources adds "channelid" and "flag" before
     * sending.
     */
    public GetRequest requestChannelCates(){
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();

        return ApiFactory.newGet("interfaces/chancates.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", date.getTime()+"")
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId));
    }

    /**
     * Fire-and-forget: saveInTx runs on a new thread and there is no completion or error signal.
     */
    public void saveResource (final ResourceBean resource, String flag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                GreenDaoManager.getInstance().getResourceDao().saveInTx(new ResourceBean[]{resource});
            }
        }).start();
    }

    public void saveResources(final List<ResourceBean> resources, String flag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Rewrites orderId to each bean's position, so [a, b, c] get 0, 1 and 2, and
                // OrderId-sorted queries later return them in list order. The caller's own beans
                // are changed on this background thread.
                for (int j = 0; j < resources.size(); j++) {
                    resources.get(j).setOrderId(j);
                }
                // saveInTx inserts beans without a key and updates those with one, in a single
                // transaction.
                GreenDaoManager.getInstance().getResourceDao().saveInTx(resources);
            }
        }).start();
    }
}
