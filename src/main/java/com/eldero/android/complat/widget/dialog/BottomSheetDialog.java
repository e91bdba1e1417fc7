/*
 * Shows a dialog pinned to the bottom edge at full width. On show it slides its content view up
 * and fades it in; before the real dismiss it slides the view down and fades it out. Every
 * setContentView overload records the view so both animations have a target. dismiss starts the
 * hide animation, and the animation's end callback posts the superclass dismiss onto the content
 * view; the dismissing flag makes repeat calls during the 200 ms run return early. The nested
 * Builder inflates a layout with an optional title, a cancel button and a vertical list of
 * strings, and routes item taps to a caller listener before dismissing.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.eldero.android.complat.R;
import com.eldero.android.complat.base.BaseAdapter2;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;

import java.util.Arrays;

public class BottomSheetDialog extends Dialog {

    private View contentView;
    /**
     * Set true when the hide animation starts and false when it ends; while true, dismiss returns
     * without starting another animation.
     */
    private boolean dismissing = false;

    public BottomSheetDialog(Context context) {
        // Uses the BottomSheet style resource unless a theme is passed to the other constructor.
        this(context, R.style.BottomSheet);
    }

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 开始消失动画
     */
    private void startHideAnimation() {

        // With no recorded content view the method returns before any animation is built, so the
        // end callback that calls the superclass dismiss is never reached.
        if (contentView == null) {
            return;
        }

        // Y goes from 0 to 1 times the view's own height while X stays at 0, so a 300 px tall
        // sheet ends 300 px lower, just off the bottom edge.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
        //所有动画都开启同步会出现特效
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);

        animationSet.setInterpolator(new DecelerateInterpolator());
        //动画效果时间
        animationSet.setDuration(200);
        //动画停留在结束位置
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                dismissing = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissing = false;
                // The superclass dismiss is posted to the view's queue rather than called inside
                // the callback, so the window is removed after the animation callback returns; any
                // exception it throws is printed and swallowed.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Calls Dialog.dismiss directly, skipping this class's override, which
                            // would otherwise start the hide animation again.
                            BottomSheetDialog.super.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(animationSet);
    }

    /**
     * 开始显示动画
     */
    private void startShowAnimation() {

        if (contentView == null) {
            return;
        }

        // Mirror of the hide translation: Y starts one full view height below its place and ends
        // at 0, so the sheet rises into view.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        //所有动画都开启同步会出现特效
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);

        animationSet.setInterpolator(new DecelerateInterpolator());
        //动画效果时间
        animationSet.setDuration(200);
        //动画停留在结束位置
        animationSet.setFillAfter(true);
        contentView.startAnimation(animationSet);

    }

    @Override
    public void dismiss() {
        // A second dismiss arriving during the hide animation, such as a repeated cancel tap, is
        // ignored rather than restarting the animation.
        if (dismissing) {
            return;
        }
        startHideAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {

            WindowManager.LayoutParams params = window.getAttributes();
            // Full width plus bottom-center gravity keeps the sheet against the bottom edge across
            // the whole screen.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

            window.setAttributes(params);
        }

        // An outside touch cancels the dialog, and cancel goes through dismiss, so it also plays
        // the hide animation.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent lets the view be stored in contentView before the
        // superclass attaches it.
        View view = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        this.contentView = view;

        super.setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        this.contentView = view;

        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.contentView = view;

        super.setContentView(view, params);
    }

    @Override
    public void show() {
        // The platform show creates and attaches the window first, calling onCreate the first
        // time, so the animation runs on an attached view.
        super.show();

        startShowAnimation();
    }

    /**
     * Collects a title, string items and a click listener; each create call builds a separate
     * dialog from the current values.
     */
    public static class Builder {

        private Context context;
        private CharSequence title;
        private String[] items;

        private OnItemClickListener itemClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Called by the adapter on a row tap. The model is cast to String because the adapter
         * holds the item strings, and the dialog is dismissed whether or not a listener is set.
         */
        private void onItemSelected(BottomSheetDialog thisDialog, Object model, int position) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick((String) model, position);
            }

            thisDialog.dismiss();
        }

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public BottomSheetDialog create() {
            BottomSheetDialog dialog = new BottomSheetDialog(context);

            // The layout must be set before the findViewById lookups below, because they search
            // the inflated view.
            dialog.setContentView(R.layout.jm_bottom_sheet_dialog);
            JmRoundTextView titleTextView = dialog.findViewById(R.id.dialog_tilte_tv);
            JmRoundButton cancelButton = dialog.findViewById(R.id.dialog_cancel_btn);
            RecyclerView listRecyclerView = dialog.findViewById(R.id.dialog_list_rv);
            View lineView = dialog.findViewById(R.id.dialog_line_view);

            // An empty title hides both the title and the divider line under it; the same
            // emptiness test tells the adapter whether the first row must draw the top edge
            // itself.
            titleTextView.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            lineView.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            titleTextView.setText(title);
            cancelButton.setOnClickListener(v -> dialog.dismiss());

            listRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            BaseAdapter2<String> adapter = new BottomSheetListAdapter(Arrays.asList(items), StringUtils.isEmpty(title));
            listRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((model, position) -> onItemSelected(dialog, model, position));

            return dialog;
        }

        public interface OnItemClickListener {

            void onItemClick(String title, int position);
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            itemClickListener = listener;
            return this;
        }

        public Builder setTitle(CharSequence text) {
            title = text;
            return this;
        }


    }
}
