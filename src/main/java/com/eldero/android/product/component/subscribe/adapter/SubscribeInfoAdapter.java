/*
 * Shows the resources of one category in a RecyclerView, each with an icon, a title and a
 * subscribe or cancel button. Clicking the button swaps it for a progress bar. It then sends
 * OnSubscribeListener the resource id, an action code (1 to subscribe, 2 to cancel, chosen from
 * isSubscribed) and the position. The caller reports back with updateStead on success or
 * updateSteadFail on failure. Both set the bean's subscribed flag and call notifyItemChanged; the
 * rebind then shows the button with the matching background and hides the progress bar.
 */
package com.eldero.android.product.component.subscribe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoaderHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅信息流适配器（RecyclerView）。
 *
 */
public class SubscribeInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 当前分类下的订阅资源列表。 */
    private List<SubscribeInfoBean> infoList = new ArrayList<>();

    /** 列表点击回调。 */
    private OnSubscribeListener listener;

    /**
     * onSubscribeClick's status uses the same 1 and 2 codes that updateStead and updateSteadFail
     * take as isMy.
     */
    public interface  OnSubscribeListener{
        void onItemClick(View view, int position);
        void onSubscribeClick(String resourceid,int status,int postion);
    }

    public void setInfoList(List<SubscribeInfoBean> infoBeanList) {
        // Keeps the given list by reference. It must be non-null, because getItemCount calls size
        // on it.
        this.infoList = infoBeanList;

       notifyDataSetChanged();
    }

    /**
     * 按操作结果更新订阅状态。
     *
     * @param position  item位置
     * @param isMy    操作类型：1 订阅，2 取消订阅
     */
    public void updateStead(int position,int isMy) {

        // For example, a successful cancel calls updateStead(3, 2), which clears the flag of item
        // 3. The rebind then shows the add selector. Other isMy values change no flag but still
        // rebind the row, which also hides its progress bar.
        if (isMy == 1) {// 订阅
           SubscribeInfoBean subscribeInfoBean = infoList.get(position);
            subscribeInfoBean.setSubscribed(true);
        } else if (isMy == 2) {// 取消订阅
            SubscribeInfoBean subscribeInfoBean = infoList.get(position);
            subscribeInfoBean.setSubscribed(false);

        }
        notifyItemChanged(position);
    }

    /**
     *结果恢复到之前的状态
     *
     * @param position  item位置
     * @param isMy    操作类型：1 订阅，2 取消订阅
     */
    public void updateSteadFail(int position,int isMy) {

        // Sets the flag to the state it had before the click. A failed subscribe (1) ends
        // unsubscribed, and a failed cancel (2) ends subscribed.
        if (isMy == 1) {// 订阅未成功，恢复为未订阅
            SubscribeInfoBean subscribeInfoBean = infoList.get(position);
            subscribeInfoBean.setSubscribed(false);
        } else if (isMy == 2) {// 取消订阅未成功，恢复为已订阅
            SubscribeInfoBean subscribeInfoBean = infoList.get(position);
            subscribeInfoBean.setSubscribed(true);
        }
        notifyItemChanged(position);
    }

    /**
     * 设置点击监听。
     *
     * @param listener 点击回调
     */
    public void setOnSubscribeListener(OnSubscribeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        SubscribeInfoBean informationSubscribeBean = infoList.get(position);
        // The cast holds because onCreateViewHolder only creates SubscribeInfoHolder.
        final SubscribeInfoHolder infoHolder = (SubscribeInfoHolder) holder;
        infoHolder.titleView.setText(informationSubscribeBean.getResourcename());
        new ImageLoaderHelper.ImageRequestBuilder()
                .into(infoHolder.iconView).load(informationSubscribeBean.getCateimgurl())
                .show();
        // The background is chosen on every bind because holders are reused across rows.
        if (informationSubscribeBean.isSubscribed()) {

            infoHolder.addView.setBackgroundResource(R.drawable.subscribe_cancel);
        } else {
            infoHolder.addView.setBackgroundResource(R.drawable.subscribe_addbtn_selector);
        }
        // Resets the button and the spinner on every bind, so a recycled holder does not keep a
        // spinner from another row.
        infoHolder.addView.setVisibility(View.VISIBLE);
        infoHolder.progressBar.setVisibility(View.GONE);

        infoHolder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                // getLayoutPosition is read at click time, so the index is current even if the row
                // moved after it was bound.
                listener.onItemClick(view,infoHolder.getLayoutPosition());
            }
        });

        // The action code comes from the bean captured at bind time. The position is read when the
        // click happens.
        infoHolder.subscribeLayout.setOnClickListener(view -> {

            // The spinner appears even when no listener is set, and it stays until the row is
            // rebound.
            infoHolder.addView.setVisibility(View.GONE);
            infoHolder.progressBar.setVisibility(View.VISIBLE);

            if (listener != null) {
                int isMySubscribe;
                if(informationSubscribeBean.isSubscribed()) { // 取消订阅
                    isMySubscribe = 2;
                }else { // 订阅
                    isMySubscribe = 1;
                }
                listener.onSubscribeClick(informationSubscribeBean.getResourceid(), isMySubscribe, infoHolder.getLayoutPosition());
            }

        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscribe_infolist_item, parent, false);
        RecyclerView.ViewHolder holder = new SubscribeInfoHolder(itemView);
        return holder;
    }

    /**
     * Looks up the five views once per holder, so onBindViewHolder can reach them without further
     * lookups.
     */
    private static class SubscribeInfoHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView;
        ImageView addView;
        ProgressBar progressBar;
        RelativeLayout subscribeLayout;

        SubscribeInfoHolder(View view) {
            super(view);

            titleView = (TextView) view.findViewById(R.id.subscribe_title);
            addView = (ImageView) view.findViewById(R.id.subscribe_add);
            iconView = (ImageView) view.findViewById(R.id.subscribe_icon);
            progressBar = (ProgressBar) view.findViewById(R.id.subscribe_progressbar);
            subscribeLayout = (RelativeLayout) view.findViewById(R.id.subscribe_rl);
        }
    }

}
