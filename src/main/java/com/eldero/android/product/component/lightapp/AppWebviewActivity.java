/*
 * Opens a light-app page in the shared WebviewActivity and adds a favourite toggle icon to its top
 * bar. start and startWithExtras pack the page and favourite data into Intent extras. initView
 * reads app_id, app_name and isCollect back; it marks the icon selected when isCollect is "true"
 * and otherwise asks the server through checkCollectStatus. A click on the icon runs cancelCollect
 * when the icon is selected and addCollect when it is not. Each of these changes the selection
 * only on a "true" server result, and each then posts a "collect" tag event on RxBus.
 */
package com.eldero.android.product.component.lightapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.collect.CollectRepository;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.user.activity.UserCommonLogin;
import com.eldero.android.product.component.user.activity.UserGroupLogin;
import com.eldero.android.product.component.user.activity.UserPhoneLogin;
import com.eldero.android.product.component.user.activity.UserSocialLogin;
import com.eldero.android.product.util.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轻应用的 Webview。
 *功能：
 * 1) 查询/添加/取消收藏
 * 2) 未登录时跳转登录
 *
 */
public class AppWebviewActivity extends WebviewActivity {

    /** 当前轻应用是否已收藏，"true" 表示已收藏 */
    private String isCollect;
    /** 轻应用唯一标识 */
    private String appId;
    /** 轻应用名称 */
    private String appName;

    /** 收藏图标 */
    private ImageView collectView;


    /**
     * Starts the page with sharing turned off: hasshare is false and the five share strings are
     * empty.
     */
    public static void start(Activity activity, String url, String name, String isGoBack, String topType, String appId,
                             String appName, String isCollect) {
        startWithExtras(activity, url, name, isGoBack, topType, false, "", "", "", "", "", appId, appName, isCollect);
    }

    public static void startWithExtras(Activity activity, String url, String name, String isGoBack, String topType, boolean hasshare, String sharetitle, String sharetext, String shareurl, String imgpath, String imgurl,
                                       String appId, String appName, String isCollect) {
        Intent intent = new Intent();
        intent.setClass(activity, AppWebviewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", name);
        intent.putExtra("ISGOBACK", isGoBack);
        intent.putExtra("TOP_TYOE", topType);
        intent.putExtra("HAS_SHARE", hasshare);
        intent.putExtra("SHARE_TITLE", sharetitle);
        intent.putExtra("SHARE_TEXT", sharetext);
        intent.putExtra("SHARE_URL", shareurl);
        intent.putExtra("IMAGE_PATH", imgpath);
        intent.putExtra("IMAGE_URL", imgurl);
        // These three extras are the ones initView reads back; the keys must match exactly.
        intent.putExtra("app_id", appId);
        intent.putExtra("app_name", appName);
        intent.putExtra("isCollect", isCollect);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lightapp_webview;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#134CAC"),false);
        Intent intent = getIntent();

        // With no intent, appId, appName and isCollect stay null. isCollect is then not "true", so
        // checkCollectStatus runs with a null appId.
        if(intent!=null){
            appId = intent.getStringExtra("app_id");
            appName = intent.getStringExtra("app_name");
            isCollect = intent.getStringExtra("isCollect");
        }

        collectView = (ImageView) findViewById(R.id.top_collect_iv);

        // A "true" extra is used as is, with no network call. Any other value, including null or
        // "TRUE", asks the server instead.
        if("true".equals(isCollect)){
            collectView.setSelected(true);
        }else{
            checkCollectStatus();
        }

        // The icon's selected state alone decides the action. It only changes in the success
        // callbacks, so a second click before the reply arrives repeats the same request.
        collectView.setOnClickListener(view -> {
            if(collectView.isSelected()){//已收藏 ，点击后取消收藏
                cancelCollect();
            }else{
                addCollect();
            }
        });
    }

    /**
     * 查询当前轻应用收藏状态。
     *
     */
    private void checkCollectStatus(){
        CollectRepository collectRepository = new CollectRepository();
        UserInfoBean userInfoBean = new UserModel().getCurrentUser();
        // Without a login id the icon stays unselected and no login prompt is shown.
        if (userInfoBean == null || StringUtils.isEmpty(userInfoBean.getLoginid())) {
            return;
        }
        collectRepository.realCollect(userInfoBean.getLoginid(), appId, "1")
                .get(new ResponseCallback<String>() {
                    // Failures are ignored, so the icon keeps its current unselected state.
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(String obj) {
                        try {
                            JSONObject jsonObject = new JSONObject(obj);
                            // A missing "result" key reads as "false", so only an explicit "true"
                            // selects the icon. A body that is not JSON is only logged.
                            String result = jsonObject.optString("result", "false");
                            if ("true".equals(result)) {
                                collectView.setSelected(true);
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 跳转登录页。
     */
    private void startLogin(){
        // Falls back to "1", the phone login, when nothing is saved.
        String loginType = PrefsHelper.getInstance().getString("login_type", "1");

        Intent intent = new Intent();

        if("2".equals(loginType)){//通用登录
            intent.setClass(this, UserCommonLogin.class);
        }else if("1".equals(loginType)){//手机登录
            intent.setClass(this, UserPhoneLogin.class);
        }else if("3".equals(loginType)){//社会化登录
            intent.setClass(this, UserSocialLogin.class);
        }else if("4".equals(loginType)){//集团登录
            intent.setClass(this, UserGroupLogin.class);
        }
        // Values other than "1" to "4" set no target class on the intent before it is started.
        startActivity(intent);
    }

    /**
     * 添加轻应用收藏，未登录时跳转登录。
     *
     */
    private void addCollect(){
        CollectRepository collectRepository = new CollectRepository();
        UserInfoBean userInfoBean = new UserModel().getCurrentUser();
        // A user with no login id is sent to the login screen and nothing is added; they must
        // click again after logging in.
        if (userInfoBean == null || StringUtils.isEmpty(userInfoBean.getLoginid())) {
            startLogin();
            return;
        }

        collectRepository.collect(userInfoBean.getLoginid(), userInfoBean.getName(), appId, appName, "1")
                .get(new ResponseCallback<String>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        // Shows the failure message exactly as the callback delivers it.
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onSuccess(String obj) {
                        try {
                            JSONObject jsonObject = new JSONObject(obj);
                            String result = jsonObject.optString("result", "false");
                            String message = jsonObject.optString("message", "");
                            if ("true".equals(result)) {
                                // The icon is selected before the event is posted, with a null
                                // payload, for any subscriber of the "collect" tag.
                                collectView.setSelected(true);
                                //发送收藏变更事件
                                RxBus.getInstance().postTagEvent("collect",null);
                            } else {
                                // An empty or missing message falls back to the fixed "收藏失败" text.
                                ToastUtils.showShort(StringUtils.isEmpty(message) ? "收藏失败" : message);
                            }
                        } catch(JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("收藏失败");
                        }
                    }
                });
    }

    /**
     * 取消轻应用收藏。
     */
    private void cancelCollect(){
        CollectRepository collectRepository = new CollectRepository();
        UserInfoBean userInfoBean = new UserModel().getCurrentUser();
        // Unlike addCollect, a missing login returns silently and opens no login screen.
        if (userInfoBean == null || StringUtils.isEmpty(userInfoBean.getLoginid())) {

            return;
        }

        collectRepository.cancelCollect(userInfoBean.getLoginid(), appId, "1")
                .get(new ResponseCallback<String>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onSuccess(String obj) {
                        try {
                            JSONObject jsonObject = new JSONObject(obj);
                            String result = jsonObject.optString("result", "false");
                            String message = jsonObject.optString("message", "");
                            if ("true".equals(result)) {
                                // Deselecting the icon makes the next click run addCollect.
                                collectView.setSelected(false);
                                //发送收藏变更事件
                                RxBus.getInstance().postTagEvent("collect",null);
                            } else {
                                // An empty or missing message falls back to the fixed "取消收藏失败"
                                // text.
                                ToastUtils.showShort(StringUtils.isEmpty(message) ? "取消收藏失败" : message);
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                            ToastUtils.showShort("取消收藏失败");
                        }
                    }
                });

    }


}
