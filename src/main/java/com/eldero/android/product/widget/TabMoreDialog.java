/*
 * Shows a list of ChannelBean entries as a grid in a full-width dialog, anchored to the screen
 * bottom and raised by offsetY pixels. onCreate sizes and places the window, then wires a GridView
 * to an inner adapter. The adapter reads the same channels list that the click handler indexes, so
 * a grid position is always a list index. Each cell shows the channel name and a remotely loaded
 * icon, tinted with the theme colour when selected or pressed and grey otherwise. Tapping a cell
 * opens that channel through WrapFragmentActivity.
 */
package com.eldero.android.product.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.eldero.android.complat.image.ImageLoaderHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.channel.ChannelBean;

import java.util.List;

@SuppressWarnings("all")
public class TabMoreDialog extends android.support.v7.app.AppCompatDialog {

    /**
     * Held by reference, not copied, and shared by the adapter and onItemClick.
     */
    private List<ChannelBean> channels;
    /**
     * Pixel distance of the dialog's bottom edge above the screen bottom, applied as the window y
     * offset.
     */
    private int offsetY;
    /**
     * Also cast to Activity when a channel starts, so the dialog must be built with an Activity
     * context.
     */
    private Context context;

    public TabMoreDialog(Context context, List<ChannelBean> channels, int offsetY) {
        super(context);
        this.channels = channels;
        this.context = context;
        this.offsetY = offsetY;
    }

    private void initGrid() {
        GridView gridView = findViewById(R.id.dialog_more_gridview);
        TabAdapter tabAdapter = new TabAdapter();
        // Returns quietly when the layout has no grid with this id, leaving the dialog empty.
        if (gridView == null) {
            return;
        }
        gridView.setAdapter(tabAdapter);
        gridView.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Throws ClassCastException if the context is not an Activity, such as an application
        // context. The dialog stays open after the channel starts.
        WrapFragmentActivity.startChannel((Activity) context, channels.get(position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_tabmore);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Without a window nothing is sized, and the grid is not set up either, since initGrid
        // runs after this check.
        if (null == window) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.white);
        WindowManager windowManager = window.getWindowManager();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // The width spans the whole display. With BOTTOM gravity, y counts upward from the bottom
        // edge, so an offsetY of 120 places the dialog 120 px above it.
        layoutParams.width = displayMetrics.widthPixels;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.y = offsetY;
        window.setWindowAnimations(R.style.GeneralDialogAnimation);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(layoutParams);
        initGrid();
    }

    private class TabAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Object getItem(int position) {
            return channels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled view is offered. Reused views are rebound below, so
            // both icon and name must be set on every call.
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.custom_home_tab, parent, false);
            }
            ChannelBean channelBean = channels.get(position);
            ImageView imageView = convertView.findViewById(R.id.tab_iv);
            TextView textView = convertView.findViewById(R.id.tab_tv);
            loadImage(imageView, channelBean.getFirstpic());
            textView.setText(channelBean.getName());
            return convertView;
        }

        private void loadImage(ImageView imageView, String imgUrl) {
            new ImageLoaderHelper.ImageRequestBuilder()
                    .into(imageView)
                    .load(imgUrl)
                    .setListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure itself, e.g. by
                            // showing any configured error image.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning true tells Glide not to set the resource on the target, so
                            // the tinted copy that tintIcon sets is what the ImageView shows.
                            tintIcon(resource, imageView);
                            return true;
                        }
                    })
                    .show();
        }

        /**
         * Turns one loaded icon into a state-aware one, tinted with the theme colour when selected
         * or pressed and grey in any other state.
         */
        private void tintIcon(Drawable drawable, ImageView imageView) {
            int[] colors = new int[]{
                    ContextCompat.getColor(context, R.color.app_theme_color),
                    ContextCompat.getColor(context, R.color.app_theme_color),
                    Color.parseColor("#A0998E")
            };
            // States are matched in order and the first match wins, so the empty set, which
            // matches everything, must stay last. colors[i] pairs with states[i].
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_selected},
                    new int[]{android.R.attr.state_pressed},
                    new int[]{}
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(states[0], drawable);
            stateListDrawable.addState(states[1], drawable);
            stateListDrawable.addState(states[2], drawable);
            Drawable.ConstantState constantState = stateListDrawable.getConstantState();
            // A copy from the constant state is used when one exists. Wrap and mutate give the
            // tint its own state, so other drawables from the same source are not recoloured.
            Drawable newDrawable = constantState != null ? constantState.newDrawable() : stateListDrawable;
            newDrawable = DrawableCompat.wrap(newDrawable).mutate();
            DrawableCompat.setTintList(newDrawable, colorStateList);
            imageView.setImageDrawable(newDrawable);
        }
    }
}
