/*
 * Bottom-anchored input dialog for writing a comment. onCreate sets the layout, makes the window
 * as wide as the display with a transparent background, and raises the soft keyboard; initViews
 * then wires the text field, the counter and the two image buttons. A TextWatcher rejects emoji by
 * restoring the text from before the edit, and updates a remaining-count label against a
 * 140-character limit. Submitted text goes to the OnSubmitListener as typed, leaving validation
 * and dismissal to the caller.
 */
package com.eldero.android.product.component.comment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;

public class CommentDialog extends android.support.v7.app.AppCompatDialog {

    private Context context;
    private EditText editText;
    private TextView countText;
    /**
     * Shared by the three TextWatcher callbacks: onTextChanged sets it, afterTextChanged acts on
     * it, and the next beforeTextChanged checks it before taking a snapshot.
     */
    private boolean emojiDetected = false;
    /**
     * Text from before the last edit that contained no emoji; it is restored when an emoji is
     * rejected.
     */
    private String lastText;

    public CommentDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_dialog);
        setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        // Without a window, the method returns before initViews, so the buttons and the watcher
        // are never wired.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);//显示对话框在底部
        window.setWindowAnimations(R.style.GeneralDialogAnimation);//设置对话框弹出、关闭动画
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText receive input from the soft keyboard
        // inside the dialog window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //自动弹出软键盘
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        WindowManager windowManager = window.getWindowManager();
        WindowManager.LayoutParams params = window.getAttributes();

        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // The width is set to the display's width in pixels so the dialog spans the screen.
        params.width = metrics.widthPixels;
        window.setAttributes(params);

        initViews();
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // 为什么要这个呢？ 因为在删除的时候也会走这个方法，这个时候无法去判断是否是系统自带表情，所以这里增加一个判断，非删除的状态下才去进行判断
            if (before == 0) {
                // Only the newly inserted characters are checked for emoji.
                CharSequence input = s.subSequence(start, start + count);
                emojiDetected = StringUtils.containsEmoji(input.toString());
            } else {
                emojiDetected = false;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // The snapshot is skipped while emojiDetected is still true. For example, with "ab"
            // typed and an emoji added, lastText is "ab", afterTextChanged restores "ab", and the
            // nested change caused by setText does not overwrite that snapshot.
            if (emojiDetected == false) {
                lastText = s.toString();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (emojiDetected == true) {
                // setText runs the watcher again. That nested change replaces existing text, so
                // before is non-zero and the flag is cleared, which keeps the restore from
                // repeating.
                editText.setText(lastText);
                editText.setSelection(lastText.length());
                editText.invalidate();
                ToastUtils.showShort("不支持表情输入");
            }else{
                int textLength = s.length();
                // With 30 characters the label reads "还可以输入110字". Above 140 the label is not
                // updated and keeps its last value.
                if(textLength <= 140){
                    countText.setText("还可以输入" + (140 - textLength) + "字");
                    countText.setTextColor(Color.BLACK);
                }
            }
        }
    };

    private void initViews(){
        ImageView cancle = this.findViewById(R.id.cancle);
        ImageView submit = this.findViewById(R.id.submit);
        editText = (EditText)this.findViewById(R.id.comment_edit);
        countText = (TextView)this.findViewById(R.id.change_text_num);

        editText.addTextChangedListener(textWatcher);
        cancle.setOnClickListener(v -> onCancelClicked(v));
        submit.setOnClickListener(v -> onSubmitClicked(v));
    }

    private void onCancelClicked(View v){
        dismiss();
    }

    /**
     * The raw text is passed on; CommentActivity's submitComment trims and checks it.
     */
    private void onSubmitClicked(View v){
        if(submitListener != null){
            submitListener.onSubmit(editText.getText().toString());
        }
    }

    private OnSubmitListener submitListener;
    public void setOnSubmitListener(OnSubmitListener listener){
        this.submitListener = listener;
    }

    public interface OnSubmitListener{
        void onSubmit(String content);
    }
}
