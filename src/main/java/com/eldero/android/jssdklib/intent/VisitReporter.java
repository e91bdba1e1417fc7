/*
 * Sends usage statistics to a report service. Three entry points fill in the fields that matter
 * for an app launch, a page stay or an HTTP error, pass zeros or empty strings for the rest, and
 * hand everything to sendReport. sendReport builds a time-based token, calls the service off the
 * main thread and ignores both the result and any error.
 */
package com.eldero.android.jssdklib.intent;

import com.jssdk.core.api.ReportService;
import lib.core.base.util.AppConfig;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.network.RxSchedulers;
import com.eldero.android.complat.utils.EncryptUtils;

/**
 * 统计上传
 */
public class VisitReporter {

    public void reportAppLaunch(String appKey, String appSecret, String sessionId, String city, String equipcode,
                                String version, String targetUser, long startTime) {
        // The third argument is the report type: 1 here, 2 for page duration and 3 for HTTP
        // errors. Only the fields that type uses are filled in.
        sendReport(appKey, appSecret, 1, sessionId, city, equipcode, version, targetUser,
                0, startTime, 0, 0, 0, "");
    }

    public void reportPageDuration(String appKey, String appSecret, String sessionId, String targetUser,
                                   int openCount, long startTime, long endTime) {
        sendReport(appKey, appSecret, 2, sessionId, "", "", "", targetUser,
                openCount, startTime, endTime, 0, 0, "");
    }

    public void reportHttpError(String appKey, String appSecret, String sessionId, String targetUser,
                                int statusCode, long startTime, String errorMsg) {
        sendReport(appKey, appSecret, 3, sessionId, "", "", "", targetUser,
                0, 0, 0, statusCode, startTime, errorMsg);
    }

    public void sendReport(String appKey, String appSecret, int type, String sessionId, String city,
                           String equipcode, String version, String targetUser, int openCount,
                           long startTime, long endTime, int errorCode, long errorTime, String errorMsg) {
        // The same timestamp is sent as uniquecode and is also mixed into the encrypted token, so
        // the two values always belong together.
        long uniqueCode = System.currentTimeMillis();
        String tokenUuid = EncryptUtils.encrypt(uniqueCode + "TOKEN_SALT_PLACEHOLDER" + AppConfig.udid);
        // Runs on the IO scheduler through the transformer, so callers on the UI thread are not
        // blocked.
        ApiFactory.newBaseRequest()
                .createService(ReportService.class)
                .report(AppConfig.appId, appKey, appSecret, type, sessionId, city, "2", equipcode, version,
                        "3", targetUser, openCount, startTime, endTime, errorCode, errorTime, errorMsg,
                        AppConfig.udid, String.valueOf(uniqueCode), tokenUuid)
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(result -> {}, error -> {});

    }
}
