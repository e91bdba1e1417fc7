/*
 * Drives the message screen. It relays cached rows from MessageRepository, asks for the first page
 * on refresh and for older pages on load-more, parses the answers with MessageParser and hands the
 * InfoBeans to MessageView. A refresh that brings items replaces the cached message rows. Each
 * parsed response stores the first page's flag in preferences, where the next request reads it.
 * All requests and subscriptions end with the activity's DESTROY event, and every view call first
 * checks that a view is attached.
 */
package com.eldero.android.product.component.message;

import android.annotation.SuppressLint;

import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.base.Presenter;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.info.InfoPage;
import com.eldero.android.product.util.GreenDaoManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends Presenter<MessageView, ActivityEvent> {

    private MessageRepository repository = new MessageRepository();

    @SuppressLint("CheckResult")
    public void loadCached() {
        // Delivery of the cached query stops once the activity is destroyed.
        repository.loadCachedMessages()
                .compose(getModel().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::deliverMessages);
    }

    private void deliverMessages(List list) throws Exception{
        // A null or empty cache shows nothing and leaves the screen as it is until the refresh
        // answers.
        if (list != null && list.size() > 0) {
            if(getView() != null){
                getView().showData(list);
            }
        }
    }

    public void loadMore(String sendTime) {
        // Load-more sends type "2" with the last item's send time; refresh sends type "1" with an
        // empty time.
        repository.requestMessages(sendTime,"2").getWithLifecycle(getModel(), ActivityEvent.DESTROY, new ResponseCallback<String>() {
            @Override
            public void onFailure(int code, String error) {
                if(getView() != null){
                    getView().showError();
                }
            }

            @Override
            public void onSuccess(String data) {
                MessageParser parser = new MessageParser();
                List<InfoPage> infop = parser.parseMessages(data);
                if (!infop.isEmpty()) {
                    // Storing the flag here makes MessageRepository send it on the next request;
                    // with no pages the stored value stays as it was.
                    PrefsHelper.getInstance().put("message", infop.get(0).getFlag());
                }
                // Load-more results are only appended to the view and never written to the cache.
                List<InfoBean> infos = new ArrayList<>();
                for (InfoPage page : infop) {
                    infos.addAll(page.getInfos());
                }
                if(getView() != null){
                    getView().appendData(infos);
                }
            }
        });
    }

    public void refresh() {

        repository.requestMessages("","1").getWithLifecycle(getModel(), ActivityEvent.DESTROY, new ResponseCallback<String>() {
            @Override
            public void onFailure(int code, String error) {
                // A failed refresh is shown as an empty result, not as a load error.
                if(getView() != null){
                    getView().showEmpty();
                }
            }

            @Override
            public void onSuccess(String data) {
                MessageParser parser = new MessageParser();
                List<InfoPage> infop = parser.parseMessages(data);
                if (!infop.isEmpty()) {
                    PrefsHelper.getInstance().put("message", infop.get(0).getFlag());
                }
                List<InfoBean> first = new ArrayList<>();
                // The delete must run once, before the first insert; running it for each page
                // would wipe pages already saved in this loop.
                boolean cleared = false;
                for (InfoPage page : infop) {
                    List<InfoBean> infos = page.getInfos();
                    first.addAll(infos);
                    if(infos.size()>0){
                        // replace the cached messages with the fresh ones
                        if (!cleared) {
                            // Removes every cached row marked "m", so messages left out of the
                            // fresh response also leave the cache.
                            GreenDaoManager.getInstance().getInfoDao().queryBuilder()
                                    .where(InfoBeanDao.Properties.ShareUrl.eq("m")).buildDelete()
                                    .executeDeleteWithoutDetachingEntities();
                            cleared = true;
                        }
                        GreenDaoManager.getInstance().getInfoDao().insertOrReplaceInTx(infos);
                    }
                }
                // Example: pages holding 3 and 0 items clear the cache once, insert 3 rows and
                // show those 3; if every page is empty, the old cache stays and showEmpty is
                // called.
                if (first.size() > 0) {
                    if(getView() != null){
                        getView().showData(first);
                    }
                } else {
                    if(getView() != null){
                        getView().showEmpty();
                    }
                }
            }
        });
    }
}
