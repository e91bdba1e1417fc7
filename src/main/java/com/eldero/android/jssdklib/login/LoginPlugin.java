/*
 * Bridges web-page login requests to the host app's native login screen and its stored user
 * record. execute saves the action and callback in fields, because the reply may arrive later from
 * onActivityResult or from a dialog button. The "userinfo" JSON in the "user_info" preferences
 * decides whether the user is logged in. When that record exists, a consent dialog keyed by
 * web-page prefix and mobile number must be accepted once before runPendingAction returns the user
 * info or fetches a ticket from AppConfig.baseUrl. Login opens the activity named in manifest
 * meta-data under request code 1122.
 */
package com.eldero.android.jssdklib.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import lib.core.base.util.AppConfig;
import core.app.user.session.UserSessionStore;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.R;
import com.eldero.android.jssdklib.intent.WebviewActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPlugin extends CordovaPlugin {

    /**
     * Callback from the latest execute call; runPendingAction and onActivityResult reply through
     * it, so a newer call replaces the one that a pending dialog or login screen would answer.
     */
    private CallbackContext callbackContext;
    /**
     * Reloaded from the "webviewurl" preference each time the dialog logic runs; joined with the
     * mobile number it forms the preference key that records consent.
     */
    private String webviewUrlPrefix = "";
    /**
     * Action of the latest execute call; runPendingAction switches on it after consent, so the
     * kind of reply follows whichever call came last.
     */
    private String action = "";
    /**
     * Mirrors the dialog's agreement toggle and starts true because the toggle is first shown
     * checked.
     */
    private boolean agreed = true;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        this.action = action;
        // With the user module off, every action, known or not, returns true after the toast and
        // sends no callback result.
        if (!AppConfig.userModuleEnabled){
            ToastUtils.showShort("用户相关组件未被开启");
            return true;
        }
        // The four social login and logout actions are accepted as handled but do nothing.
        if ("loginSinaWeibo".equals(action)) {
            return true;
        } else if ("loginQQ".equals(action)) {
            return true;
        } else if ("logoutSinaWeibo".equals(action)) {
            return true;
        } else if ("logoutQQ".equals(action)) {
            return true;
        } else if ("loginApp".equals(action)) {
            /*
             *   登录
             */
            startLogin(callbackContext);
            return true;
        } else if ("logout".equals(action)) {
            /*
             *   注销
             */
            logout(callbackContext);
            return true;
        } else if ("getUserInfo".equals(action)) {
            /*
             *   获取登录用户信息
             */
            replyUserInfo(callbackContext);
            return true;
        } else if ("getTicket".equals(action)) {
            /*
             *   获取ticket信息
             */
            replyTicket(callbackContext);
            return true;
        }

        return false;
    }

    /**
     * With no stored record it replies with the not-logged-in text at once; otherwise
     * showAuthorizeDialog replies later, either immediately if consent was already given or after
     * the user agrees.
     */
    private void replyUserInfo(CallbackContext callbackContext){
        String userinfo = PrefsHelper.getInstance("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfo)) {
            callbackContext.success("未登录");
            return;
        }

        // The dialog is built on the UI thread because Cordova does not call execute on it.
        cordova.getActivity().runOnUiThread(() -> showAuthorizeDialog(cordova.getActivity()));
    }

    /**
     * Same gate as replyUserInfo; what follows consent is chosen by the action field, so when
     * onActivityResult calls this after "loginApp" it ends in a ticket request.
     */
    private void replyTicket(CallbackContext callbackContext){
        String userinfo = PrefsHelper.getInstance("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfo)) {
            callbackContext.success("未登录");
            return;
        }
        cordova.getActivity().runOnUiThread(() -> showAuthorizeDialog(cordova.getActivity()));
    }

    // 不同类型方法所需做的操作
    private void runPendingAction(String userinfo){
        // "getUserInfo" gets the raw stored JSON string; "getTicket" and "loginApp" both request a
        // ticket; any other action gets no reply here.
        switch (action){
            case "getUserInfo":
                callbackContext.success(userinfo);
                break;
            case "getTicket":
            case "loginApp":
                requestTicket(callbackContext);
                break;
        }
    }

    /**
     * 登录方法
     */
    private void startLogin(CallbackContext callbackContext) {
        CordovaInterface cordova = this.cordova;
        String userinfo = PrefsHelper.getInstance("user_info").getString("userinfo", "");
        // An existing record short-circuits with the already-logged-in text, and no login screen
        // is opened.
        if (!TextUtils.isEmpty(userinfo)) {
            callbackContext.success("已登录");
            return;
        }
        Intent intent = new Intent();
        String loginClassName = "";
        try {
            // Reads the login activity's class name from application meta-data; if the package
            // lookup fails or there is no meta-data, the name stays empty or null.
            ApplicationInfo appInfo = cordova.getActivity().getPackageManager()
                    .getApplicationInfo(cordova.getActivity().getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaDatas = appInfo.metaData;
            loginClassName = metaDatas != null ? metaDatas.getString("HANWEBJSSDK_LOGINCLASSMAME") : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An empty or null class name means there is no login screen to open, so the caller is
        // simply told it is not logged in.
        if ("".equals(loginClassName)||loginClassName==null){
            callbackContext.success("未登录");
        }else {
            intent.setComponent(new ComponentName(cordova.getActivity().getPackageName(), loginClassName));
            // Request code 1122 is what onActivityResult matches to resume this login.
            cordova.startActivityForResult(this, intent, 1122);
        }
    }

    /**
     * 注销
     */
    private void logout(CallbackContext callbackContext) {
        String userinfo = PrefsHelper.getInstance("user_info").getString("userinfo", "");
        // The session is cleared only when a record exists; the comparison below relies on this
        // exact success text.
        String result = TextUtils.isEmpty(userinfo)?"暂无用户登录信息":"注销成功";
        if ("注销成功".equals(result)) UserSessionStore.clear();
        callbackContext.success(result);
    }

    /**
     * 授权弹窗
     */
    private void showAuthorizeDialog(Activity context) {
        // Without a stored record nothing happens and no reply is sent.
        String userinfo = PrefsHelper.getInstance("user_info").getString("userinfo", "");
        if (StringUtils.isEmpty(userinfo)) return;
        // Starts from the mobile number saved last time.
        String uid_key = PrefsHelper.getInstance().getString("mobile","");
        try {
            JSONObject object = new JSONObject(userinfo);
            String uuid = object.optString("uuid","");
            // Only a record with a non-empty uuid, code "1" and a data field containing "成功"
            // supplies a new mobile number, taken from the JSON inside msg and saved for
            // onAgreeClicked to read.
            if(!StringUtils.isEmpty(uuid) &&object.optString("code","").equals("1") &&object.optString("data","").contains("成功")){
                uid_key = new JSONObject(object.optString("msg", "")).optString("mobile", "");
                PrefsHelper.getInstance().put("mobile",uid_key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            // Kept in finally so the dialog-or-reply step still runs when the record or its msg is
            // not valid JSON, falling back to the saved number.
            webviewUrlPrefix = PrefsHelper.getInstance().getString("webviewurl","");
            // E.g. prefix "p" and mobile "123" look up the boolean "p123"; true means consent was
            // already given and the dialog is skipped.
            if (!PrefsHelper.getInstance().getBoolean(webviewUrlPrefix+uid_key,false)){
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                View layout = LayoutInflater.from(context).inflate(R.layout.dialog_authorize, null);
                TextView title = layout.findViewById(R.id.tv_title);
                ToggleButton authorize = layout.findViewById(R.id.tb_protocol);

                title.setTypeface(Typeface.DEFAULT_BOLD);
                TextView tvMessage = layout.findViewById(R.id.tv_message);

                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                String message = "我已阅读并同意《用户服务协议》及《用户隐私政策》";
                SpannableString spannedMessage = new SpannableString(message);
                // Characters 7 to 14 of the message are 《用户服务协议》; the exclusive end 15 stops
                // before "及".
                spannedMessage.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        WebviewActivity.start(context,"https://portal.example/agreement.html","示例APP用户协议","","");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.app_main_color));
                        ds.setUnderlineText(false);
                    }
                },7,15,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // Characters 16 to 23 cover 《用户隐私政策》, the final eight characters, so the end index
                // 24 equals the message length.
                spannedMessage.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        WebviewActivity.start(context,"https://portal.example/privacy.html","示例APP隐私政策","","");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.app_main_color));
                        ds.setUnderlineText(false);
                    }
                },16,24,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvMessage.setText(spannedMessage);
                // Shown checked to match the field's initial true; the listener keeps agreed in
                // step with later taps.
                authorize.setChecked(true);
                authorize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        agreed = isChecked;
                    }
                });
                builder.setView(layout);

                AlertDialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.bg_authorize));
                dialog.setCanceledOnTouchOutside(false);
                // Both cancel routes are disabled, so the dialog closes only through the agree or
                // cancel buttons.
                dialog.setCancelable(false);
                dialog.show();
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                int width = displayMetrics.widthPixels;
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // Sizes come from screen width; e.g. width 1080 gives 810 wide and (int)(810 ×
                // 0.66) = 534 high.
                params.width = (int) (width * .75f);
                params.height = (int) (width * .75f * .66f);
                dialog.getWindow().setAttributes(params);

                TextView agree =layout.findViewById(R.id.tv_agree);
                TextView cancel =layout.findViewById(R.id.tv_cancel);

                agree.setOnClickListener(v -> onAgreeClicked(dialog, userinfo, v));
                // Cancel dismisses the dialog and finishes the host activity without sending any
                // callback reply.
                cancel.setOnClickListener( v -> {
                    dialog.dismiss();
                    context.finish();
                });
            }else {
                runPendingAction(userinfo);
            }
        }

    }

    /**
     * 获取票据
     */
    public void requestTicket(CallbackContext callbackContext){
        // One timestamp is sent as uniquecode and also folded, with a fixed string and the udid,
        // into the encrypted tokenuuid, so the two parameters match.
        long uniquecode = System.currentTimeMillis();
        String tokenuuid = EncryptUtils.encrypt(uniquecode + "SALT_PLACEHOLDER" +AppConfig.udid);
        String userinfo = PrefsHelper.getInstance("user_info").getString("userinfo", "");
        if (userinfo != null && !"".equals(userinfo)) {
            // Every top-level field of the stored record becomes a query parameter, added after
            // the three fixed ones.
            Map<String, String> map = parseParams(userinfo);

            ApiFactory.newGet(AppConfig.baseUrl)
                    .addParam("udid", AppConfig.udid)
                    .addParam("uniquecode", String.valueOf(uniquecode))
                    .addParam("tokenuuid", tokenuuid)
                    .addParams(map)
                    .get(new ResponseCallback<String>() {
                        @Override
                        public void onFailure(int code, String message) {
                            // On failure the user sees a toast and the server's message goes to
                            // the error callback; on success the raw response string is returned.
                            ToastUtils.showShort("请求票据接口失败");
                            callbackContext.error(message);
                        }

                        @Override
                        public void onSuccess(String result) {
                            callbackContext.success(result);
                        }
                    });
        }
    }

    /**
     * Turns a JSON object into string pairs; nested objects or arrays become their JSON text
     * through String.valueOf, and text that is not valid JSON yields an empty map.
     */
    private Map<String,String> parseParams(String jsonObject){
        Map<String,String> params = new HashMap<>();
        try {
            JSONObject object = new JSONObject(jsonObject);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()){
                try {
                    String key = keys.next();
                    params.put(key,String.valueOf(object.get(key)));
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return params;
    }


    private void onAgreeClicked(AlertDialog dialog, String userinfo, View v) {
        // With the toggle unchecked the dialog stays open and only a toast is shown.
        if (!agreed) {
            ToastUtils.showShort("勾选同意方可授权");
        } else {
            dialog.dismiss();
            // Writes the consent key with the mobile number just saved by showAuthorizeDialog, so
            // later calls skip the dialog for this prefix and number.
            PrefsHelper.getInstance().put(webviewUrlPrefix + PrefsHelper.getInstance().getString("mobile", ""),true);
            runPendingAction(userinfo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 1122 is handled; an OK result with a stored record continues through
        // replyTicket to consent and then a ticket, while an OK without a record or any other
        // result code gets the not-logged-in reply.
        if (requestCode == 1122 && resultCode == Activity.RESULT_OK) {
            String userinfo = PrefsHelper.getInstance("user_info").getString("userinfo", "");
            if (TextUtils.isEmpty(userinfo)) {
                callbackContext.success("未登录");
                return;
            }
            replyTicket(callbackContext);
        } else if (requestCode == 1122) {
            callbackContext.success("未登录");
        }
    }
}
