/*
 * Shows LightAppBean entries in a RecyclerView as cells with an icon and a name. In edit mode a
 * cell shows a delete badge and cannot be tapped. The owner supplies the list and registers the
 * listener. updateItems swaps the list and the mode together and redraws every cell, and
 * onBindViewHolder reads the mode on each bind. Taps on a cell or on its delete badge are passed
 * by position to the registered MyServiceItemClickListener.
 */
package com.eldero.android.product.zrzyb.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoaderHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的服务号网格适配器
 */
public class MyServiceGridAdapter extends RecyclerView.Adapter<MyServiceGridAdapter.MyServiceItemHolder> {
    /**
     * Replaced wholesale by the constructor and by updateItems. The reference is stored as is, so
     * changes made to the caller's list show on the next bind.
     */
    private List<LightAppBean> items = new ArrayList<>();
    private MyServiceItemClickListener itemClickListener;
    private LayoutInflater inflater;
    private boolean editMode = false;

    public MyServiceGridAdapter(Context context, List<LightAppBean> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Full refresh through notifyDataSetChanged, so every visible cell picks up the new mode and
     * the new items.
     */
    public void updateItems(boolean isEdit, List<LightAppBean> items) {
        this.editMode = isEdit;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyServiceItemHolder holder, final int position) {
        String title = items.get(position).getAppName();
        holder.titleView.setText(title);

        // Loads the icon into the cell with the same placeholder for loading and for errors, and
        // with animation off.
        ImageLoaderHelper.ImageRequestBuilder requestBuilder = new ImageLoaderHelper.ImageRequestBuilder();
        requestBuilder.load(items.get(position).getIconPath())
                .into(holder.imageView).placeholder(R.drawable.lightapp_placeholder_icon)
                .error(R.drawable.lightapp_placeholder_icon)
                .setAnimate(false)
                .show();
        // Edit look applies only when editMode is on and item 0's edit state is "2", so the first
        // item decides for every cell. For example, with editMode true but item 0 at "1", all
        // cells stay tappable and the badges stay hidden. An empty list never reaches this line,
        // because getItemCount is then 0.
        if (editMode &&items.get(0).getEditState().equals("2")) {
            holder.itemLayout.setEnabled(false);
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.itemLayout.setEnabled(true);
            holder.deleteView.setVisibility(View.GONE);
        }
        // Both lambdas capture the position from bind time. setItemClickListener must be called
        // before any tap reaches these handlers, because they call the listener directly.
        holder.itemLayout.setOnClickListener((View v) -> onItemOpenClick(position, v));
        holder.deleteView.setOnClickListener((View v) -> onItemDeleteClick(position, v));
    }

    @Override
    public MyServiceItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.lightapp_my_item, parent, false);
        return new MyServiceItemHolder(view);
    }

    public void setItemClickListener(MyServiceItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onItemDeleteClick(int position, View view) {
        itemClickListener.onItemDelete(position);
    }

    private void onItemOpenClick(int position, View view) {
        itemClickListener.onItemOpen(position);
    }

    /**
     * Looks up its four views by id once, so later binds reuse them.
     */
    class MyServiceItemHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView imageView;
        private ImageView deleteView;
        private RelativeLayout itemLayout;

        public MyServiceItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.lightapp_item_title);
            imageView = itemView.findViewById(R.id.lightapp_item_image);
            itemLayout = itemView.findViewById(R.id.rl_item);
            deleteView = itemView.findViewById(R.id.del_iv);
        }
    }

    public interface MyServiceItemClickListener {
        void onItemOpen(int position);
        void onItemDelete(int position);
    }
}
