/*
 * Turns a resource response body into a ResourceResult holding the response flag and one
 * ResourceBean per object in the "resource" array. Each bean is filled from lowercase JSON keys,
 * with fixed defaults for absent keys. Its isTop value depends on the channel mode and the item's
 * array index.
 */
package com.eldero.android.product.component.resource;

import com.eldero.android.product.common.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourceParser {

    /**
     * Returns null for a null, empty, "{}" or malformed body. Items that are not objects are
     * skipped. Rows are tagged with categoryId as ChannelId
     * when isChannel is true, and as CateId otherwise.
     */
    public ResourceResult parseResourceGroup(String json, String categoryId, boolean isChannel) {

        // Created before the input check, but discarded on the early-null paths.
        ResourceResult result = new ResourceResult();
        if (null == json || "".equals(json) || "{}".equals(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            // An absent flag becomes "". ResourcePresenter compares this value with the flag it
            // stored for the channel or category.
            String flag = object.optString("flag", "");
            result.setFlag(flag);
            JSONArray array = object.optJSONArray("resource");
            List<ResourceBean> resources = new ArrayList<>();

            // When "resource" is missing or is not an array, the result keeps its flag but its
            // resource list stays null, so callers can receive a null list.
            if (array == null) {
                return result;
            }
            for (int i = 0; i < array.length(); i++) {

                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    // A non-object entry is skipped, but its index still counts toward the isTop
                    // cut-off below.
                    continue;
                }

                ResourceBean resource = new ResourceBean();

                resource.setResourceId(item.optString("resourceid", ""));
                resource.setInventType(item.optString("inventtype", ""));
                resource.setResourceName(item.optString("resourcename", ""));
                resource.setCommonType(item.optString("commontype", ""));
                resource.setHudongType(item.optString("hudongtype", ""));
                resource.setParId(item.optString("parid", ""));
                if (isChannel) {
                    resource.setChannelId(categoryId);
                } else {
                    resource.setCateId(categoryId);
                }
                resource.setHudongUrl(item.optString("hudongurl", ""));
                resource.setLightAppType(item.optString("lightapptype", ""));
                resource.setLightAppUrl(item.optString("lightappurl", ""));
                resource.setResourceType(item.optString("resourcetype", ""));
                resource.setCateImgUrl(item.optString("cateimgurl", ""));
                resource.setIsLogin(item.optString("islogin", ""));
                resource.setBannerId(item.optString("bannerid", ""));
                resource.setOrderId(item.optInt("orderid", 0));
                resource.setWeiboType(item.optString("weibotype", ""));
                // iscomment defaults to 1, while issearch and orderid default to 0.
                resource.setIsComment(item.optInt("iscomment", 1));
                resource.setIsSearch(item.optInt("issearch", 0));
                resource.setTime(item.optString("time", ""));
                resource.setShowTopView(item.optString("isshowtopview", "0"));
                resource.setShowType(item.optString("showtype", "0"));

                // Only channel parses can mark rows as top; category rows are always "0". With
                // AppConfig.defaultSpan at 3, items at array indexes 0, 1 and 2 get "1" and the
                // rest get "0".
                if (isChannel && i < AppConfig.defaultSpan) {
                    resource.setIsTop("1");
                } else {
                    resource.setIsTop("0");
                }

                resources.add(resource);
            }
            result.setResources(resources);
        } catch (Exception e) {
            // Any parse error discards the rows built so far and returns null, the same as an
            // empty body.
            e.printStackTrace();
            return null;
        }
        return result;
    }

}
