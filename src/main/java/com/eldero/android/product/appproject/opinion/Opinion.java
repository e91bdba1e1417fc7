/*
 * Plain data record for one feedback entry; the repository fills it field by field from a server
 * JSON object, and the list adapter reads back the poster's login name, creation time and text.
 */
package com.eldero.android.product.appproject.opinion;

/**
 * 结构说明：意见反馈记录
 */
public class Opinion {
    private String id;
    private String siteId;
    private String content;
    private String contact;
    /**
     * Kept as the server's string; the adapter turns a non-blank value into a long with
     * Long.parseLong before formatting it, and the activity passes the last loaded item's value as
     * the paging cursor.
     */
    private String createTime;
    private String loginName;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
