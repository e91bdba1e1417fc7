/*
 * Plain holder for one comment in the list, with every field kept as a String. The adapter reads
 * goodnum as a decimal count, infotime as a long time value, isgood as "true" when praised, and
 * clienttype as a code, so values must keep those forms. @Keep preserves the class and its members
 * when code shrinking runs.
 */
package com.eldero.android.product.component.comment;

import android.support.annotation.Keep;

/**
 * @description   评论Bean
 */
@Keep
public class CommentBean {
    private String commentid;
    private String clienttype;
    private String context;
    private String name;
    private String nameimage;
    private String infotime;
    private String address;
    /**
     * Decimal count as text; null and "0" display as no count, and increasePraise treats null or
     * "" as 0.
     */
    private String goodnum;
    /**
     * Only "true" marks the comment as praised; the adapter sets it after a successful praise.
     */
    private String isgood;

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getClienttype() {
        return clienttype;
    }

    public void setClienttype(String clienttype) {
        this.clienttype = clienttype;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameimage() {
        return nameimage;
    }

    public void setNameimage(String nameimage) {
        this.nameimage = nameimage;
    }

    public String getInfotime() {
        return infotime;
    }

    public void setInfotime(String infotime) {
        this.infotime = infotime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGoodnum() {
        return goodnum;
    }

    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }

    public String getIsgood() {
        return isgood;
    }

    public void setIsgood(String isgood) {
        this.isgood = isgood;
    }
}
