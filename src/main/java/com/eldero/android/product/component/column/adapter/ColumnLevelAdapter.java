/*
 * Shows a list of ResourceBean rows, each with the resource name and an image from getCateImgUrl
 * loaded through ImageLoaderHelper's request builder. A click handler is attached once when each
 * holder is created, and it reports the holder's layout position to the OnItemClickListener.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoaderHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.resource.ResourceBean;
import com.eldero.android.product.component.itemclick.OnItemClickListener;

import java.util.List;

/**
 * 分级栏目列表适配器
 */

public class ColumnLevelAdapter extends RecyclerView.Adapter{
    /**
     * Held by reference as given to the constructor; getItemCount and binding read it directly, so
     * it must not be null.
     */
    private List<ResourceBean> data;
    private OnItemClickListener listener;

    /**
     * Set this before the RecyclerView creates holders; holders created while the listener is null
     * never get a click handler.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ColumnLevelAdapter(List<ResourceBean> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResourceBean resourceBean = data.get(position);
        LevelHolder levelHolder = (LevelHolder) holder;
        levelHolder.titleTv.setText(resourceBean.getResourceName());
        // The builder is given the target view and the URL, then show() starts the load into that
        // row's ImageView.
        new ImageLoaderHelper.ImageRequestBuilder()
                .into(levelHolder.iconIv)
                .load(resourceBean.getCateImgUrl())
                .show();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.column_level_item, parent, false);
        LevelHolder holder = new LevelHolder(view);
        bindItemClick(holder);
        return holder;
    }

    private void bindItemClick(LevelHolder holder) {
        // The listener is checked once per holder at creation time, not on each click.
        if (listener != null){
            holder.itemView.setOnClickListener(v -> onItemClick(holder,v));
        }
    }

    private void onItemClick(LevelHolder holder, View v){
        // The position is read at click time, so it matches the row's current place in the layout.
        listener.onItemClick(v, holder.getLayoutPosition());
    }

    private static class LevelHolder extends RecyclerView.ViewHolder{
        private TextView titleTv;
        private ImageView iconIv;

        LevelHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_level_tv);
            iconIv = itemView.findViewById(R.id.item_level_iv);
        }
    }
}
