/*
 * Turns the JSON text of an info list reply into InfoPage objects, one per element of its
 * "resource" array, each holding an InfoBean for every entry of that element's "resourcetitle"
 * array. Values missing from an entry fall back to empty strings or to 0. Any exception while
 * parsing is printed and swallowed, so the caller always gets a list, possibly empty or holding
 * only the pages completed before the failure.
 */
package com.eldero.android.product.component.info;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InfoListParser {

    public List<InfoPage> parseInfoList(String data) {

        List<InfoPage> pages = new ArrayList<>();
        try {
            JSONObject objTop = new JSONObject(data);
            // A non-null "modecode" marks a message-only reply. The result is a single page
            // holding the message, with no infos and a null flag.
            if (objTop.isNull("modecode") == false) {
                InfoPage page = new InfoPage();
                page.setMessage(objTop.optString("message", ""));
                page.setInfos(new ArrayList<>());
                pages.add(page);
                return pages;
            }

            //获取所有资源id
            JSONArray resource_id_arr = objTop.optJSONArray("resource");
            // Read once from the top level and copied into every bean of every page as limitStart.
            String limit = objTop.optString("limitstart", "");
            // If "resource" is missing, optJSONArray returns null and length() throws; the catch
            // below then returns an empty list.
            for (int i = 0; i < resource_id_arr.length(); i++) {
                InfoPage page = new InfoPage();
                List<InfoBean> infos = new ArrayList<>();
                // Each element is reparsed from its string form, so an element that is not a JSON
                // object throws and ends parsing at this page.
                JSONObject jsonObject = new JSONObject(resource_id_arr.get(i).toString());
                String resourceid = jsonObject.optString("resourceid", "");
                String resname = jsonObject.optString("resname", "");
                String createtime = jsonObject.optString("createtime", "");
                // Every page gets the same top-level "flag"; InfoListPresenter stores the first
                // page's value for the next request.
                page.setFlag(objTop.optString("flag", ""));
                // Kept as text; refreshInfos parses it as an int to count new items.
                page.setInfoNum(jsonObject.optString("infonum", ""));

                JSONArray jsonArray = jsonObject.optJSONArray("resourcetitle");
                // A missing "resourcetitle" throws here the same way, dropping this page and all
                // later ones.
                for (int j = 0; j < jsonArray.length(); j++) {
                    InfoBean bean = new InfoBean();
                    JSONObject jsonObject2 = new JSONObject(jsonArray.get(j).toString());
                    // Marks the bean with the value the cache queries and deletes match on.
                    bean.setShareUrl("c");
                    bean.setResourceId(resourceid);
                    bean.setResName(resname);
                    String titleid = jsonObject2.optString("titleid", "");
                    bean.setTitleId(titleid);
                    String titletext = jsonObject2.optString("titletext", "");
                    bean.setTitleText(titletext);
                    String titlesubtext = jsonObject2.optString("titlesubtext", "");
                    // All spaces are removed from the subtitle, e.g. "a b c" becomes "abc".
                    bean.setTitleSubText(titlesubtext.replaceAll(" ", ""));
                    String time = jsonObject2.optString("time", "");
                    bean.setTime(time);
                    String source = jsonObject2.optString("source", "");
                    bean.setSource(source);
                    int orderid = jsonObject2.optInt("orderid", 0);
                    bean.setOrderId(orderid);
                    String imageurl = jsonObject2.optString("imageurl", "");
                    // Switches the size marker in every URL in the string, e.g.
                    // "x_source.jpg,y_source.jpg" becomes "x_middle.jpg,y_middle.jpg".
                    String image_middle = imageurl.replaceAll("_source", "_middle");
                    bean.setImageUrl(image_middle);
                    String url = jsonObject2.optString("url", "");
                    bean.setUrl(url);
                    int topid = jsonObject2.optInt("topid", 0);
                    bean.setTopId(topid);
                    String poiLocation = jsonObject2.optString("poilocation", "");
                    bean.setPoiLocation(poiLocation);
                    String poiType = jsonObject2.optString("poitype", "");
                    bean.setPoiType(poiType);
                    String address = jsonObject2.optString("address", "");
                    bean.setAddress(address);
                    String infoType = jsonObject2.optString("infotype", "");
                    bean.setInfoType(infoType);
                    String listType = jsonObject2.optString("listtype", "");
                    bean.setListType(listType);
                    String ztid = jsonObject2.optString("ztid", "");
                    bean.setZoneId(ztid);
                    String zname = jsonObject2.optString("zname", "");
                    bean.setZoneName(zname);
                    int commentCount = jsonObject2.optInt("commentcount", 0);
                    bean.setCommentCount(commentCount);
                    int isComment = jsonObject2.optInt("iscomment", 1);
                    bean.setIsComment(isComment);
                    String audioTime = jsonObject2.optString("audiotime", "");
                    bean.setAudioTime(audioTime);
                    String audiourl = jsonObject2.optString("audiourl", "");
                    bean.setAudioUrl(audiourl);
                    String tagname = jsonObject2.optString("tagname","");
                    bean.setTagName(tagname);
                    String tagcolor = jsonObject2.optString("tagcolor","");
                    bean.setTagColor(tagcolor);
                    String visitcount = jsonObject2.optString("visitcount","");
                    bean.setVisitCount(visitcount);
                    bean.setLimitStart(limit);
                    infos.add(bean);
                }
                page.setInfos(infos);
                pages.add(page);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pages;
    }

}
