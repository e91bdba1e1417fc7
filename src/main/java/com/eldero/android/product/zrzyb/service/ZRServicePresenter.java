/*
 * Turns repository requests into calls on ZRServiceView. fetchResources parses the comp-page JSON
 * into ResourceBean, InfoBean and LightAppBean objects, rewrites their GreenDAO cache and shows
 * the result, while loadCachedResources shows the stored copy. subscribe, unsubscribe and
 * loadMyServices post requests about the user's services and report the outcome. Every callback
 * checks getView() before using it, so results that arrive without a view are dropped.
 */
package com.eldero.android.product.zrzyb.service;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.Presenter;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.exception.ApiException;
import com.eldero.android.complat.observer.BaseObserver;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.resource.ResourceBean;
import com.eldero.android.product.util.GreenDaoManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZRServicePresenter extends Presenter<ZRServiceView, FragmentEvent> {

    private ZRServiceRepository repository = new ZRServiceRepository();

    /**
     * Builds a cached light app for one resource. Flag "c" matches the cache queries and deletes
     * elsewhere, and orderId is the app's index in the server array, which later sorts cached apps
     * back into server order; missing keys give empty strings.
     */
    private LightAppBean parseLightApp(JSONObject jsonObject, String resourceId, int orderId) {
        LightAppBean app = new LightAppBean();
        app.setResourceId(resourceId);
        app.setFlag("c");
        app.setAppId(jsonObject.optString("appid"));
        app.setAppName(jsonObject.optString("appname"));
        app.setUrl(jsonObject.optString("url"));
        app.setIconPath(jsonObject.optString("iconpath"));
        app.setLightAppType(jsonObject.optString("lightapptype"));
        app.setHudongType(jsonObject.optString("hudongtype"));
        app.setIsShowTopView(jsonObject.optString("isshowtopview"));
        app.setIsOpen(jsonObject.optString("isopen"));
        app.setOrderId(orderId);
        app.setIsMyService("1");
        return app;
    }

    private InfoBean parseInfo(JSONObject jsonObject, String resourceId) {
        InfoBean infobean = new InfoBean();
        infobean.setFlag("c");
        infobean.setResourceId(resourceId);
        infobean.setTitleId(jsonObject.optString("titleid", ""));
        infobean.setTitleText(jsonObject.optString("titletext", ""));
        infobean.setTitleSubText(jsonObject.optString("titlesubtext", ""));
        infobean.setTime(jsonObject.optString("time", ""));
        infobean.setSource(jsonObject.optString("source", ""));
        infobean.setOrderId(jsonObject.optInt("orderid", 0));
        // replaceAll takes a regex; e.g. "pic_source.jpg" becomes "pic_middle.jpg".
        infobean.setImageUrl(jsonObject.optString("imageurl", "").replaceAll("_source", "_middle"));
        infobean.setUrl(jsonObject.optString("url", ""));
        infobean.setTopId(jsonObject.optInt("topid", 0));
        infobean.setPoiLocation(jsonObject.optString("poilocation", ""));
        infobean.setPoiType(jsonObject.optString("poitype", ""));
        infobean.setAddress(jsonObject.optString("address", ""));
        infobean.setInfoType(jsonObject.optString("infotype", ""));
        infobean.setListType(jsonObject.optString("listtype", ""));
        infobean.setZoneId(jsonObject.optString("ztid", ""));
        infobean.setZoneName(jsonObject.optString("zname", ""));
        infobean.setCommentCount(jsonObject.optInt("commentcount", 0));
        // iscomment defaults to 1 when absent, while the other numeric fields default to 0.
        infobean.setIsComment(jsonObject.optInt("iscomment", 1));

        infobean.setAudioTime(jsonObject.optString("audiotime", ""));
        infobean.setAudioUrl(jsonObject.optString("audiourl", ""));

        infobean.setTagName(jsonObject.optString("tagname", ""));
        infobean.setTagColor(jsonObject.optString("tagcolor", ""));
        return infobean;
    }

    private ResourceBean parseResource(JSONObject jsonObject, String channelId) {
        ResourceBean bean = new ResourceBean();
        // channelId comes from the caller, not the JSON, so cached resources can be queried and
        // deleted per channel.
        bean.setChannelId(channelId);
        bean.setResourceId(jsonObject.optString("resourceid", ""));
        bean.setParId(jsonObject.optString("parid", ""));
        bean.setResourceName(jsonObject.optString("resourcename", ""));
        bean.setInventType(jsonObject.optString("inventtype", ""));
        bean.setCommonType(jsonObject.optString("commontype", ""));
        bean.setHudongType(jsonObject.optString("hudongtype", ""));
        bean.setHudongUrl(jsonObject.optString("hudongurl", ""));
        bean.setLightAppType(jsonObject.optString("lightapptype", ""));
        bean.setLightAppUrl(jsonObject.optString("lightappurl", ""));
        bean.setResourceType(jsonObject.optString("resourcetype", ""));
        bean.setCateImgUrl(jsonObject.optString("cateimgurl", ""));
        bean.setIsLogin(jsonObject.optString("islogin", ""));
        bean.setBannerId(jsonObject.optString("bannerid", ""));
        bean.setOrderId(jsonObject.optInt("orderid", 0));
        bean.setIsComment(jsonObject.optInt("iscomment", 1));
        bean.setIsSearch(jsonObject.optInt("issearch", 0));
        bean.setTime(jsonObject.optString("time", ""));
        return bean;
    }

    @SuppressLint("CheckResult")
    public void loadCachedResources(String channelId) {
        // Cache failures are ignored and an empty cache shows nothing, leaving the screen to the
        // network fetch; the subscription ends on the fragment's DESTROY event.
        repository.loadResources(channelId).compose(getModel().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new BaseObserver<List<ResourceBean>>() {

            @Override
            public void onFailure(ApiException e) {

            }

            @Override
            public void onSuccess(List<ResourceBean> resourceBeans) {
                if (null != resourceBeans && resourceBeans.size() > 0) {
                    if (getView() != null) getView().showResources(resourceBeans);
                }
            }
        });
    }

    public void subscribe(String loginName, String serviceId) {
        repository.buildSubscribeRequest(loginName, serviceId).post(new ResponseCallback<String>() {

            @Override
            public void onFailure(int errorCode, String reason) {
                if (getView() != null) getView().onSubscribeResult(reason);
            }

            @Override
            public void onSuccess(String response) {
                String data = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.optString("code", "");
                    data = jsonObject.optString("data", "");
                    // Success needs both code "1" and a data text containing "成功"; the view then
                    // gets "1", otherwise the raw data text, which it shows as a toast.
                    if (code.equals("1") && data.contains("成功")) {
                        if (getView() != null) getView().onSubscribeResult("1");
                    } else {
                        if (getView() != null) getView().onSubscribeResult(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    public void fetchResources(String channelId) {
        // Tied to the fragment's DESTROY event through getWithLifecycle, unlike the post requests
        // in this class.
        repository.buildComppageRequest(channelId).getWithLifecycle(getModel(), FragmentEvent.DESTROY, new ResponseCallback<String>() {

            @Override
            public void onFailure(int errorCode, String reason) {
                if (getView() != null) {
                    getView().showLoadFailed();
                    getView().showMessage(reason);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // The previous "comppage" flag, "-1" when never stored, is compared with the
                    // response's flag to decide whether cached apps are replaced.
                    String oldFlag = PrefsHelper.getInstance().getString("comppage", "-1");
                    JSONObject jsonObject = new JSONObject(response);

                    String newFlag = jsonObject.optString("flag", "");
                    // The new flag is stored at once, so the next fetch compares against it.
                    PrefsHelper.getInstance().put("comppage", newFlag);

                    JSONArray resourceArray = jsonObject.optJSONArray("resource");
                    if (null != resourceArray && resourceArray.length() > 0) {
                        List<ResourceBean> resources = new ArrayList<>();

                        for (int i = 0; i < resourceArray.length(); i++) {
                            JSONObject resourceObj = resourceArray.optJSONObject(i);
                            ResourceBean resource = parseResource(resourceObj, channelId);

                            JSONArray infoArray = resourceObj.optJSONArray("infos");
                            JSONArray appArray = resourceObj.optJSONArray("apps");

                            // Infos are refreshed on every fetch: rows with this resource id and
                            // flag "c" are deleted, then the new list is inserted and attached.
                            if (null != infoArray && infoArray.length() > 0) {
                                List<InfoBean> attachments = new ArrayList<>();
                                for (int j = 0; j < infoArray.length(); j++) {
                                    InfoBean infobean = parseInfo(infoArray.optJSONObject(j), resource.getResourceId());
                                    attachments.add(infobean);
                                }
                                GreenDaoManager.getInstance().getInfoDao().queryBuilder()
                                        .where(InfoBeanDao.Properties.ResourceId.eq(resource.getResourceId()), InfoBeanDao.Properties.Flag.eq("c"))
                                        .buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                GreenDaoManager.getInstance().getInfoDao().insertOrReplaceInTx(attachments);
                                resource.setAttachments(attachments);
                            }

                            if (null != appArray && appArray.length() > 0) {
                                List<LightAppBean> subResources = new ArrayList<>();
                                List<LightAppBean> oldSubResources = new ArrayList<>();

                                for (int j = 0; j < appArray.length(); j++) {
                                    LightAppBean app = parseLightApp(appArray.optJSONObject(j), resource.getResourceId(), j);
                                    subResources.add(app);
                                }
                                // When the flag changed, this resource's cached apps are replaced
                                // by the parsed ones; when it matches, the parsed apps are
                                // discarded and the cached ones are read back ordered by OrderId.
                                // E.g. stored "-1" and response "5" replaces; stored "5" and
                                // response "5" reuses the cache.
                                if (!oldFlag.equals(newFlag)) {
                                    GreenDaoManager.getInstance().getLightAppDao().queryBuilder()
                                            .where(LightAppBeanDao.Properties.ResourceId.eq(resource.getResourceId()), LightAppBeanDao.Properties.Flag.eq("c"))
                                            .buildDelete()
                                            .executeDeleteWithoutDetachingEntities();
                                    GreenDaoManager.getInstance().getLightAppDao().insertOrReplaceInTx(subResources);
                                } else {
                                    oldSubResources = GreenDaoManager.getInstance().getLightAppDao().queryBuilder()
                                            .where(LightAppBeanDao.Properties.ResourceId.eq(resource.getResourceId()), LightAppBeanDao.Properties.Flag.eq("c"))
                                            .orderAsc(LightAppBeanDao.Properties.OrderId)
                                            .build().list();
                                }

                                if (oldFlag.equals(newFlag)) {
                                    resource.setSubResources(oldSubResources);
                                } else {
                                    resource.setSubResources(subResources);
                                }

                            }

                            resources.add(resource);
                        }

                        // All cached resources of the channel are deleted before the parsed ones
                        // are inserted, so resources the server no longer sends leave the cache
                        // too.
                        GreenDaoManager.getInstance().getResourceDao().queryBuilder()
                                .where(ResourceBeanDao.Properties.ChannelId.eq(channelId))
                                .buildDelete()
                                .executeDeleteWithoutDetachingEntities();
                        GreenDaoManager.getInstance().getResourceDao().insertOrReplaceInTx(resources);

                        if (getView() != null) getView().showResources(resources);
                    } else {
                        // An empty or absent resource array counts as a load failure and leaves
                        // the cached resources untouched.
                        if (getView() != null) getView().showLoadFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON error anywhere in parsing also reports a load failure; cache writes
                    // already made for earlier resources stay.
                    if (getView() != null) getView().showLoadFailed();
                }
            }

        });
    }

    /**
     * 查询我的服务
     */
    public void loadMyServices(String loginName, String tag) {
        // Every outcome, whether network failure, a code other than "1", empty data or a parse
        // error, still calls showMyServices, with an empty list when nothing was parsed, so the
        // adapters are always refreshed; tag is passed through unchanged.
        repository.buildMyServiceRequest(loginName).post(new ResponseCallback<String>() {

            @Override
            public void onFailure(int errorCode, String reason) {
                List<LightAppBean> services = new ArrayList<>();
                if (getView() != null) getView().showMyServices(services, tag);
            }

            @Override
            public void onSuccess(String response) {
                List<LightAppBean> services = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        JSONArray dataArray = jsonObject.optJSONArray("data");
                        if (null != dataArray && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject subResObj = dataArray.optJSONObject(i);
                                // Only name, id, icon and url are read; these entries get no
                                // resource id or flag and are not written to the cache.
                                LightAppBean service = new LightAppBean();
                                service.setAppName(subResObj.optString("appname", ""));
                                service.setAppId(subResObj.optString("appid", ""));
                                service.setIconPath(subResObj.optString("iconpath", ""));
                                service.setUrl(subResObj.optString("url", ""));
                                service.setIsMyService("1");
                                services.add(service);
                            }
                            if (getView() != null) getView().showMyServices(services, tag);
                        } else {
                            if (getView() != null) getView().showMyServices(services, tag);
                        }
                    } else {
                        if (getView() != null) getView().showMyServices(services, tag);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getView() != null) getView().showMyServices(services, tag);
                }
            }
        });
    }

    /**
     * 取消订阅
     */
    public void unsubscribe(String loginName, String serviceId) {
        // Same result mapping as subscribe: "1" on success, otherwise the failure reason or the
        // data text; a malformed body is only logged.
        repository.buildUnsubscribeRequest(loginName, serviceId).post(new ResponseCallback<String>() {

            @Override
            public void onFailure(int errorCode, String reason) {
                if (getView() != null) getView().onUnsubscribeResult(reason);
            }

            @Override
            public void onSuccess(String response) {
                String data = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.optString("code", "");
                    data = jsonObject.optString("data", "");
                    if (code.equals("1") && data.contains("成功")) {
                        if (getView() != null) getView().onUnsubscribeResult("1");
                    } else {
                        if (getView() != null) getView().onUnsubscribeResult(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

}
