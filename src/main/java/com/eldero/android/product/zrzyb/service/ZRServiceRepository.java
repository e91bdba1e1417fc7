/*
 * Builds the cache queries and requests that ZRServicePresenter uses. loadResources reads a
 * channel's resources from GreenDAO ordered by OrderId, attaches to each the cached infos or light
 * apps its type calls for, then emits that one list and completes. The build methods return unsent
 * GetRequest or PostRequest objects that the presenter sends with get or post.
 */
package com.eldero.android.product.zrzyb.service;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.request.GetRequest;
import com.eldero.android.complat.request.PostRequest;
import com.eldero.android.complat.network.RxSchedulers;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.resource.ResourceBean;
import com.eldero.android.product.util.GreenDaoManager;

import java.util.Date;
import java.util.List;

public class ZRServiceRepository {

    public Observable<List<ResourceBean>> loadResources(String channelId) {
        return Observable.create((ObservableEmitter<List<ResourceBean>> emitter) -> {
            List<ResourceBean> resources = GreenDaoManager.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.ChannelId.eq(channelId)).orderAsc(ResourceBeanDao.Properties.OrderId).build().list();

            for (ResourceBean resource : resources) {
                // Type "2" resources get infos with flag "c", sorted by TopId descending then
                // OrderId ascending; type "3" resources get their flag "c" light apps; other types
                // get neither.
                if ("2".equals(resource.getResourceType())) {
                    List<InfoBean> infos = GreenDaoManager.getInstance().getInfoDao().queryBuilder()
                            .where(InfoBeanDao.Properties.ResourceId.eq(resource.getResourceId()), InfoBeanDao.Properties.Flag.eq("c"))
                            .orderDesc(InfoBeanDao.Properties.TopId)
                            .orderAsc(InfoBeanDao.Properties.OrderId)
                            .build().list();
                    resource.setAttachments(infos);
                } else if ("3".equals(resource.getResourceType())) {
                    List<LightAppBean> subResources = GreenDaoManager.getInstance().getLightAppDao().queryBuilder()
                            .where(LightAppBeanDao.Properties.ResourceId.eq(resource.getResourceId()), LightAppBeanDao.Properties.Flag.eq("c"))
                            .build().list();
                    resource.setSubResources(subResources);
                }
            }

            emitter.onNext(resources);
            emitter.onComplete();
        }).observeOn(Schedulers.io()).compose(RxSchedulers.ioMainTransformer());
    }

    public PostRequest buildSubscribeRequest(String loginName, String serviceId) {
        return ApiFactory.newPost(AppConfig.addServiceUrl)
                .addParam("loginName", loginName)
                .addParam("serviceid", serviceId);
    }

    public GetRequest buildComppageRequest(String channelId) {
        // One timestamp feeds both uniquecode and tokenuuid, which encrypts that timestamp, a
        // fixed string and the device id joined together, so the two parameters agree.
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        return ApiFactory.newGet("interfaces/getcomppage.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "TOKEN_SALT" + uuid))
                .addParam("channelid", channelId);
    }

    public PostRequest buildMyServiceRequest(String loginName) {
        return ApiFactory.newPost(AppConfig.showAllUrl)
                .addParam("loginName", loginName);
    }

    public PostRequest buildUnsubscribeRequest(String loginName, String serviceId) {
        return ApiFactory.newPost(AppConfig.delServiceUrl)
                .addParam("loginName", loginName)
                .addParam("serviceid", serviceId);
    }
}
