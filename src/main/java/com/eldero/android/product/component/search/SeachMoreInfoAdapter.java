/*
 * Backs a plain RecyclerView of either news-info items or light apps, for screens that list more
 * results than the search page does. The type string passed in decides which of the two lists the
 * count and binding read. The set methods replace the held list, and the add methods append to it
 * so that later pages can follow the first. Each row uses item_search and a TitleHolder whose tap
 * opens the app page or navigates to the info item.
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

import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ItemNavigator;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class SeachMoreInfoAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<InfoBean> infoList = new ArrayList<>();
    private List<LightAppBean> appList = new ArrayList<>();
    private String type = "";
    /**
     * Only the info type is declared. Any type that does not end in "INFO" makes the adapter show
     * appList.
     */
    public static String TYPE_INFO = "INFO";
    public SeachMoreInfoAdapter(Activity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * Appends to whichever list is currently held. After setAppList, that is the caller's own
     * list, which therefore grows too. For example, a first page of 10 followed by a page of 10
     * gives a count of 20.
     */
    public void addAppList(List<LightAppBean> list){
        appList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Stores the reference as given, so later add calls write straight into this list.
     */
    public void setAppList(List<LightAppBean> list){
        appList = list;
        notifyDataSetChanged();
    }

    /**
     * Works the same way as addAppList but for infoList, and has no effect on the count unless the
     * type ends in "INFO".
     */
    public void addInfoList(List<InfoBean> list){
        infoList.addAll(list);
        notifyDataSetChanged();
    }

    public void setInfoList(List<InfoBean> list){
        infoList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Checked again on every call rather than cached, but the type only ever comes from the
        // constructor.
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

        // The cast is valid because onCreateViewHolder produces only TitleHolder instances.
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

            // Opens the app page with its URL, with its name in two argument positions and its id
            // between them, leaving the other arguments empty.
            AppWebviewActivity.start(activity,
                    lightAppBean.getUrl(),lightAppBean.getAppName(),"","",lightAppBean.getAppId(),lightAppBean.getAppName(),"");
        }

        private void onInfoClick(InfoBean lightAppBean,View view) {

            if(ClickUtils.isFastClick())return;

            ItemNavigator.navigate(activity,lightAppBean,"");
        }

        public void bindApp(LightAppBean app) {
            item_image.setImageDrawable(activity.getResources().getDrawable(R.drawable.ig_search_applist));
            titleTv.setText(app.getAppName());
            // Resetting the click listener on each bind keeps recycled rows tied to the item they
            // currently display.
            rl_item.setOnClickListener(v -> onAppClick(app,v));
        }
        public void bindInfo(InfoBean info) {
            item_image.setImageDrawable(activity.getResources().getDrawable(R.drawable.ig_search_infolist));
            titleTv.setText(info.getTitleText());
            rl_item.setOnClickListener(v -> onInfoClick(info,v));
        }
    }
}
