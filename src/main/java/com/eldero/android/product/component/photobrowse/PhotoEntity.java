/*
 * Gson target for the photo set response: the presenter deserializes the whole body into this
 * class, reads pics for the image urls, and passes the entity itself on to the view. The fields
 * keep the response's key names, because this plain Gson instance matches JSON keys to field
 * names, and @Keep stops the shrinker from renaming or removing them.
 */
package com.eldero.android.product.component.photobrowse;

import android.support.annotation.Keep;

import java.util.List;

/**
 * @Brief:图集对象
 */
@Keep
public class PhotoEntity {
    private String titleid;
    private String titletext;
    private String titlesubtext;
    private String source;
    private String downurl;
    private String time;
    /**
     * Null when the response has no pics key, so callers must check it before iterating.
     */
    private List<PhotoItem> pics;

    public String getTitleid() {
        return titleid;
    }

    public void setTitleid(String titleid) {
        this.titleid = titleid;
    }

    public String getTitletext() {
        return titletext;
    }

    public void setTitletext(String titletext) {
        this.titletext = titletext;
    }

    public String getTitlesubtext() {
        return titlesubtext;
    }

    public void setTitlesubtext(String titlesubtext) {
        this.titlesubtext = titlesubtext;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<PhotoItem> getPics() {
        return pics;
    }

    public void setPics(List<PhotoItem> pics) {
        this.pics = pics;
    }


    /**
     * One picture of the set; it has no setters, so Gson fills its fields by reflection.
     */
    public static class PhotoItem {
        private String url;
        private String title;
        private String desc;
        private String thumb;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
