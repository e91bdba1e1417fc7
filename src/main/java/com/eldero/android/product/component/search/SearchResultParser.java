/*
 * Turns the search response JSON into two flat lists: info items from each resource entry's
 * resourcetitle array, and light apps from each entry's applist array. Both methods read the same
 * top-level shape. They first check for an error reply, then walk resource and then the inner
 * array, so a single response yields both lists. Missing fields fall back to defaults through the
 * opt getters. Any exception stops parsing but keeps the items already added.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultParser {

    /**
     * Each info item copies its parent entry's resourceid and resname, then its own title fields.
     * For one resource with two titles and another with one, the result holds three items in
     * response order.
     */
    public ArrayList<InfoBean> parseResults(String responseData) {
        ArrayList<InfoBean> results = new ArrayList<>();
        try {
            JSONObject resultJSONObject = new JSONObject(responseData);
            //错误判断：错误提示
            if (!resultJSONObject.isNull("modecode") && !resultJSONObject.isNull("message")) {
                String message = resultJSONObject.getString("message");
                ToastUtils.showShort(message);
                return results;
            }
            //信息列表
            if (!resultJSONObject.isNull("resource")) {
                JSONArray infoListArray = resultJSONObject.optJSONArray("resource");
                if (infoListArray != null && infoListArray.length() > 0) {
                    for (int i = 0; i < infoListArray.length(); i++) {
                        // Each element is re-parsed from its string form into a new JSONObject. An
                        // element that is not an object throws, which ends the whole parse but
                        // keeps the earlier items.
                        JSONObject infoJSONObject = new JSONObject(infoListArray.get(i).toString());
                        String resourceid = infoJSONObject.optString("resourceid", "");
                        String resname = infoJSONObject.optString("resname", "");
                        JSONArray infoArray = infoJSONObject.optJSONArray("resourcetitle");
                        if (infoArray != null && infoArray.length() > 0) {
                            for (int k = 0; k < infoArray.length(); k++) {
                                InfoBean appInfoBean = new InfoBean();
                                JSONObject info = new JSONObject(infoArray.get(k).toString());
                                //title信息
                                appInfoBean.setShareUrl("c");
                                appInfoBean.setResourceId(resourceid);
                                appInfoBean.setResName(resname);
                                appInfoBean.setTitleId(info.optString("titleid", ""));
                                appInfoBean.setTitleText(info.optString("titletext", ""));
                                // Every space is removed from the subtitle, so "a b c" becomes
                                // "abc".
                                appInfoBean.setTitleSubText(info.optString("titlesubtext", "").replaceAll(" ", ""));
                                appInfoBean.setTime(info.optString("time", ""));
                                appInfoBean.setSource(info.optString("source", ""));
                                appInfoBean.setOrderId(info.optInt("orderid", 0));
                                // Every "_source" in the image URL is replaced with "_middle",
                                // which selects a different size variant.
                                appInfoBean.setImageUrl(info.optString("imageurl", "").replaceAll("_source", "_middle"));
                                appInfoBean.setUrl(info.optString("url", ""));
                                appInfoBean.setTopId(info.optInt("topid", 0));
                                appInfoBean.setPoiLocation(info.optString("poilocation", ""));
                                appInfoBean.setPoiType(info.optString("poitype", ""));
                                appInfoBean.setAddress(info.optString("address", ""));
                                appInfoBean.setInfoType(info.optString("infotype", ""));
                                appInfoBean.setListType(info.optString("listtype", ""));
                                appInfoBean.setZoneId(info.optString("ztid", ""));
                                appInfoBean.setZoneName(info.optString("zname", ""));
                                appInfoBean.setCommentCount(info.optInt("commentcount", 0));
                                // Unlike the other integers, iscomment defaults to 1 when it is
                                // absent.
                                appInfoBean.setIsComment(info.optInt("iscomment", 1));
                                appInfoBean.setAudioTime(info.optString("audiotime", ""));
                                appInfoBean.setAudioUrl(info.optString("audiourl", ""));
                                appInfoBean.setTagName(info.optString("tagname", ""));
                                appInfoBean.setTagColor(info.optString("tagcolor", ""));
                                results.add(appInfoBean);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Collects the apps from every resource entry's applist and flattens them in order. The apps
     * keep no link to their parent entry.
     */
    public ArrayList<LightAppBean> parseApps(String responseData) {
        ArrayList<LightAppBean> results = new ArrayList<>();
        try {
            JSONObject resultJSONObject = new JSONObject(responseData);
            //错误判断：错误提示
            if (!resultJSONObject.isNull("modecode") && !resultJSONObject.isNull("message")) {
                // Same error check as parseResults. SearchPresenter runs both parsers on one
                // reply, so an error message is toasted twice.
                String message = resultJSONObject.getString("message");
                ToastUtils.showShort(message);
                return results;
            }
            //信息列表
            if (!resultJSONObject.isNull("resource")) {
                JSONArray infoListArray = resultJSONObject.optJSONArray("resource");
                if (infoListArray != null && infoListArray.length() > 0) {
                    for (int i = 0; i < infoListArray.length(); i++) {
                        JSONObject resultObejct = new JSONObject(infoListArray.get(i).toString());
                        JSONArray appListArray = resultObejct.optJSONArray("applist");
                        if (appListArray != null && appListArray.length() > 0) {
                            for (int j = 0; j < appListArray.length(); j++) {
                                JSONObject appObject = new JSONObject(appListArray.get(j).toString());
                                LightAppBean appInfoBean = new LightAppBean();
                                // optString without a default returns an empty string for an
                                // absent key, so every field is set even when it is missing.
                                appInfoBean.setAppId(appObject.optString("iid"));
                                appInfoBean.setAppName(appObject.optString("name"));
                                appInfoBean.setUrl(appObject.optString("url"));
                                appInfoBean.setIconPath(appObject.optString("iconNewName"));
                                appInfoBean.setLightAppType(appObject.optString("lightTypeName"));
                                appInfoBean.setIsShowTopView(appObject.optString("isShowTopView"));
                                appInfoBean.setIsOpen(appObject.optString("isOpen"));
                                results.add(appInfoBean);
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            // A body that is not a JSON object ends up here, and the method returns an empty list.
            e.printStackTrace();
        }
        return results;
    }
}
