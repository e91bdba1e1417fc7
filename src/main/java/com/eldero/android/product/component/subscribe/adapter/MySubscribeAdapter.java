/*
 * Shows the user's subscriptions in a BaseAdapter, one row per SubscribeInfoBean with a title, an
 * icon loaded from its image URL and a top marker. setSubscribeList swaps in a new list and
 * redraws. getView reuses convertView when one is given and looks up the three views on every call
 * through ViewFinder.
 */
package com.eldero.android.product.component.subscribe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoaderHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订阅列表适配器。
 *
 */
public class MySubscribeAdapter extends BaseAdapter {

    /** 我的订阅列表数据。 */
    private List<SubscribeInfoBean> subscribeList = new ArrayList<>();
    /** 上下文，用于加载布局。 */
    private Context context;

    public MySubscribeAdapter(Context mContext) {
        this.context = mContext;
    }

    public List<SubscribeInfoBean> getSubscribeList() {
        return subscribeList;
    }

    /**
     * 设置订阅列表数据。
     *
     * @param list 数据源
     */
    public void setSubscribeList(List<SubscribeInfoBean> list) {
        // Stores the list by reference. It must be non-null, because getCount calls size on it.
        this.subscribeList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return subscribeList.size();
    }

    @Override
    public Object getItem(int position) {
        return subscribeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        SubscribeInfoBean subscribeInfoBean = subscribeList.get(position);
        // Inflates a new row only when no recycled view is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.subscribe_my_infolist_item, parent, false);
        }

        TextView topTv = ViewFinder.find(convertView, R.id.my_subscribe_top);
        TextView titleTv = ViewFinder.find(convertView, R.id.my_subscribe_title);
        ImageView iconView = ViewFinder.find(convertView, R.id.my_subscribe_icon);

        // A topid of 0 hides the marker and any other value shows it. Both branches set
        // visibility, so a recycled row never keeps its old state.
        topTv.setVisibility(subscribeInfoBean.getTopid() == 0 ? View.GONE : View.VISIBLE);
        titleTv.setText(subscribeInfoBean.getResourcename());
        new ImageLoaderHelper.ImageRequestBuilder()
                .into(iconView).load(subscribeInfoBean.getCateimgurl())
                .show();

        return convertView;
    }
}
