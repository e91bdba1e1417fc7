/*
 * Supplies the message screen's data: cached message rows from the local database as a one-shot
 * Observable, and a prepared GET request for the server's message list, which the caller runs.
 */
package com.eldero.android.product.component.message;

import io.reactivex.Observable;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.network.RxSchedulers;
import com.eldero.android.complat.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.util.GreenDaoManager;

import java.util.Date;
import java.util.List;

public class MessageRepository {

    public Observable<List<InfoBean>> loadCachedMessages() {

        // Emits the whole query result once and completes; only rows with shareUrl "m" are
        // included, newest Time first.
        return Observable.<List<InfoBean>>create(emitter -> {
            // cached messages are stored with the "m" marker
            List<InfoBean> list = GreenDaoManager.getInstance().getInfoDao().queryBuilder()
                    .where(InfoBeanDao.Properties.ShareUrl.eq("m"))
                    .orderDesc(InfoBeanDao.Properties.Time).build().list();

            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxSchedulers.ioMainTransformer());

    }

    public GetRequest requestMessages(String time, String type) {
        // One Date feeds both uniquecode and the token input, so both carry the same millisecond
        // timestamp.
        Date date = new Date();
        String siteId = "1";
        String version = "3.1.3";
        String clientType = "3";
        String deviceId = AppConfig.getDeviceId();
        String uniqueCode = date.getTime() + "";
        // The token input joins the timestamp, a fixed string and the device id, so the token
        // changes on every call.
        String tokenUUID = EncryptUtils.encrypt(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + deviceId);
        // "-1" is sent until a response has stored a flag under "message".
        String flag= PrefsHelper.getInstance().getString("message","-1");
        String url = "https://portal.example/v3_jmportal/interfaces/pushinfolist.do";

        // Only builds the request; the page size comes from AppConfig, not from the caller.
        return ApiFactory.newGet(url)
                .addParam("siteid", siteId)
                .addParam("version", version)
                .addParam("clienttype", clientType)
                .addParam("uuid", deviceId)
                .addParam("uniquecode", uniqueCode)
                .addParam("tokenuuid", tokenUUID)
                .addParam("sendtime", time)
                .addParam("type", type)
                .addParam("page", AppConfig.pageSize + "")
                .addParam("flag", flag);
    }
}
