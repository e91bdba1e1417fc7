/*
 * Generic RecyclerView adapter over the items list. Subclasses supply the item layout per view
 * type and build the holder. Binding hands each item to its holder and wires a click handler that
 * passes the clicked item and position to the registered listener.
 */
package com.eldero.android.complat.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter2<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    /**
     * getItemCount reads this list's size directly, so subclasses that change it must also call
     * the matching notify methods.
     */
    protected List<T> items = new ArrayList<>();
    protected AdapterItemClickListener itemClickListener = null;

    private void notifyItemClicked(int position, View v) {
        // Clicks are ignored when no listener is set or the list is empty.
        if (null != itemClickListener && items.size() > 0) {
            itemClickListener.onItemClick(items.get(position), position);
        }
    }

    public abstract int getItemLayoutId(int viewType);

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return createViewHolder(v, viewType);
    }


    @Override
    public void onBindViewHolder(final BaseViewHolder<T> holder, final int position) {
        holder.bindData(items.get(position), position);
        // The click reads the holder's current adapter position, so it reports the right item
        // even after the list changes without a rebind.
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                notifyItemClicked(adapterPosition, v);
            }
        });
    }

    public abstract BaseViewHolder<T> createViewHolder(View v, int viewType);


    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface AdapterItemClickListener<T> {
        void onItemClick(T data, int position);
    }

    /**
     * The listener is stored as a raw type, so the item type it receives is not checked against T.
     */
    public void setOnItemClickListener(AdapterItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
