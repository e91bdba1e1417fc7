/*
 * Lists ResourceBean names in single-TextView rows. setData swaps in a new list, turning null into
 * an empty one, and redraws everything. A click reports the holder's layout position to the
 * OnItemClickListener set before the holders were created.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.resource.ResourceBean;
import com.eldero.android.product.component.itemclick.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ColumnMultiAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount works before any setData call.
     */
    private List<ResourceBean> data = new ArrayList<>();
    private OnItemClickListener listener;

    public void setData(List<ResourceBean> data) {
        // A null argument becomes a new empty list, so data never turns null here.
        this.data = (data == null ? new ArrayList<>() : data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public int getDataSize(){
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResourceBean resourceBean = data.get(position);
        ColumnMultiAdapter.MultiHolder multiHolder = (ColumnMultiAdapter.MultiHolder) holder;
        multiHolder.titleTv.setText(resourceBean.getResourceName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every row uses the same layout, whatever viewType is.
        View view = inflater.inflate(R.layout.column_mulit_item, parent, false);
        ColumnMultiAdapter.MultiHolder holder = new ColumnMultiAdapter.MultiHolder(view);
        bindItemClick(holder);
        return holder;
    }

    private void bindItemClick(ColumnMultiAdapter.MultiHolder holder) {
        // Checked once at holder creation; holders made before setOnItemClickListener stay without
        // a click handler.
        if (listener != null){
            holder.itemView.setOnClickListener(v -> onItemClick(holder,v));
        }
    }

    private void onItemClick(ColumnMultiAdapter.MultiHolder holder, View v){
        // The layout position is read when clicked, so it follows later changes.
        listener.onItemClick(v, holder.getLayoutPosition());
    }

    private static class MultiHolder extends RecyclerView.ViewHolder{
        private TextView titleTv;
        MultiHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_mult_tv);
        }
    }
}
