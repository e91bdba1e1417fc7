/*
 * Renders a single row in a vlayout DelegateAdapter list: either a section header with an optional
 * right-side action, or a tappable bottom row. The row kind is fixed by actionText at
 * construction: no text or the clear-history text gives a header, and any other text gives a
 * bottom row. A tap on the header action or the bottom row passes actionText to the registered
 * listener after a fast-click check. Nothing happens when no listener is set.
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
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;

public class TitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected LayoutHelper layoutHelper;
    /**
     * CLEAR_HISTORY serves both as the action text callers pass in and as the label shown; it is
     * matched with equals.
     */
    public static String TYPE_MORE = "APPMORE", CLEAR_HISTORY = "清空历史";
    private String title;
    private String actionText;
    private OnTitleClickListener listener;

    public interface OnTitleClickListener {
        void onClick(String type);
    }

    public TitleAdapter(LayoutHelper layoutHelper, String title) {
        this.layoutHelper = layoutHelper;
        this.title = title;
    }

    public TitleAdapter(LayoutHelper layoutHelper, String title, String actionText) {
        this.layoutHelper = layoutHelper;
        this.title = title;
        this.actionText = actionText;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Each instance always supplies exactly one row.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).bindData(title);
        } else if (holder instanceof BottomHolder) {
            ((BottomHolder) holder).bindData();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored and the choice rests on actionText alone. For example, (helper,
        // "Apps", TYPE_MORE) yields a BottomHolder, while (helper, "History", CLEAR_HISTORY) or
        // the two-argument constructor yields a TitleHolder.
        if (!StringUtils.isEmpty(actionText) && !actionText.equals(CLEAR_HISTORY)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_search_item_bottom, parent, false);
            return new BottomHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_title, parent, false);
            return new TitleHolder(view);
        }

    }


    public class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_tv)
        TextView titleTv;

        @BindView(R.id.tx_right)
        TextView txtRight;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onMoreClick(View view) {
            // Rapid repeat taps are dropped before they reach the listener.
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (listener != null) {
                listener.onClick(actionText);
            }
        }

        public void bindData(String title) {
            titleTv.setText(title);
            // With no action text the right label is hidden. Otherwise it reads either the
            // clear-history text or "更多" (more), and tapping it forwards actionText.
            if (StringUtils.isEmpty(actionText)) {
                txtRight.setVisibility(View.GONE);
            } else {
                if (actionText.equals(CLEAR_HISTORY)) {
                    txtRight.setText(CLEAR_HISTORY);
                } else {
                    txtRight.setText("更多");
                }
                txtRight.setVisibility(View.VISIBLE);
                txtRight.setOnClickListener(view -> {
                    onMoreClick(view);
                });
            }
        }
    }

    public class BottomHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        TextView titleTv;

        public BottomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        private void onItemClick(View view) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (listener != null) {
                listener.onClick(actionText);
            }
        }

        public void bindData() {
            // The bottom row shows the adapter's title, not actionText, and the whole text view is
            // the tap target.
            titleTv.setText(title);
            titleTv.setOnClickListener((view) -> {
                onItemClick(view);
            });
        }
    }
}
