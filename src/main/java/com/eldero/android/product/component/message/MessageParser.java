/*
 * Turns the message-list JSON response into InfoPage objects, one for each entry of the "resource"
 * array. Each page holds InfoBeans built from that entry's "resourcetitle" array. When "modecode"
 * is present and not null, the result is instead a single page holding only the server's message.
 * Parse failures are caught, so the caller always gets a list: empty, or holding the pages read
 * before the failure.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.info.InfoPage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageParser {

    /**
     * Example: {"flag":"5","resource":[{"resourceid":"a","resourcetitle":[{},{}]}]} gives one page
     * with flag "5" and two InfoBeans whose resourceId is "a".
     */
    public List<InfoPage> parseMessages(String json){
        List<InfoPage> infopageList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            // a response with "modecode" carries only a message
            if (!object.isNull("modecode")) {
                InfoPage infoPage = new InfoPage();
                // A missing "message" becomes the empty string, not null.
                String message = object.optString("message", "");
                infoPage.setMessage(message);
                infopageList.add(infoPage);
                return infopageList;
            }
            // If "resource" is absent, optJSONArray returns null and the length call throws into
            // the catch below, which leaves the list empty.
            JSONArray resources = object.optJSONArray("resource");
            for (int i = 0; i < resources.length(); i++) {
                InfoPage infoPage = new InfoPage();
                List<InfoBean> infos = new ArrayList<>();
                JSONObject infoJson = new JSONObject(resources.get(i).toString());
                String resourceId = infoJson.optString("resourceid", "");
                String resName = infoJson.optString("resname", "");
                String createTime = infoJson.optString("createtime", "");
                // The flag is read from the top-level object, so every page carries the same
                // value.
                String flag = object.optString("flag", "");
                infoPage.setFlag(flag);
                infoPage.setInfoNum(infoJson.optString("infonum", ""));
                JSONArray resourceTitles = infoJson.optJSONArray("resourcetitle");
                for (int j = 0; j < resourceTitles.length(); j++) {
                    InfoBean info = new InfoBean();
                    JSONObject itemJson = new JSONObject(resourceTitles.get(j).toString());
                    // "m" marks the bean as a message; MessageRepository selects cached rows by
                    // this marker and MessagePresenter deletes them by it.
                    info.setShareUrl("m");
                    info.setResourceId(resourceId);
                    info.setResName(resName);
                    info.setTitleId(itemJson.optString("titleid", ""));
                    info.setTitleText(itemJson.optString("titletext", ""));
                    // Every space is removed, so "a b c" becomes "abc".
                    info.setTitleSubText(itemJson.optString("titlesubtext", "").replaceAll(" ", ""));
                    info.setTime(itemJson.optString("time", ""));
                    // The send time is kept in extraInfo, which MessageActivity later sends back
                    // as the load-more cursor.
                    info.setExtraInfo(itemJson.optString("sendtime", ""));
                    info.setSource(itemJson.optString("source", ""));
                    info.setOrderId(itemJson.optInt("orderid", 0));
                    // Only "_source" parts change: "p_source.jpg" becomes "p_middle.jpg".
                    info.setImageUrl(itemJson.optString("imageurl", "").replaceAll("_source", "_middle"));
                    info.setUrl(itemJson.optString("url", ""));
                    info.setTopId(itemJson.optInt("topid", 0));
                    info.setPoiLocation(itemJson.optString("poilocation", ""));
                    info.setPoiType(itemJson.optString("poitype", ""));
                    info.setAddress(itemJson.optString("address", ""));
                    info.setInfoType(itemJson.optString("infotype", ""));
                    info.setListType(itemJson.optString("listtype", ""));
                    info.setZoneId(itemJson.optString("ztid", ""));
                    info.setZoneName(itemJson.optString("zname", ""));
                    info.setCommentCount(itemJson.optInt("commentcount", 0));
                    // Unlike the other int fields, a missing "iscomment" defaults to 1, not 0.
                    info.setIsComment(itemJson.optInt("iscomment", 1));
                    info.setAudioTime(itemJson.optString("audiotime", ""));
                    info.setAudioUrl(itemJson.optString("audiourl", ""));
                    info.setTagName(itemJson.optString("tagname", ""));
                    info.setTagColor(itemJson.optString("tagcolor", ""));
                    infos.add(info);
                }
                infoPage.setInfos(infos);
                infopageList.add(infoPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infopageList;
    }
}
