/*
 * Shows a centered dialog 80 percent of the screen wide, with an optional title, message, text
 * input and up to two buttons, built through the nested Builder. create inflates the layout and
 * fills the views from the builder's fields. It then calls updateButtons, which picks the visible
 * buttons, dividers and backgrounds from how many distinct buttons were set. Each button click
 * passes its index, label and the current input text to its listener, then dismisses the dialog.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.complat.R;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.widget.JmEditText;

import java.util.ArrayList;
import java.util.List;

public class MessageDialog extends Dialog {

    private View contentView;

    public MessageDialog(Context context) {
        this(context, R.style.BottomSheet);
    }

    public MessageDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {

            WindowManager.LayoutParams params = window.getAttributes();
            // A 1080 px wide screen gives an 864 px wide dialog; the int cast drops any fraction.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            params.gravity = Gravity.CENTER;

            window.setAttributes(params);
        }

        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(int layoutResID) {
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


    public static class Builder {

        private Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private CharSequence hint;

        /**
         * Stays false unless enableInput is called; when false the input field is hidden, but its
         * text is still read and passed on clicks.
         */
        private boolean inputEnabled = false;
        private OnPositiveClickListener positiveListener;
        private OnNegativeClickListener negativeListener;

        /**
         * Assigned in create and read by updateButtons, so updateButtons only works after create
         * has done its lookups; each create overwrites them with the new dialog's views.
         */
        private Button positiveButton;
        private Button negativeButton;
        private View horizontalDivider;
        private View verticalDivider;

        /**
         * Holds one entry per button set by setPositiveButton or setNegativeButton; setting the
         * same button again replaces its entry, so its size counts distinct buttons.
         */
        private List<CharSequence> buttons = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Zero buttons hide both dividers and both buttons. One button hides the vertical divider
         * and the button whose label is empty, and gives the remaining one the full-width
         * background. Two show both with the vertical divider, the positive on the left background
         * and the negative on the right.
         */
        private void updateButtons() {

            if (buttons == null || buttons.size() == 0) {

                horizontalDivider.setVisibility(View.GONE);
                verticalDivider.setVisibility(View.GONE);
                positiveButton.setVisibility(View.GONE);
                negativeButton.setVisibility(View.GONE);
            } else {

                horizontalDivider.setVisibility(View.VISIBLE);
                positiveButton.setVisibility(View.VISIBLE);
                negativeButton.setVisibility(View.VISIBLE);

                if (buttons.size() == 1) {

                    verticalDivider.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(positiveText)) {

                        negativeButton.setVisibility(View.GONE);
                        positiveButton.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                    }
                    if (!StringUtils.isEmpty(negativeText)) {

                        positiveButton.setVisibility(View.GONE);
                        negativeButton.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                    }

                } else if (buttons.size() == 2) {

                    verticalDivider.setVisibility(View.VISIBLE);
                    positiveButton.setBackgroundResource(R.drawable.jm_dialog_button_left_selector);
                    negativeButton.setBackgroundResource(R.drawable.jm_dialog_button_right_selector);
                }
            }
        }

        private void onPositiveClick(JmEditText editText, MessageDialog thisDialog, View v) {

            if (positiveListener != null) {

                // Positive reports index 0 and negative index 1, each with its label and whatever
                // text the input field holds.
                positiveListener.onResult(0, positiveText.toString(), editText.getText().toString());
            }
            thisDialog.dismiss();
        }

        private void onNegativeClick(JmEditText editText, MessageDialog thisDialog, View v) {

            if (negativeListener != null) {

                negativeListener.onResult(1, negativeText.toString(), editText.getText().toString());
            }
            thisDialog.dismiss();
        }

        public MessageDialog create() {
            MessageDialog dialog = new MessageDialog(context);

            // setContentView must run first so the findViewById lookups below find the inflated
            // views.
            dialog.setContentView(R.layout.jm_dialog);

            TextView titleTextView = dialog.findViewById(R.id.dialog_tilte_tv);
            TextView messageTextView = dialog.findViewById(R.id.dialog_msg_tv);
            positiveButton = dialog.findViewById(R.id.dialog_positive_btn);
            negativeButton = dialog.findViewById(R.id.dialog_negative_btn);
            horizontalDivider = dialog.findViewById(R.id.dialog_horizontal_divier_view);
            verticalDivider = dialog.findViewById(R.id.dialog_vertical_divier_view);
            JmEditText editText = dialog.findViewById(R.id.dialog_et);

            titleTextView.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            titleTextView.setText(title);
            messageTextView.setVisibility(StringUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            messageTextView.setText(message);
            editText.setVisibility(inputEnabled ? View.VISIBLE : View.GONE);
            editText.setHint(hint);
            positiveButton.setText(positiveText);
            negativeButton.setText(negativeText);

            // Runs after the button texts are set, and before the click listeners are attached.
            updateButtons();

            positiveButton.setOnClickListener(v -> onPositiveClick(editText, dialog, v));
            negativeButton.setOnClickListener(v -> onNegativeClick(editText, dialog, v));

            return dialog;
        }

        public Builder enableInput() {
            inputEnabled = true;
            return this;
        }

        public Builder setMessage(CharSequence text) {
            message = text;
            return this;
        }

        /**
         * Removing the old negative label before adding the new one keeps a single entry for this
         * button when it is set twice, so the list size still counts distinct buttons.
         */
        public Builder setNegativeButton(CharSequence title, OnNegativeClickListener listener) {
            if (negativeText != null) {
                buttons.remove(negativeText);
            }
            negativeText = title;
            buttons.add(title);
            negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence title, OnPositiveClickListener listener) {
            if (positiveText != null) {
                buttons.remove(positiveText);
            }
            positiveText = title;
            buttons.add(title);
            positiveListener = listener;
            return this;
        }

        public Builder setTitle(CharSequence text) {
            title = text;
            return this;
        }

        public interface OnPositiveClickListener {

            void onResult(int which, String text, String input);
        }

        public interface OnNegativeClickListener {

            void onResult(int which, String text, String input);
        }


    }
}
