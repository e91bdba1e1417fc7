/*
 * Builds the GET request for interfaces/first.do with fixed site, version and client-type
 * parameters, the device id, the current time in milliseconds as uniquecode, and tokenuuid, an
 * encrypted value of that time, a salt and the device id.
 */
package com.eldero.android.product.component.channel;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.request.GetRequest;
import com.eldero.android.product.common.AppConfig;

import java.util.Date;

/**
 * 首页数据请求
 */
public class FirstRequestBuilder {

    public GetRequest buildFirstRequest() {
        // A single Date is read so uniquecode and tokenuuid share one millisecond value; reading
        // the clock twice could give them different times.
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        String uniquecode = date.getTime() + "";
        String tokenuuid = EncryptUtils.encrypt(date.getTime() + "TOKEN_SALT" + uuid);

        return ApiFactory.newGet("interfaces/first.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", uniquecode)
                .addParam("tokenuuid", tokenuuid);
    }
}
