/*
 * Feeds a ListView-style widget with card rows built from a list of CardItem. getView inflates a
 * row only when no recycled view is given, and caches its child views in a holder stored as the
 * view's tag. Each call then refills the row from the item at that position. Images load through
 * Glide with a center crop and rounded corners. A non-empty string from the item is preferred over
 * its drawable resource. The department and card names, an activity summary and a linked/unlinked
 * label come from the same item.
 */
package com.eldero.android.product.component.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.mine.CardItem;

import java.util.ArrayList;
import java.util.List;

public class MineCardBaseAdapter extends BaseAdapter {
    private Activity activity;
    private List<CardItem> cardList = new ArrayList<>();

    /**
     * Keeps the caller's list object itself, not a copy, so the field's initial empty list is
     * discarded. Count and lookups follow whatever that list holds.
     */
    public MineCardBaseAdapter(Activity activity, List<CardItem> cardList) {
        this.activity = activity;
        this.cardList = cardList;
    }

    @Override
    public int getCount() {
        return cardList.size();
    }

    @Override
    public Object getItem(int i) {
        return cardList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CardItem item = cardList.get(i);
        CardItemHolder holder;
        // Inflation and findViewById happen only for new rows. Recycled rows reuse the holder
        // cached in the tag, which avoids repeated view lookups while scrolling.
        if (view == null) {
            holder  = new CardItemHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.mine_card_ac_item, viewGroup, false);
            holder.bgImage = view.findViewById(R.id.img_card_bg);
            holder.iconImage = view.findViewById(R.id.img_card_ic);
            holder.deptText = view.findViewById(R.id.txt_card_dept);
            holder.nameText = view.findViewById(R.id.txt_card_name);
            holder.actsText = view.findViewById(R.id.txt_card_acts);
            holder.relevanceText = view.findViewById(R.id.txt_card_isrele);

            // Row height is a third of the screen width, e.g. 1080 px wide gives 360 px rows. It
            // is set only when the row is first inflated.
            int cardHeight = ScreenUtils.getScreenWidth()/3;
            view.getLayoutParams().height = cardHeight;
            view.setTag(holder);
        }else {
            holder = (CardItemHolder) view.getTag();
        }

        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))
                .placeholder(R.drawable.general_default_imagebg2_1)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The background source is the item's tag string when it is non-empty, otherwise its
        // bgRes. Both are loaded with a 400 ms cross-fade.
        if (StringUtils.isEmpty(item.getTag())) {
            Glide.with(activity).load(item.getBgRes()).apply(options).transition(new DrawableTransitionOptions().crossFade(400)).into(holder.bgImage);
        }else {
            Glide.with(activity).load(item.getTag()).apply(options).transition(new DrawableTransitionOptions().crossFade(400)).into(holder.bgImage);
        }
        options = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))
                .placeholder(R.drawable.lightapp_placeholder_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The icon follows the same rule: the tip string if non-empty, else iconRes, with a
        // separate placeholder.
        if (StringUtils.isEmpty(item.getTip())) {
            Glide.with(activity).load(item.getIconRes()).apply(options).transition(new DrawableTransitionOptions().crossFade(400)).into(holder.iconImage);
        }else {
            Glide.with(activity).load(item.getTip()).apply(options).transition(new DrawableTransitionOptions().crossFade(400)).into(holder.iconImage);
        }

        holder.deptText.setText(item.getOrgName());
        holder.nameText.setText(item.getCardName());

        // Each entry becomes "." + entry + three spaces. For example, {"A","B"} gives ".A   .B
        // ", and trim() then drops the trailing spaces to ".A   .B". An empty array leaves the
        // text empty.
        String acts = "";
        String[] actArr = item.getItems();
        for (String act : actArr) {
            acts += "." + act + "   ";
        }
        holder.actsText.setText(acts.trim());

        // The label reads "linked" or "not linked" in Chinese, depending on isLinkable.
        if (item.isLinkable()) {
            holder.relevanceText.setText("已关联");
        }else{
            holder.relevanceText.setText("未关联");
        }

        return view;
    }

    /**
     * Per-row cache of child views, created once per inflated row.
     */
    private class CardItemHolder{
        private ImageView bgImage;
        private ImageView iconImage;
        private TextView deptText;
        private TextView nameText;
        private TextView actsText;
        private TextView relevanceText;
    }
}
