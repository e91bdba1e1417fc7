/*
 * Fills one vlayout section of search results with either news-info items or light apps, depending
 * on the type string passed to the constructor. SearchActivity builds it with its own
 * LayoutHelper, hands it a list through setAppList or setInfoList, and adds it to the
 * DelegateAdapter. From then on, the item count and binding read only the list that matches the
 * type. Every row inflates item_search into a TitleHolder. Tapping a row either opens the app's
 * URL in AppWebviewActivity or passes the info item to ItemNavigator.
 */
package com.eldero.android.product.component.search;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ItemNavigator;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class SeachInfoAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{
    private Activity activity;
    private List<InfoBean> infoList = new ArrayList<>();
    private List<LightAppBean> appList = new ArrayList<>();
    /**
     * Returned unchanged from onCreateLayoutHelper, so the DelegateAdapter lays out this section
     * with the helper the caller chose, such as a plain LinearLayoutHelper for result rows.
     */
    protected LayoutHelper layoutHelper;
    private String type = "";
    public static String TYPE_INFO = "INFO";
    public static String TYPE_APP = "APP";
    public SeachInfoAdapter(LayoutHelper layoutHelper, Activity activity, String type) {
        this.layoutHelper = layoutHelper;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Stores the caller's list reference rather than a copy and redraws the whole section. The
     * type still decides whether this list is ever read: an adapter built with TYPE_INFO ignores
     * appList.
     */
    public void setAppList(List<LightAppBean> list){
        appList = list;
        notifyDataSetChanged();
    }

    public void setInfoList(List<InfoBean> list){
        infoList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The match uses endsWith, so "INFO" and any longer string ending in it, for example
        // "NEWS_INFO", select infoList. Every other type, TYPE_APP included, selects appList.
        boolean isInfo = type.endsWith(TYPE_INFO);

        if(isInfo){
            return infoList.size();
        }else{
            return appList.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean isInfo = type.endsWith(TYPE_INFO);

        // The cast holds because onCreateViewHolder is the only source of holders here, and it
        // always returns a TitleHolder.
        TitleHolder viewHolder = (TitleHolder)holder;
        if(isInfo){
            viewHolder.bindInfo(infoList.get(position));
        }else{
            viewHolder.bindApp(appList.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search, parent, false);

        return new TitleHolder(view);
    }

    public class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        TextView titleTv;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.item_image)
        ImageView item_image;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onAppClick(LightAppBean lightAppBean,View view) {

            if(ClickUtils.isFastClick())return;

            // Uses the app's URL as the page, passes the app name in two argument positions along
            // with the app id, and leaves the remaining arguments empty.
            AppWebviewActivity.start(activity,
                    lightAppBean.getUrl(),lightAppBean.getAppName(),"","",lightAppBean.getAppId(),lightAppBean.getAppName(),"");
        }

        private void onInfoClick(InfoBean lightAppBean,View view) {

            if(ClickUtils.isFastClick())return;

            ItemNavigator.navigate(activity,lightAppBean,"");
        }

        public void bindApp(LightAppBean app) {
            // The icon differs by section, so app rows and info rows can be told apart within the
            // same result list.
            item_image.setImageDrawable(activity.getResources().getDrawable(R.drawable.ig_search_applist));
            titleTv.setText(app.getAppName());
            // The listener is replaced on every bind, so a recycled row always opens the item it
            // currently shows rather than one it showed earlier.
            rl_item.setOnClickListener(v -> onAppClick(app,v));
        }
        public void bindInfo(InfoBean info) {
            item_image.setImageDrawable(activity.getResources().getDrawable(R.drawable.ig_search_infolist));
            titleTv.setText(info.getTitleText());
            rl_item.setOnClickListener(v -> onInfoClick(info,v));
        }
    }

}
