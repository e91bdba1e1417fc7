/*
 * Builds the GET request for one photo set from the "interfaces/pic.do" endpoint, with fixed site,
 * version and client parameters plus the device id and a time-based token; the caller runs it (the
 * presenter attaches a lifecycle callback).
 */
package com.eldero.android.product.component.photobrowse;

import com.eldero.android.product.common.AppConfig;
import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;

import java.util.Date;

public class PhotoApi {
    // 发起请求
    public GetRequest requestPhotos(String resid, String titleid) {
        // One Date feeds both uniquecode and the token input, so both carry the same millisecond
        // value; the token encrypts that time joined with a fixed string and the device id.
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        return ApiFactory.newGet("interfaces/pic.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("resourceid", resid)
                .addParam("titleid", titleid);

    }
}
