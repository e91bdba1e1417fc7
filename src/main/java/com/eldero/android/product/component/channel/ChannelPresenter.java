/*
 * Feeds ChannelView its channels from two sources. loadCachedChannels reads the local channel
 * table and shows a non-empty result with the flag false. requestFirstData asks the server, parses
 * the reply with Gson, and rewrites the table and shows the new list with the flag true only when
 * the table is empty or the server flag differs from the stored "first_flag". Both calls are bound
 * to the fragment lifecycle until DESTROY and check getView for null before touching the view.
 */
package com.eldero.android.product.component.channel;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import com.google.gson.Gson;
import com.eldero.android.complat.base.Presenter;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.complat.exception.ApiException;
import com.eldero.android.complat.network.RxSchedulers;
import com.eldero.android.complat.observer.BaseObserver;
import com.eldero.android.product.util.GreenDaoManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

/**
 * 两个功能
 * 第一加载本地缓存，第二网络请求配置数据
 */
public class ChannelPresenter extends Presenter<ChannelView, FragmentEvent> {

    /**
     * One builder is reused; each buildFirstRequest call stamps fresh time-based parameters.
     */
    private FirstRequestBuilder firstRequestBuilder = new FirstRequestBuilder();

    /**
     * 加载缓存里面的频道数据
     */
    public void loadCachedChannels() {
        // The table read runs inside the emitter, so it happens only on subscription and on
        // whatever thread the composed transformer selects, not at call time.
        Observable.create((ObservableOnSubscribe<List<ChannelBean>>) e -> {
            List<ChannelBean> list = GreenDaoManager.getInstance().getChannelDao().loadAll();
            e.onNext(list);
            e.onComplete();
        }).compose(getModel().bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new BaseObserver<List<ChannelBean>>() {

                    // A failed cache read changes nothing on screen; the network request then
                    // decides what is shown.
                    @Override
                    public void onFailure(ApiException errorBean) {

                    }

                    @Override
                    public void onSuccess(List<ChannelBean> channels) {
                        // An empty or null cache leaves the view as it is, so the fragment's
                        // progress state stays until the network answer arrives.
                        if (channels != null && channels.size() > 0) {
                            if (getView() != null) {
                                getView().showChannels(channels, false);
                            }
                        }
                    }
                });
    }


    /**
     * 请求频道数据
     */
    public void requestFirstData() {
        // The callback is tied to the lifecycle until DESTROY.
        firstRequestBuilder.buildFirstRequest().getWithLifecycle(getModel(), FragmentEvent.DESTROY, new ResponseCallback<String>() {
            @Override
            public void onFailure(int i, String errorMsg) {
                // On failure the empty view either keeps channels already shown from the cache or
                // offers reload, and then the error text is shown.
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().showMessage(errorMsg);
                }
            }

            @Override
            public void onSuccess(String data) {
                FirstEntity entity = new Gson().fromJson(data, FirstEntity.class);
                // A reply without a channel list shows the empty view and leaves the cache and
                // stored flag untouched.
                if (entity.getChannels() == null) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                    return;
                }
                // "-1" stands in when no flag has been stored yet, so any non-null server flag
                // other than "-1" differs on first run.
                String flagStr = PrefsHelper.getInstance().getString("first_flag", "-1");
                String firstflag = entity.getFlag();
                List<ChannelBean> channels = GreenDaoManager.getInstance().getChannelDao().loadAll();
                // Example: stored "-1", server "5" gives a rewrite and stores "5"; the next reply
                // with "5" and a non-empty table does nothing, and the list from
                // loadCachedChannels stays. A null server flag rewrites only when the table is
                // empty.
                if (channels == null || channels.size() == 0 || (firstflag != null && !firstflag.equals(flagStr))) {
                    //添加新的栏目flag
                    PrefsHelper.getInstance().put("first_flag", firstflag);
                    //清空栏目，重新加载
                    GreenDaoManager.getInstance().getChannelDao().deleteAll();
                    // deleteAll runs before insertInTx so channels the server dropped do not
                    // linger; insertInTx writes the whole list in one transaction.
                    GreenDaoManager.getInstance().getChannelDao().insertInTx(entity.getChannels());
                    if (getView() != null) {
                        // The flag true tells the fragment to discard its tab fragments and
                        // rebuild them from this list.
                        getView().showChannels(entity.getChannels(), true);
                    }
                }
            }
        });
    }
}
