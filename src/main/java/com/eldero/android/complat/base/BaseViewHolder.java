/*
 * Base holder that binds ButterKnife fields to the item view on construction and leaves data
 * binding to subclasses. When a listener is set, onClick forwards the clicked view and its layout
 * position to that listener.
 */
package com.eldero.android.complat.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected ViewHolderClickListener listener = null;
    protected final String className = this.getClass().getSimpleName();

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onClick(View v) {
        if (null != listener) {
            // The layout position is the holder's position as currently laid out, which can differ
            // from its adapter position while updates are pending.
            listener.onItemClick(v, getLayoutPosition());
        }
    }

    public abstract void bindData(T data, int position);

    public interface ViewHolderClickListener {
        void onItemClick(View v, int position);
    }

}
