/*
 * Account-deletion screen whose phone field is prefilled from the stored user. The code button
 * asks UserInfoModel.checkPhoneRegistered, with "1" as its second argument, to send a verification
 * code, and starts a 30-second countdown on success. The delete button first asks for confirmation
 * in a dialog. Confirming passes the phone and the entered code to verifyPhoneCode; on success the
 * user is logged out locally, a "delete" tag event is posted on RxBus for subscribers elsewhere,
 * and the screen closes.
 */
package com.eldero.android.product.zrzyb.mine.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.util.RxBus;
import com.eldero.android.product.util.VerifyCodeTimer;
import com.eldero.android.product.zrzyb.mine.mvp.ChangeCallback;
import com.eldero.android.product.zrzyb.mine.mvp.ResultCallback;
import com.eldero.android.product.zrzyb.mine.mvp.UserInfoModel;

import android.support.v7.app.AlertDialog;

public class DeleteUserActivity extends BaseActivity {
    @BindView(R.id.back_rl)
    RelativeLayout back_rl;
    @BindView(R.id.code_tv)
    TextView code_tv;
    @BindView(R.id.user_phone)
    EditText user_phone;
    @BindView(R.id.user_code)
    EditText user_code;
    @BindView(R.id.delete)
    TextView delete;

    private UserInfoModel userInfoModel;

    @Override
    public void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_user;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        userInfoModel = new UserInfoModel();
        // Requires a stored user, since the result of getCurrentUser is dereferenced directly.
        user_phone.setText(userInfoModel.getCurrentUser().getMobile());
        back_rl.setOnClickListener(view -> closePage(view));
        code_tv.setOnClickListener(view -> sendVerifyCode(view));
        delete.setOnClickListener(view -> confirmDeleteAccount(view));
    }

    private void closePage(View view){
        finish();
    }

    private void sendVerifyCode(View view){

        // An empty phone field only shows a prompt and sends no request.
        if (!StringUtils.isEmpty(user_phone.getText())) {
            // Taps are acted on only while the button shows its initial label text; any other
            // label text makes the tap do nothing.
            if (code_tv.getText().equals("获取验证码")) {

                userInfoModel.checkPhoneRegistered(user_phone.getText().toString(), "1", new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        // Counts down 30000 ms in 1000 ms steps on code_tv; it starts only after
                        // the request succeeds, so a failed request leaves the button usable.
                        new VerifyCodeTimer(code_tv, 30000, 1000).start();
                        ToastUtils.showShort("发送验证码成功");
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
            }
        } else {
            ToastUtils.showShort("请先输入手机号");
        }
    }

    private void confirmDeleteAccount(View view){
        // The dialog sends nothing by itself; only the positive button starts verification, and
        // the negative button just dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("提示").setMessage("是否确定注销用户？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The code field is sent as typed, even when empty; the result of
                        // verifyPhoneCode alone decides success or failure.
                        userInfoModel.verifyPhoneCode(user_phone.getText().toString(), user_code.getText().toString(), new ChangeCallback() {
                            @Override
                            public void onSuccess() {
                                ToastUtils.showShort("账户注销成功");
                                // logout is called before the "delete" event is posted and before
                                // the screen finishes.
                                userInfoModel.logout();
                                RxBus.getInstance().postTagEvent("delete", null);
                                finish();
                            }

                            @Override
                            public void onFailure() {
                                ToastUtils.showShort("账户注销失败");
                            }
                        });


                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }
}
