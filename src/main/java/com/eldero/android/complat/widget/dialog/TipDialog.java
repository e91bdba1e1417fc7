/*
 * Shows a full-width tip with an optional icon above an optional message, both created in code and
 * appended to a container in the inflated layout. The builder's type picks the icon: 1 adds a
 * white loading spinner 32 dp in size, and 2, 3 and 4 add the done, error and info icon drawables.
 * build always makes the dialog cancelable, while create takes the flag from the caller.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.R;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.widget.LoadingView;

public class TipDialog extends Dialog {


    public TipDialog(Context context) {
        this(context, R.style.TipDialog);
    }

    public TipDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {

            WindowManager.LayoutParams params = window.getAttributes();
            // Only the width is changed to match the parent; the other window attributes keep
            // their existing values.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            window.setAttributes(params);
        }
    }

    public static class Builder {

        private Context context;
        /**
         * Defaults to 0, which adds no icon and leaves no top margin on the message.
         */
        private int type = 0;
        private CharSequence message;

        public Builder(Context context) {
            this.context = context;
        }

        public TipDialog build() {
            return create(true);
        }

        public TipDialog create(boolean cancelable) {
            TipDialog dialog = new TipDialog(context);

            dialog.setCancelable(cancelable);
            // The layout must be set before contentWrap is looked up. The icon is added before the
            // message, so it sits above the text in the container.
            dialog.setContentView(R.layout.jm_tip_dialog_layout);
            ViewGroup contentWrap = dialog.findViewById(R.id.contentWrap);
            View iconView;
            if (type == 1) {
                LoadingView loadingView = new LoadingView(context);
                loadingView.setColor(0xffffffff);
                loadingView.setSize(DensityUtils.dp2px(32f));
                loadingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                iconView = loadingView;
                contentWrap.addView(iconView);
            } else if (type == 2 || type == 3 || type == 4) {

                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                Drawable iconDrawable;

                if (type == 2) {
                    iconDrawable = ContextCompat.getDrawable(context, R.drawable.jm_tip_done_icon);
                } else if (type == 3) {
                    iconDrawable = ContextCompat.getDrawable(context, R.drawable.jm_tip_error_icon);
                } else {
                    iconDrawable = ContextCompat.getDrawable(context, R.drawable.jm_tip_info_icon);
                }

                imageView.setImageDrawable(iconDrawable);
                iconView = imageView;
                contentWrap.addView(iconView);
            }

            // A message view is added only for a non-null, non-empty message. It shows at most two
            // lines, ending with an ellipsis, in centered white 14 sp text.
            if (message != null && message.length() > 0) {

                TextView tvMessage = new TextView(context);
                LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 12 dp gap sits above the message whenever type is non-zero. For a type such as
                // 5 no icon is added, but the gap is still applied.
                if (type != 0) {
                    tvParams.topMargin = DensityUtils.dp2px(12f);
                }

                tvMessage.setLayoutParams(tvParams);
                tvMessage.setEllipsize(TextUtils.TruncateAt.END);
                tvMessage.setGravity(Gravity.CENTER);
                tvMessage.setMaxLines(2);
                tvMessage.setTextColor(0xffffffff);
                tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvMessage.setText(message);
                contentWrap.addView(tvMessage);
            }


            return dialog;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setMessage(CharSequence msg) {
            message = msg;
            return this;
        }
    }
}
