/*
 * Builds the two comment web requests: a POST that adds a comment and a GET that lists comments.
 * Each starts with the same fixed site, version and client-type parameters plus the device id.
 * Each also computes a per-request uniquecode from the current time in milliseconds, and a
 * tokenuuid from EncryptUtils.encrypt applied to that time, a fixed string literal and the device
 * id. Callers get the unsent request back and send it themselves.
 */
package com.eldero.android.product.component.comment;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.request.GetRequest;
import com.eldero.android.complat.request.PostRequest;
import com.eldero.android.product.common.AppConfig;

import java.util.Date;

public class CommentApi {

    public PostRequest buildCommentAddRequest(String titleId, String resourceId, String context, String address,
                                              String lgname, String commenturl) {
        // One Date is read once and reused for uniquecode and tokenuuid, so both carry the same
        // millisecond value; a second new Date() could make them differ.
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        return ApiFactory.newPost("interfaces/commentadd.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId))
                .addParam("titleid", titleId)
                .addParam("resourceid", resourceId)
                .addParam("context", context)
                .addParam("address", address)
                .addParam("lgname", lgname)
                .addParam("ctype", commenturl);
    }

    /**
     * The type argument is sent as given; CommentPresenter passes "1" with a comment id and "0"
     * with an empty one.
     */
    public GetRequest buildCommentListRequest(String titleId, String resourceId, String commentId, String commenturl, String type) {
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        return ApiFactory.newGet("interfaces/commentlist.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId))
                .addParam("titleid", titleId)
                .addParam("resourceid", resourceId)
                .addParam("commentid", commentId)
                .addParam("page", AppConfig.pageSize + "")
                .addParam("ctype", commenturl)
                .addParam("type", type);
    }
}
