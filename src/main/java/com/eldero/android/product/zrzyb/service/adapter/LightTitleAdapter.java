/*
 * Shows a single header row in a vlayout DelegateAdapter. The LayoutHelper passed to the
 * constructor is returned as this section's layout. onCreateViewHolder inflates the title item and
 * wraps it in a TitleHolder, whose TextView is filled by ButterKnife. onBindViewHolder then writes
 * the stored title into it. The title is private and only set in the constructor, so a different
 * title needs a new adapter.
 */
package com.eldero.android.product.zrzyb.service.adapter;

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

/**
 * 标题适配器
 */
public class LightTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{
    protected LayoutHelper layoutHelper;
    private String title;

    public LightTitleAdapter(LayoutHelper layoutHelper, String title) {
        this.layoutHelper = layoutHelper;
        this.title = title;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row: the title cell.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check leaves holders of any other type untouched.
        if(holder instanceof TitleHolder){
            ((TitleHolder) holder).setTitle(title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zr_light_title_item,
                parent, false);
        return new TitleHolder(titleView);
    }

    class TitleHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.light_title_tv)
        TextView titleTv;

        public TitleHolder(View view) {
            super(view);
            // Fills titleTv through the binding class; setTitle depends on this having run.
            ButterKnife.bind(this, view);
        }

        public void setTitle(String title){
            titleTv.setText(title);
        }
    }
}
