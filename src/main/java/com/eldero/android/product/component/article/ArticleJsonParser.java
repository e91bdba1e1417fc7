/*
 * Turns the JSON reply of the article detail request into an ArticleItem, and always returns an
 * item rather than null.
 */
package com.eldero.android.product.component.article;

import org.json.JSONObject;

/**
 * 文章json解析类
 */
public class ArticleJsonParser {

    /**
     * 解析方法。
     *
     * @param jsonString json字符串
     * @return 返回文章详情信息
     */
    public ArticleItem parse(String jsonString) {
        // Created before parsing so that the error path and the exception path still return an
        // object.
        ArticleItem item=new ArticleItem();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // A non-null "modecode" marks an error reply. Only the message is stored, so
            // titleId stays unset, and that is how the caller detects the failure.
            if (!jsonObject.isNull("modecode")) {
                item.setMessage(jsonObject.optString("message", ""));
            } else {
                // Any field missing from a success reply is set to an empty string rather than
                // left null.
                item.setTitleId(jsonObject.optString("titleid",""));
                item.setTitleText(jsonObject.optString("titletext",""));
                item.setSubTitle(jsonObject.optString("subtitle",""));
                item.setTime(jsonObject.optString("time",""));
                item.setSource(jsonObject.optString("source",""));
                item.setTitleContent(jsonObject.optString("titlecontent",""));
                item.setTitleSubText(jsonObject.optString("titlesubtext",""));
                item.setUrl(jsonObject.optString("url",""));
                item.setDownUrl(jsonObject.optString("downurl",""));
                item.setCommentNum(jsonObject.optString("commentnum",""));
                item.setReadNum(jsonObject.optString("readnum",""));
                item.setPoiType(jsonObject.optString("poitype",""));
                item.setPoiLocation(jsonObject.optString("poilocation",""));
                item.setAddress(jsonObject.optString("address",""));
            }
        } catch (Exception e) {
            // Malformed JSON is printed and swallowed, and an item with nothing set is returned.
            // Its empty titleId makes ArticlePresenter report a failed load, the same as for an
            // error reply.
            e.printStackTrace();
        }
        return item;
    }
}
