/*
 * Feeds an AdapterView with InfoBean rows, each a title and a picture that keeps its own aspect
 * ratio, which gives a staggered look. getView reuses a recycled row, tags the ImageView with its
 * bean, and sizes the view once Glide delivers the bitmap. Rows without a picture, and every row
 * while save-flow is on, get a 2:1 placeholder. A tap opens the bean through ItemNavigator.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ItemNavigator;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class InfoStaggeredAdapter extends BaseAdapter {
    private Activity activity;
    private List<InfoBean> items = new ArrayList<>();
    private Boolean saveFlowOpen;


    public InfoStaggeredAdapter(Activity activity) {
        this.activity = activity;
    }

    private void onItemClick(InfoBean bean, View view) {
        // Taps that arrive inside ClickUtils' fast-click window are dropped.
        if (ClickUtils.isFastClick()) return;
        ItemNavigator.navigate(activity, bean,"");
    }

    public List<InfoBean> getItems() {
        return items;
    }

    /**
     * Appends to the list currently held, which after setItems is the caller's own list.
     */
    public void addItems(List<InfoBean> list){
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setItems(List<InfoBean> list){
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id changes whenever items shift.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Read again for every row, so a changed setting applies on the next redraw.
        saveFlowOpen = PrefsHelper.getInstance().getBoolean("issetting_saveflowopen",false);
        InfoBean bean = items.get(position);
        String title=bean.getTitleText();
        String picurl=bean.getImageUrl();
        // "a_middle.jpg,b_middle.jpg" keeps only the first entry. A null or empty value, or
        // save-flow on, yields "", which selects the placeholder branch.
        if (!saveFlowOpen && null!=picurl && !"".equals(picurl)) {
            if (picurl.contains(",")) {
                picurl = picurl.split(",")[0];
            }
        }else{
            picurl = "";
        }
        if (view == null){
            view=LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_staggered_item,
                    null);
        }
        final ImageView imageView= ViewFinder.find(view, R.id.news_pic);
        // The tag records which bean this ImageView currently shows, so a bitmap that arrives
        // after the row was recycled is discarded.
        imageView.setTag(R.id.news_pic, bean);
        TextView tv= ViewFinder.find(view, R.id.news_title);
        tv.setText(title);
        view.setOnClickListener(view1 -> {
            if (ClickUtils.isFastClick()){
            }
        });
        if (!"".equals(picurl)) {
            imageView.setVisibility(View.VISIBLE);
            // Requests the larger variant by replacing "_middle" with "_big" in the URL.
            Glide.with(activity).asBitmap().load(picurl.replace("_middle","_big")).into(new
                    com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource,
                        com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    if (imageView.getTag(R.id.news_pic) != bean) return;
                    if(null!=resource){
                        // Keeps the bitmap's aspect ratio at half the width minus 30 dp: at 1080
                        // px and 3x density the width is 495, so an 800x600 bitmap gets 600 * 495
                        // / 800 = 371 px.
                        int width=(ScreenUtils.getScreenWidth()- DensityUtils.dp2px(30.0F))/2;
                        int height=resource.getHeight()*width/resource.getWidth();
                        android.widget.LinearLayout.LayoutParams params=new android
                                .widget.LinearLayout.LayoutParams(width,height);
                        imageView.setLayoutParams(params);
                        imageView.setImageBitmap(resource);
                    }else{
                        int w = (ScreenUtils.getScreenWidth()-DensityUtils.dp2px(30.0F))/2;
                        int h = w / 2;
                        android.widget.LinearLayout.LayoutParams params=new android
                                .widget.LinearLayout.LayoutParams(w,h);
                        imageView.setLayoutParams(params);
                        imageView.setImageResource(R.drawable.general_default_imagebg2_1);
                    }
                }
            });
        } else {
            int width =(ScreenUtils.getScreenWidth()- DensityUtils.dp2px(30.0F))/2;
            int height = width / 2;
            android.widget.LinearLayout.LayoutParams params=new android
                    .widget.LinearLayout.LayoutParams(width,height);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }

        // Set last, this listener is the one that stays, and it captures the bean for the row
        // being bound.
        view.setOnClickListener(view1 -> onItemClick(bean, view1));

        return view;
    }
}
