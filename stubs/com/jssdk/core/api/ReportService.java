// Stand-in for the maker's JS-SDK visit-report API (com.jssdk.core.api.ReportService), written from its caller
// VisitReporter: one form post to the JS-SDK server per report (type 1 launch, 2 page duration, 3 HTTP error).
package com.jssdk.core.api;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReportService {
    @FormUrlEncoded
    @POST("http://jssdk.example/jmopen/visitreport.do")
    Observable<String> report(@Field("appid") String appId, @Field("key") String key, @Field("secret") String secret,
                              @Field("type") int type, @Field("sessionid") String sessionId, @Field("city") String city,
                              @Field("ostype") String osType, @Field("equipcode") String equipcode,
                              @Field("version") String version, @Field("apptype") String appType,
                              @Field("targetuser") String targetUser, @Field("opencount") int openCount,
                              @Field("starttime") long startTime, @Field("endtime") long endTime,
                              @Field("errorcode") int errorCode, @Field("errortime") long errorTime,
                              @Field("errormsg") String errorMsg, @Field("udid") String udid,
                              @Field("uniquecode") String uniquecode, @Field("tokenuuid") String tokenuuid);
}
