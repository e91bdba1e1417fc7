/*
 * Builds the two GET requests the search screens send: one for the hot-word category list and one
 * for a page of search results. Each method only assembles a request from fixed and
 * caller-supplied parameters. The caller sends it and handles the reply.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.common.AppConfig;

import java.util.Date;

public class SearchApi {

    public GetRequest buildCategoriesRequest() {
        return ApiFactory.newGet("interfaces/cates.do")
                .addParam("siteid", "1")
                .addParam("cateid", "19");
    }

    public GetRequest buildSearchRequest(String resName, String resourceid,String num, int page) {
        // The time is read once, so uniquecode and the value given to EncryptUtils.encrypt share
        // the same millisecond. The page is sent as its decimal string, so 2 becomes "2".
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        return ApiFactory.newGet("interfaces/searchinfolist.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + uuid))
                .addParam("keyword", resName)
                .addParam("type", AppConfig.zeroText)
                .addParam("resourceid", resourceid)
                .addParam("num", num)
                .addParam("page",String.valueOf(page));
    }
}
