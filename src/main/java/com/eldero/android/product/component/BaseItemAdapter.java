/*
 * Base for vlayout DelegateAdapter sections that show a list of T under one layout helper.
 * Subclasses supply a layout id and a view holder for each view type. The adapter inflates the
 * row, asks the holder to bind the item, and routes row clicks to an optional listener along with
 * the item and its position.
 */
package com.eldero.android.product.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder<T>> {




    /**
     * setItems replaces this with the caller's list object itself, so changes the caller makes
     * later show up after the next notify.
     */
    protected List<T> items = new ArrayList<>();


    protected OnItemClickListener itemClickListener = null;

    protected LayoutHelper layoutHelper;

    public BaseItemAdapter(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    public List<T> getItems() {
        return items;
    }
    public abstract int getItemLayoutId(int viewType);
    public abstract BaseViewHolder<T> createHolder(View itemView, int viewType);


    public void addItems(List<T> items) {
        // Appends and then redraws the whole section; an empty list still triggers a full refresh.
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        holder.bindData(items.get(position), position);
        // The click lambda captures the position given at bind time, and onItemClick reads items
        // at that index.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so the parent supplies layout params while the RecyclerView adds
        // the row itself.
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
        // Clicks are dropped when no listener is set or the list is empty.
        if (itemClickListener != null && items.size() > 0) {
            itemClickListener.onItemClick(items.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
