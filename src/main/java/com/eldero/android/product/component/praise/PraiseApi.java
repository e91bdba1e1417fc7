/*
 * Builds the GET request for the like, view and comment counts of one item from
 * "interfaces/infocount.do", using the same site, version, client and token parameters as the
 * photo request.
 */
package com.eldero.android.product.component.praise;

import com.eldero.android.product.common.AppConfig;
import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;

import java.util.Date;

/**
 * @Brief:点赞
 */
public class PraiseApi {
    // 获取点赞数、浏览数、评论数
    public GetRequest requestCommentCount(String titleid, String resourceid, String type) {
        // One timestamp serves both uniquecode and the encrypted token input, which joins that
        // time, a fixed string and the device id.
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        return ApiFactory.newGet("interfaces/infocount.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + (date.getTime()))
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("titleid", titleid)
                .addParam("resourceid", resourceid)
                .addParam("type", type);

    }
}
