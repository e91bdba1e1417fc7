package com.eldero.android.product.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.b_2;
import com.alibaba.android.vlayout.c_2;
import com.eldero.android.complat.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter<T> extends b_2.a_2<BaseViewHolder<T>> {




    protected List<T> items = new ArrayList<>();


    protected OnItemClickListener itemClickListener = null;

    protected c_2 layoutHelper;

    public BaseItemAdapter(c_2 layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    public List<T> getItems() {
        return items;
    }
    public abstract int getItemLayoutId(int viewType);
    public abstract BaseViewHolder<T> createHolder(View itemView, int viewType);


    /**
     * Appends to the current list, which after setItems is the caller's own list. A null argument
     * throws from addAll.
     */
    public void addItems(List<T> items) {
        this.items.addAll(items);
        this.i();
    }

    public void setItems(List<T> items) {
        // Keeps the passed list itself, not a copy, so outside changes to it show in the adapter.
        this.items = items;
        this.i();
    }

    @Override
    public c_2 B() {
        return this.layoutHelper;
    }

    @Override
    public void o(BaseViewHolder<T> holder, int position) {
        holder.bindData(items.get(position), position);
        // The position captured at bind time is the one handed to the listener.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    @Override
    public BaseViewHolder<T> q(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(getItemLayoutId(viewType), parent, false);
        return createHolder(itemView, viewType);
    }


    /**
     * 添加带点击事件的监听器
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * item点击处理
     *
     * @param position 行号
     * @param view     View
     */
    private void onItemClick(int position, View view) {
        // With an empty list the listener is never called. The listener is raw-typed, so the item
        // arrives untyped.
        if (itemClickListener != null && items.size() > 0) {
            itemClickListener.onItemClick(items.get(position), position);
        }
    }

    @Override
    public int d() {
        return items.size();
    }


}
