/*
 * Reads cached InfoBean rows from the GreenDao store and builds the GET request for the info list
 * endpoint. Both cache queries keep only rows whose shareUrl is "c", sorted by topId descending
 * then orderId ascending, and run inside Observable.create composed with
 * RxSchedulers.ioMainTransformer. The request carries the flag saved by InfoListPresenter for that
 * column.
 */
package com.eldero.android.product.component.info;

import io.reactivex.Observable;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.request.GetRequest;
import com.eldero.android.complat.network.RxSchedulers;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.util.GreenDaoManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InfoRepository {

    /**
     * Emits one list of at most count rows for the column and then completes; an empty list is
     * emitted when nothing is cached.
     */
    public Observable<List<InfoBean>> queryInfos(String resourceId, int count) {
        return Observable.<List<InfoBean>>create(emitter -> {
            List<InfoBean> infoBeans = GreenDaoManager.getInstance()
                    .getInfoDao().queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(resourceId),
                            InfoBeanDao.Properties.ShareUrl.eq("c"))
                    .orderDesc(InfoBeanDao.Properties.TopId).orderAsc(InfoBeanDao.Properties.OrderId)
                    .limit(count).build().list();
            emitter.onNext(infoBeans);
            emitter.onComplete();
        }).compose(RxSchedulers.ioMainTransformer());
    }

    /**
     * Splits the comma-separated ids and queries each in turn, up to AppConfig.columnCount rows
     * per id, concatenating results in id order; e.g. "3,7" gives the rows for 3 followed by the
     * rows for 7.
     */
    public Observable<List<InfoBean>> queryInfosByResourceIds(String resourceIds) {
        return Observable.<List<InfoBean>>create(emitter -> {
            String[] resourceIdArr = resourceIds.split(",");
            List<InfoBean> lastInfoResult = new ArrayList<>();
            for (String resourceId : resourceIdArr) {
                List<InfoBean> infoBeans = GreenDaoManager.getInstance()
                        .getInfoDao().queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(resourceId),
                                InfoBeanDao.Properties.ShareUrl.eq("c"))
                        .orderDesc(InfoBeanDao.Properties.TopId).orderAsc(InfoBeanDao.Properties.OrderId)
                        .limit(AppConfig.columnCount).build().list();
                if (infoBeans != null && infoBeans.size() > 0) {
                    lastInfoResult.addAll(infoBeans);
                }
            }

            emitter.onNext(lastInfoResult);
            emitter.onComplete();
        }).compose(RxSchedulers.ioMainTransformer());
    }

    /**
     * 封装请求对象
     * @param resourceId 栏目id
     */
    public GetRequest buildInfoListRequest(String resourceId, String topId, String orderId,
                                       String time, String type, String page) {
        // One timestamp feeds both uniquecode and tokenuuid, so the two parameters agree.
        Date d = new Date();
        String uuid = AppConfig.getDeviceId();
        // Falls back to "-1" before any flag has been saved for this column.
        String flag = PrefsHelper.getInstance()
                .getString("infolist_" + resourceId, "-1");
        // Only the timestamp, the flag and the caller's arguments vary between requests;
        // limitstart is always sent empty, and tokenuuid is EncryptUtils.encrypt applied to the
        // timestamp, a fixed string and the device id joined in that order.
        return ApiFactory.newGet("interfaces/infolist.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", d.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encrypt(d.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("resourceid", resourceId)
                .addParam("topid", topId)
                .addParam("orderid", orderId)
                .addParam("ordertype", "3")
                .addParam("limitstart", "")
                .addParam("time", time)
                .addParam("type", type)
                .addParam("page", page)
                .addParam("flag", flag);
    }

}
