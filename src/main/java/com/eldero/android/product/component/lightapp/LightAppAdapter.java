/*
 * Feeds a list of LightAppBean items to one VLayout section, showing each item as an icon and a
 * name. The constructor fixes the LayoutHelper that onCreateLayoutHelper returns, together with a
 * layoutType string. getItemViewType maps that string to a single view type for every row. That
 * type picks both the item layout in getLayoutIdByType and the holder class in
 * createViewHolderByType. onBindViewHolder fills the holder and sets a click handler that hands
 * the bean and its position to the registered OnLightAppClickListener.
 */
package com.eldero.android.product.component.lightapp;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.eldero.android.complat.image.ImageLoaderHelper;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轻应用列表适配器。
 * <p>
 * 作用：
 * 1. 基于 VLayout 展示轻应用列表数据
 * 2. 支持两宫格和四宫格两种展示布局
 * 3. 通过回调将点击事件传给页面层
 */
public class LightAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * 两宫格 Item 类型
     */
    private final int twoGridType = 0;
    /**
     * 四宫格 Item 类型
     */
    private final int fourGridType = 1;

    /**
     * 轻应用点击回调
     */
    protected OnLightAppClickListener itemClickListener = null;

    /**
     * 当前 Adapter 对应的布局类型，用于区分使用两宫格还是四宫格
     */
    private String layoutType;

    /**
     * VLayout 布局助手
     */
    protected com.alibaba.android.vlayout.LayoutHelper layoutHelper;

    /**
     * 当前列表数据
     */
    protected List<LightAppBean> dataList = new ArrayList<>();

    /**
     * 构造方法
     *
     * @param layoutHelper 布局助手
     * @param layoutType   布局类型，"1" 为两宫格，"2" 为四宫格
     */
    public LightAppAdapter(com.alibaba.android.vlayout.LayoutHelper layoutHelper, String layoutType) {

        this.layoutHelper = layoutHelper;
        this.layoutType = layoutType;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * 根据 viewType 创建不同 ViewHolder
     */
    public RecyclerView.ViewHolder createViewHolderByType(View view, int viewType) {

        // An unknown type falls back to the two-grid holder, just as getLayoutIdByType falls back
        // to the two-grid layout, so the holder always matches the inflated layout.
        if (viewType == twoGridType) {
            return new TwoGridHolder(view);
        } else if (viewType == fourGridType) {
            return new FourGridHolder(view);
        } else {
            return new TwoGridHolder(view);
        }
    }

    /**
     * 根据 viewType 返回对应 Item 布局资源。
     */
    public int getLayoutIdByType(int viewType) {

        if (viewType == twoGridType) {

            return R.layout.lightapp_two_item;
        } else if (viewType == fourGridType) {
            return R.layout.lightapp_four_item;
        } else {
            return R.layout.lightapp_two_item;
        }

    }

    /**
     * 设置列表数据。
     *
     * @param list 数据列表
     */
    public void setDataList(List<LightAppBean> list) {

        // Keeps the caller's list itself rather than a copy. The list must not be null, because
        // getItemCount calls size on it.
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * 设置 Item 点击回调。
     *
     * @param listener 点击回调
     */
    public void setOnItemClickListener(OnLightAppClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 返回当前 Adapter 中实际渲染的 Item 数量。
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * 根据当前布局类型返回统一的 viewType。
     */
    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type. "2" gives four-grid; "1", null or any other value
        // gives two-grid.
        int viewType = twoGridType;

        if ("1".equals(layoutType)) {

            viewType = twoGridType;
        } else if ("2".equals(layoutType)) {
            viewType = fourGridType;
        }

        return viewType;
    }

    /**
     * 绑定数据到 ViewHolder，并设置点击事件。
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TwoGridHolder) {//两宫格

            ((TwoGridHolder) holder).bindData(dataList.get(position), position);
        } else if (holder instanceof FourGridHolder) {//四宫格

            ((FourGridHolder) holder).bindData(dataList.get(position), position);
        }

        // The lambda captures the position from bind time. If rows move without a rebind, a click
        // reports the old index.
        holder.itemView.setOnClickListener((view) -> handleItemClick(position, view));
    }

    /**
     * 处理 Item 点击事件，并通过回调把点击项传给页面层。
     */
    private void handleItemClick(int position, View view) {
        if (itemClickListener != null) {
            LightAppBean bean;
            // On an empty list the callback is skipped; otherwise position must still be in range
            // for get.
            if (dataList.size() > 0) {
                bean = dataList.get(position);
                itemClickListener.onItemClick(bean, position);
            }
        }
    }

    /**
     * 根据 viewType 创建对应的 ViewHolder。
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutIdByType(viewType), parent, false);

        return createViewHolderByType(itemView, viewType);
    }

    /**轻应用点击接口回调*/
    public interface OnLightAppClickListener {
        /***
         *  点击
         */
        void onItemClick(LightAppBean lightAppBean, int posititon);

    }

    /**
     * 两宫格ViewHolder
     */
    class TwoGridHolder extends RecyclerView.ViewHolder {

        /**
         * 标题View
         */
        @BindView(R.id.lightapp_item_title)
        TextView titleTv;
        /**
         * 图片View
         */
        @BindView(R.id.lightapp_item_image)
        ImageView mImageView;

        public TwoGridHolder(View view) {
            super(view);
            // ButterKnife.bind fills titleTv and mImageView through the generated binding before
            // bindData uses them.
            ButterKnife.bind(this, view);
        }

        /**
         * 绑定数据。
         */
        public void bindData(LightAppBean bean, int position) {
            titleTv.setText(bean.getAppName());
            String imageUrl = bean.getIconPath();
            // The placeholder icon shows while the image loads and when it fails.
            // skipMemoryCache(false) keeps memory caching on.
            new ImageLoaderHelper.ImageRequestBuilder()
                    .load(imageUrl)
                    .into(mImageView)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .skipMemoryCache(false)
                    .show();
        }

    }

    /**
     * 四宫格ViewHolder。
     */
    class FourGridHolder extends RecyclerView.ViewHolder {

        /**
         * 标题View
         */
        @BindView(R.id.lightapp_item_title)
        TextView titleTv;
        /**
         * 图片View
         */
        @BindView(R.id.lightapp_item_image)
        ImageView mImageView;

        public FourGridHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * 绑定数据
         */
        public void bindData(LightAppBean bean, int position) {
            titleTv.setText(bean.getAppName());
            String imageUrl = bean.getIconPath();
            // Loads the icon the same way as the two-grid holder, with the same placeholder and
            // error icon.
            new ImageLoaderHelper.ImageRequestBuilder()
                    .load(imageUrl)
                    .into(mImageView)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .skipMemoryCache(false)
                    .show();
        }

    }
}
