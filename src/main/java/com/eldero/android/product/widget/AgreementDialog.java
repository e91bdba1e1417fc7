/*
 * Shows a consent dialog. Its message holds two tappable, blue ranges that open the user agreement
 * and privacy policy pages in WebviewActivity, and its two buttons report to an AgreementListener.
 * onCreate finds the views before it fills the text and binds the buttons, since both steps use
 * the fields that findViews assigns. show() refills the content on every call, which is why the
 * reused messageBuilder is cleared first.
 */
package com.eldero.android.product.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;

@SuppressWarnings("all")
public class AgreementDialog extends Dialog {
    private Button negativeButton;
    private Button positiveButton;
    private TextView messageView;
    private String positiveText;
    private String negativeText;
    /**
     * Public, so callers may assign it directly. Both buttons check it for null, so clicks do
     * nothing until a listener is set.
     */
    public AgreementListener agreementListener;
    private boolean hideNegative = false;
    private final SpannableStringBuilder messageBuilder = new SpannableStringBuilder();
    /**
     * Used only to launch the web pages from the clickable spans, apart from the Context handed to
     * the Dialog superclass.
     */
    private Activity activity;
    public AgreementDialog(Context context, Activity activity) {
        super(context, R.style.mXieyiDialog);
        this.activity=activity;
    }

    /**
     * Neither handler dismisses the dialog, so closing it after agree or refuse is left to the
     * listener.
     */
    private void bindListeners() {

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != agreementListener) {
                    agreementListener.onAgree();
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != agreementListener) {
                    agreementListener.onRefuse();
                }
            }
        });
    }

    private void findViews () {
        negativeButton = (Button) findViewById(R.id.negtive);
        positiveButton = (Button) findViewById(R.id.positive);
        messageView = (TextView) findViewById(R.id.message);
    }

    /**
     * Runs from onCreate and again from every show(), so the first show runs it twice; clear()
     * keeps the message from being appended a second time.
     */
    private void fillContent() {
        messageBuilder.clear();
        // A null or empty custom label falls back to the built-in text.
        positiveButton.setText(TextUtils.isEmpty(positiveText) ? "同意并继续" : positiveText);
        negativeButton.setText(TextUtils.isEmpty(negativeText) ? "取消" : negativeText);
        negativeButton.setVisibility(hideNegative ? View.GONE : View.VISIBLE);
        messageBuilder.append("请您务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，包括但不限于：为了向您提供示例机构相关服务，我们需要收集并使用您的相关信息，您可阅读《用户协议》和《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务");
        ClickableSpan userAgreement=new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                //点击事件
                WebviewActivity.start(activity,"https://agency.example/portal/agreement.html","示例机构APP用户协议","","");
            }};
        ClickableSpan privacyAgreement=new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                //点击事件
                WebviewActivity.start(activity,"https://agency.example/portal/privacy.html","示例机构APP隐私政策","","");

            }};
         //设置某个文字(从某字给定字符位置的开始位置到结束位置)的可点击
        messageBuilder.setSpan(userAgreement,14,18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets are end-exclusive character indices into the appended message. 14..18 are the
        // four characters inside the first pair of curly quotes and 21..25 those inside the
        // second, so any edit to the message needs these numbers recounted.
        messageBuilder.setSpan(privacyAgreement,21,25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(messageBuilder);

        // Colour spans over the same two ranges mark the links. They are added after the first
        // setText, so the text is set again below to show them.
        ForegroundColorSpan foregroundColorSpan=new ForegroundColorSpan(Color.parseColor("#0000FF"));
        // a span object can only be attached once, so the second range needs its own instance
        ForegroundColorSpan privacyColorSpan=new ForegroundColorSpan(Color.parseColor("#0000FF"));
        messageBuilder.setSpan(foregroundColorSpan,14,18,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageBuilder.setSpan(privacyColorSpan,21,25,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置该事件才能点击事件有效
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(messageBuilder);
    }

    /**
     * Returns this so the call can be chained, e.g. new AgreementDialog(ctx,
     * act).setAgreementListener(l).show().
     */
    public AgreementDialog setAgreementListener(AgreementListener listener) {
        this.agreementListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xieyi_dialog_layout);
        // Touches outside do not close the dialog; the back key still cancels it, since cancelable
        // is left unchanged.
        setCanceledOnTouchOutside(false);
        findViews();
        fillContent();
        bindListeners();
    }

    @Override
    public void show() {
        super.show();
        fillContent();
    }

    public interface AgreementListener {
        void onAgree();
        void onRefuse();
    }
}
