/*
 * Turns a list of InfoBean records into list rows of four layouts: a headline card with an image,
 * a row with an image at the left, a text-only row, and a column header row. getItemViewType picks
 * each row's layout from that row's title id and image URL and from the previous row's title id.
 * getView then inflates or reuses the matching layout and fills it. getItemViewType also reads the
 * data-saving preference into saveFlowOpen, which loadImage checks, so getView calls it before
 * loading any image. setItems replaces the backing list and redraws.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoaderHelper;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class CardInfoAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Screen density as a scale factor, computed as densityDpi / 160 in the constructor; for
     * example, 480 dpi gives 3.0.
     */
    double density;
    int screenWidth;
    int screenHeight;
    /**
     * View type ids must run from 0 to getViewTypeCount() - 1, here 0 to 3, so the list can keep
     * one pool of reusable views per type.
     */
    private final int TYPE_TOP = 0;
    private final int TYPE_LEFT_PIC = 1;
    private final int TYPE_NO_PIC = 2;
    private final int TYPE_COLUMN = 3;
    private List<InfoBean> items = new ArrayList<>();
    /**
     * Data-saving flag, read again from preferences on every getItemViewType call; it stays null
     * until the first such call.
     */
    private Boolean saveFlowOpen;

    public CardInfoAdapter(Activity activity) {
        this.activity = activity;
        initScreenMetrics();
    }

    /**
     * 初始化屏幕参数
     */
    private void initScreenMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        double densityDpi = dm.densityDpi;
        density = densityDpi / 160d;
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    /**
     * 如果省流量模式开启，不加载图片。否则加载图片
     *
     * @param imageView 图片控件
     * @param url       图片地址
     */
    private void loadImage(ImageView imageView, String url) {
        // This unboxes saveFlowOpen, so it needs getItemViewType to have run first, as getView
        // ensures. With data saving on, the placeholder is set directly and no URL is loaded,
        // which also replaces any image left on a reused view.
        if (!saveFlowOpen) {
            new ImageLoaderHelper.ImageRequestBuilder().into(imageView).load(url)
                    .placeholder(R.drawable.general_default_imagebg2_1).error(R.drawable.general_default_imagebg2_1)
                    .show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }
    }

    public List<InfoBean> getItems() {
        return this.items;
    }

    /**
     * Keeps the given list itself rather than a copy; notifyDataSetChanged makes the list redraw
     * from it.
     */
    public void setItems(List<InfoBean> infoBeans) {
        this.items = infoBeans;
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
        // The position serves as the id, so an item's id changes when setItems reorders or
        // replaces the list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Read on each call, so a changed preference takes effect on the next rows drawn.
        saveFlowOpen = PrefsHelper.getInstance().getBoolean("issetting_saveflowopen", false);
        String source = items.get(position).getImageUrl();
        String topTag = items.get(position).getTitleId();
        // An empty title id gives TYPE_COLUMN. The first row with an id gives TYPE_LEFT_PIC. An id
        // after a row without one gives TYPE_TOP. An id after a row with one gives TYPE_NO_PIC if
        // the image URL is empty, and TYPE_LEFT_PIC otherwise. For example, ids "", "a", "b" with
        // images on every row give COLUMN, TOP, LEFT_PIC.
        if (topTag != null && !"".equals(topTag)) {
            if (position > 0) {
                String preTopTag = items.get(position - 1).getTitleId();
                if (preTopTag != null && !"".equals(preTopTag)) {
                    if (StringUtils.isEmpty(source)) {
                        return TYPE_NO_PIC;
                    } else {
                        return TYPE_LEFT_PIC;
                    }
                } else {
                    return TYPE_TOP;
                }
            } else {
                return TYPE_LEFT_PIC;
            }
        } else {
            return TYPE_COLUMN;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        InfoBean infoBean = items.get(position);
        String source = infoBean.getImageUrl();
        String date = infoBean.getTime();
        String title = infoBean.getTitleText();
        String sourceTitle = infoBean.getSource();
        // Besides choosing the layout, this refreshes saveFlowOpen before any loadImage call
        // below.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_TOP:
                // The list hands back reused views from this type's own pool, so only a null view
                // needs inflating here.
                if (view == null) {
                    view = LayoutInflater.from(activity).inflate(R.layout.card_infolist_item_top, null);
                }
                ImageView iv = ViewFinder.find(view, R.id.card_item_image);
                TextView card_title = ViewFinder.find(view, R.id.card_item_title);
                TextView card_time = ViewFinder.find(view, R.id.card_item_time);
                RelativeLayout rl_card = ViewFinder.find(view, R.id.card_bottom_r1);

                if (date != null && !"".equals(date)) {
                    // The time is a number held as text; Long.parseLong throws
                    // NumberFormatException on anything else, and null or empty times are shown
                    // unchanged.
                    date = TimeUtils.formatDate(Long.parseLong(date));
                }

                // TYPE_TOP and TYPE_LEFT_PIC rows may have a null image URL. Only the first of
                // several comma-separated URLs is shown.
                if (source != null && source.contains(",")) {
                    source = source.split(",")[0];
                }

                card_title.setText(title);
                card_time.setText(date);

                loadImage(iv, source);
                break;
            case TYPE_LEFT_PIC:
                if (view == null) {
                    view = LayoutInflater.from(activity).inflate(R.layout.card_infolist_item_leftpic, null);
                }
                ImageView iv_pic = ViewFinder.find(view, R.id.card_infolist_item_image);
                TextView title_tv = ViewFinder.find(view, R.id.card_infolist_item_title);
                TextView time_tv = ViewFinder.find(view, R.id.card_infolist_item_time);
                TextView source_tv = ViewFinder.find(view, R.id.card_infolist_item_source);

                if (date != null && !"".equals(date)) {
                    date = TimeUtils.formatDate(Long.parseLong(date));
                }

                if (source != null && source.contains(",")) {
                    source = source.split(",")[0];
                }

                title_tv.setText(title);
                time_tv.setText(date);
                source_tv.setText(sourceTitle);

                loadImage(iv_pic, source);
                break;
            // Text-only rows load no image, so the data-saving flag plays no part here.
            case TYPE_NO_PIC:
                if (view == null) {
                    view = LayoutInflater.from(activity).inflate(R.layout.card_infolist_item_nopic, null);
                }
                TextView title_tv2 = ViewFinder.find(view, R.id.card_infolist_item_title);
                TextView time_tv2 = ViewFinder.find(view, R.id.card_infolist_item_time);
                TextView source_tv2 = ViewFinder.find(view, R.id.card_infolist_item_source);

                if (date != null && !"".equals(date)) {
                    date = TimeUtils.formatDate(Long.parseLong(date));
                }

                title_tv2.setText(title);
                time_tv2.setText(date);
                source_tv2.setText(sourceTitle);
                break;
            case TYPE_COLUMN:
                if (view == null) {
                    view = LayoutInflater.from(activity).inflate(R.layout.card_infolist_item_column, null);
                }
                LinearLayout ll = ViewFinder.find(view, R.id.card_top_ll);
                TextView tvTopTitle = ViewFinder.find(view, R.id.card_title);
                TextView tvTopTime = ViewFinder.find(view, R.id.card_time);

                if (date != null && !"".equals(date)) {
                    date = TimeUtils.formatDate(Long.parseLong(date));
                }

                String pageType = infoBean.getInfoType();
                // "0" shows the resource name and the time, "1" the time only, "2" the name only,
                // and "3" hides the header bar. Any other value leaves the visibilities as the
                // reused view had them.
                if ("0".equals(pageType)) {
                    ll.setVisibility(View.VISIBLE);
                    tvTopTitle.setVisibility(View.VISIBLE);
                    tvTopTime.setVisibility(View.VISIBLE);
                    tvTopTitle.setText(infoBean.getResName());
                    tvTopTime.setText(date);
                } else if ("1".equals(pageType)) {
                    ll.setVisibility(View.VISIBLE);
                    tvTopTitle.setVisibility(View.GONE);
                    tvTopTime.setVisibility(View.VISIBLE);
                    tvTopTime.setText(date);
                } else if ("2".equals(pageType)) {
                    ll.setVisibility(View.VISIBLE);
                    tvTopTitle.setVisibility(View.VISIBLE);
                    tvTopTime.setVisibility(View.GONE);
                    tvTopTitle.setText(infoBean.getResName());
                } else if ("3".equals(pageType)) {
                    ll.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // One per type constant, TYPE_TOP through TYPE_COLUMN.
        return 4;
    }
}
