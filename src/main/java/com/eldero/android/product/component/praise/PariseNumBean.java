/*
 * Gson target for the infocount response, where every count arrives as a string; the presenter
 * reads only commentnum and treats an empty value or "0" as nothing to show.
 */
package com.eldero.android.product.component.praise;

import android.support.annotation.Keep;

/**
 * @Brief:点赞&浏览&评论对象
 */
@Keep
public class PariseNumBean {
    private String goodnum;//赞
    private String commentnum;//评论数
    private String isgood;
    private String visitnum;//浏览

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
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

    public String getVisitnum() {
        return visitnum;
    }

    public void setVisitnum(String visitnum) {
        this.visitnum = visitnum;
    }
}
