/*
 * Holds one article's details as plain strings, each filled from outside through its setter.
 * getTitle, getContent and getPicsInfo return the same fields as getTitleText, getTitleContent and
 * getSubTitle. A value set under one name therefore shows up under the other.
 */
package com.eldero.android.product.component.article;

/**
 * 文章详情信息（infocontent.do 的解析结果）
 */
public class ArticleItem {
    /**
     * Every field starts as null until its setter runs, and no setter checks, trims or copies its
     * argument.
     */
    private String titleId;
    private String titleText;
    private String subTitle;
    private String time;
    private String source;
    private String titleContent;
    private String titleSubText;
    private String url;
    private String downUrl;
    /**
     * Counts are kept as the text they arrive in; nothing here parses them, so a non-numeric value
     * is held unchanged.
     */
    private String commentNum;
    private String readNum;
    private String poiType;
    private String poiLocation;
    private String address;
    private String message;

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitleContent() {
        return titleContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    public void setTitleSubText(String titleSubText) {
        this.titleSubText = titleSubText;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public void setPoiLocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** 错误回复中的提示信息 */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** 标题（同 titletext） */
    public String getTitle() {
        return titleText;
    }

    /** 正文（同 titlecontent） */
    public String getContent() {
        return titleContent;
    }

    /** 图片浏览的说明（副标题），与标题以 ";" 相连交给图片浏览 */
    public String getPicsInfo() {
        // Returns subTitle exactly as set, for example "caption"; joining it with the title and
        // ";" is done by whoever calls this.
        return subTitle;
    }
}
