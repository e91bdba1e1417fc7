/*
 * Shows the user's pushed messages in a pull-to-refresh list that also loads more pages on its
 * own, backed by MessagePresenter. On start the presenter first offers cached rows and then
 * fetches the newest page. Paging asks again with the last shown item's send time as the cursor.
 * Results come back through the MessageView callbacks, which end the list's refresh or load-more
 * state and fill the one adapter that every callback shares.
 */
package com.eldero.android.product.component.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ItemNavigator;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.List;

public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageView {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.infolist)
    SingleLayoutListView infoLv;

    private InfoListAdapter adapter;

    @Override
    public void initViews() {
        // initData and every list listener call into this presenter, so it has to be set before
        // them.
        presenter = new MessagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_activity;
    }

    @Override
    protected void initData() {
        // Cached rows are asked for before the network refresh, so stored messages can appear
        // while fresh ones load.
        presenter.loadCached();
        presenter.refresh();
    }

    @Override
    protected void initListeners() {
        mTopToolBar.setTitle("我的消息");
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        // Refresh, load-more and automatic load-more are all turned on; each fires one of the
        // listeners wired below.
        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(true);
        infoLv.setAutoLoadMore(true);
        adapter = new InfoListAdapter(this);
        infoLv.setAdapter(adapter);
        infoLv.setOnRefreshListener(this::onRefresh);
        infoLv.setOnLoadListener(this::onLoadMore);
        infoLv.setOnItemClickListener(this::onItemClick);
    }


    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Click positions run one ahead of adapter indexes, so position 1 opens item 0;
        // ItemNavigator gets the item with an empty third argument.
        ItemNavigator.navigate(this, (InfoBean) adapter.getItems().get(position - 1), "");
    }

    private void onRefresh() {
        presenter.refresh();
    }

    private void onLoadMore() {
        // With no items there is no cursor, so the load-more state is closed at once and no
        // request is sent.
        if (adapter.getItems().size() == 0) {
            infoLv.onLoadMoreComplete();
            return;
        }
        // the send time of the last item is the paging cursor
        InfoBean bean = (InfoBean) adapter.getItems().get(adapter.getCount() - 1);
        // The cursor is extraInfo, which MessageParser fills from each entry's "sendtime".
        String time = bean.getExtraInfo();
        presenter.loadMore(time);
    }

    @Override
    public void showError() {
        // Only load-more failures reach here; the failed flag stays set until appendData clears
        // it.
        infoLv.setLoadFailed(true);
        infoLv.onLoadMoreComplete();
    }

    @Override
    public void showEmpty() {
        infoLv.onRefreshComplete();
        // The hint is added at most once: after showEmptyHint sets it as the empty view, later
        // empty results only end the refresh.
        if (adapter.getItems().size() == 0 && infoLv.getEmptyView() == null) {
            showEmptyHint();
        }
    }

    public void showEmptyHint() {
        // Inflated against infoLv only for its layout parameters (attachToRoot false), then added
        // to infoLv's parent, which is cast to a ViewGroup.
        View inflate = LayoutInflater.from(this).inflate(R.layout.message_nodata_bg, infoLv, false);
        inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        TextView tvmsg = inflate.findViewById(R.id.nodata_msg_tv);
        tvmsg.setText(R.string.default_message_hint);
        ((ViewGroup) infoLv.getParent()).addView(inflate);
        infoLv.setEmptyView(inflate);
    }

    @Override
    public void appendData(List<InfoBean> data) {
        // A successful page clears any failed state left by showError, and its items go after the
        // existing ones.
        infoLv.setLoadFailed(false);
        infoLv.onLoadMoreComplete();
        adapter.appendItems(data);
    }

    @Override
    public void showData(List<InfoBean> data) {
        infoLv.onRefreshComplete();
        // Replaces all items; the cached load and a successful refresh both end up here.
        adapter.setItems(data);

    }

    @Override
    protected void onDestroy() {
        // Audio the adapter may be playing is released as the screen goes away.
        super.onDestroy();
        JZVideoPlayer.releaseAllVideos();
        adapter.releaseAudio();
    }
}
