/*
 * Shows CardItem's fixed card list, with refresh and paging turned off. Tapping a card opens its
 * URL in WebviewActivity, titled with the card name. The screen runs without a presenter, and
 * initData does nothing.
 */
package com.eldero.android.product.component.mine;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.mine.adapter.MineCardBaseAdapter;
import com.eldero.android.product.widget.SingleLayoutListView;

public class MineCardActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.infolist)
    SingleLayoutListView mListView;

    private MineCardBaseAdapter adapter;

    @Override
    public void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_activity;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        mTopToolBar.setTitle("我的卡包");
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        mListView.setCanLoadMore(false);
        mListView.setAutoLoadMore(false);
        mListView.setCanRefresh(false);
        // The adapter gets its own list; clicks rebuild the list instead of reading this one.
        adapter = new MineCardBaseAdapter(this, CardItem.buildCardList());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this::onCardClick);
    }


    private void onCardClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that ClickUtils reports as too quick are ignored.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The list position is one ahead of the card index, so position 1 opens the first card.
        CardItem item = CardItem.buildCardList().get(position-1);
        WebviewActivity.start(this, item.getUrl(), item.getCardName(), "", "");
    }
}
