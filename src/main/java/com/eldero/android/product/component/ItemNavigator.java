/*
 * Opens the screen that matches an info item's infoType. The targets are a web article, a photo
 * browser, a video article, a map or street view for a location, a single or multi special topic,
 * or the standard article page for every other code. fromType is passed along to each target
 * unchanged.
 */
package com.eldero.android.product.component;

import android.content.Context;

import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.article.ArticleWebviewActivity;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.component.traffic.lbsMap.LBSMapActivity;
import com.eldero.android.product.component.traffic.lbsStreet.LBSStreetActivity;

public class ItemNavigator {

    /**
     * 点击进入相应的文章显示页
     *
     * @param context  上下文
     * @param infoBean 文章的所有对象
     * @param fromType 上个页面类型
     */
    public static void navigate(Context context, InfoBean infoBean, String fromType) {
        String infoType = infoBean.getInfoType();
        switch (infoType) {
            case "5":
                ArticleWebviewActivity.startArticle(context, infoBean);
                break;
            case "4":
                PhotoBrowseActivity.startWithInfo(context, infoBean, fromType);
                break;
            case "6"://跳转视频
                ArticleActivity.startWithVideo(context, infoBean, infoType, infoBean.getUrl(), infoBean.getImageUrl(), fromType);
                break;
            case "7":
                String poiType = infoBean.getPoiType();
                String poiLocation = infoBean.getPoiLocation();
                if ("3".equals(poiType)) {  //街景地图
                    // The location must be a comma-separated pair, or nothing opens. For
                    // "30.5,114.3", the halves 30.5 and 114.3 are passed as doubles in that order.
                    // A non-numeric half makes parseDouble throw.
                    if (poiLocation != null && !"".equals(poiLocation) && poiLocation.contains(",")) {
                        String[] strings = poiLocation.split(",");
                        LBSStreetActivity.start(context, Double.parseDouble(strings[0]), Double.parseDouble(strings[1]), fromType);

                    }
                } else {  //普通地图
                    if (poiLocation != null && !"".equals(poiLocation) && poiLocation.contains(",")) {
                        // The normal map takes both halves as unparsed strings, plus the address.
                        LBSMapActivity.start(context, poiLocation.split(",")[0], poiLocation.split(",")[1], infoBean.getAddress(),fromType);
                    }
                }
                break;
            case "8"://单个专题
                // WrapFragmentActivity.showSpecialTopic maps type 2 to InfoListNewFragment and
                // type 1, used below, to ColumnScrollFragment.
                int specialType = 2;
                WrapFragmentActivity.startSpecialTopic(context, infoBean.getZoneId(),infoBean.getZoneName(), specialType, fromType);
                break;
            case "9"://多个专题
                int type = 1;
                WrapFragmentActivity.startSpecialTopic(context, infoBean.getZoneId(),infoBean.getZoneName(), type,  fromType);
                break;
            default:
                // Any infoType not listed above, including codes 1 to 3, opens the standard
                // article page.
                ArticleActivity.start(context, infoBean, fromType);
                break;
        }
    }
}
