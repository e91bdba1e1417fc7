/*
 * Shows keyword strings (history or hot words) as cells in a section whose grid layout the caller
 * supplies. The list reference is kept as given, and each cell inflates item_rv_search_key with
 * the keyword text. A tap passes only that keyword string to the OnKeyClickListener.
 * SearchActivity sets this listener after building the adapter so that a tap fills the box and
 * searches.
 */
package com.eldero.android.product.component.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;

import java.util.List;

public class SearchKeysAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<SearchHistory> keys;
    protected LayoutHelper layoutHelper;
    private OnKeyClickListener listener;

    /**
     * Keeps the caller's list without copying, so getItemCount reflects that list's current size.
     */
    public SearchKeysAdapter(LayoutHelper layoutHelper, List<SearchHistory> keys) {
        this.layoutHelper = layoutHelper;
        this.keys = keys;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setListener(OnKeyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type check guards the cast. A holder of any other class is left unbound.
        if (holder instanceof KeyHolder) {
            ((KeyHolder) holder).bindKey(keys.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rv_search_key, parent, false);
        return new KeyHolder(view);
    }

    public class KeyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_key)
        TextView titleTv;

        public KeyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onTitleClick(SearchHistory key, View view) {
            // Before setListener is called, taps on a cell do nothing.
            if (listener != null) {
                listener.onKeyClick(key.getKeyword());
            }
        }

        public void bindKey(SearchHistory key) {

            titleTv.setText(key.getKeyword());
            // The listener is set on the text view itself, not on the whole row, and is replaced
            // on every bind so recycled cells report their current keyword.
            titleTv.setOnClickListener(v -> onTitleClick(key, v));

        }
    }

    /**
     * Implementations receive only the keyword text, not the SearchHistory object behind it.
     */
    public interface OnKeyClickListener {

        void onKeyClick(String key);
    }
}
