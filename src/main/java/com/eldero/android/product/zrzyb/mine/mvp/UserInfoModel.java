/*
 * Carries out account operations against the server and keeps the signed-in user as a single row
 * of the greenDAO user table. Every reply is parsed as JSON with a code field and a data field.
 * The profile, password, login-name, mobile and phone-code calls succeed on code "1" or on data
 * text containing 成功. Password login, phone checks, registration and resets need both conditions,
 * while code login and the app list check only the code. Both logins replace the stored row, save
 * the raw reply through UserSessionStore and post a "login" RxBus tag. logout clears the row and
 * the user_info preference, then posts "loginout".
 */
package com.eldero.android.product.zrzyb.mine.mvp;

import android.text.TextUtils;

import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.utils.LogUtils;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.util.GreenDaoManager;
import com.eldero.android.product.util.RxBus;
import com.eldero.android.product.util.Sm4Utils;
import com.eldero.android.product.zrzyb.service.ZRServiceRepository;

import core.app.user.session.UserSessionStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息的模型，处理 API 调用和数据库操作。
 */
public class UserInfoModel {
    /**
     * Builds the request for the light-app list used by loadAppList.
     */
    private ZRServiceRepository lightAppService = new ZRServiceRepository();

    /**
     * 保存给定的用户信息到本地数据库。
     */
    public void saveUserInfo(ZRUserInfoBean bean) {
        // Inserts the bean, or overwrites a row with the same key. The login paths delete all rows
        // first, so only one user is ever stored.
        GreenDaoManager.getInstance().getZRUserInfoDao().insertOrReplace(bean);
    }

    /**
     * 检索当前用户的信息。
     */
    public ZRUserInfoBean getCurrentUser() {
        // Returns null when no one is signed in. greenDAO's unique() throws if more than one row
        // matches, which is one reason the login code clears the table before saving.
        return GreenDaoManager.getInstance().getZRUserInfoDao().queryBuilder().build().unique();
    }

    /**
     * 登出当前用户并发布广播事件。
     */
    public void logout() {
        // The row and the user_info preference are cleared before the "loginout" event, so
        // listeners that react to it already see the signed-out state.
        GreenDaoManager.getInstance().getZRUserInfoDao().deleteAll();
        PrefsHelper.getInstance("user_info").put("userinfo", "");
        RxBus.getInstance().postTagEvent("loginout", null);
    }

    /**
     * 修改用户资料（手机号、昵称、姓名、身份证号）。
     */
    public void updateUserInfo(String mobile, String nickName, String name, String idCard, ChangeCallback callback) {
        // The four values are posted as given, without encryption. ChangeCallback.onFailure
        // carries no message, so a transport error and a rejected reply look the same to the
        // caller.
        ApiFactory.newPost(AppConfig.modifyInfoUrl)
                .addParam("mobile", mobile)
                .addParam("nickName", nickName)
                .addParam("name", name)
                .addParam("idCard", idCard)
                .post(new ResponseCallback<String>() {
                    @Override
                    public void onFailure(int i, String s) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(String r) {
                        // Examples: {"code":"0","data":"修改成功"} counts as success through the data
                        // text; {"code":"1","data":""} succeeds through the code;
                        // {"code":"0","data":"失败"} fails.
                        try {
                            JSONObject jsonObject = new JSONObject(r);
                            // code 为 "1" 或 data 含“成功”即视为成功
                            if (!"1".equals(jsonObject.optString("code", ""))
                                    && !jsonObject.optString("data", "").contains("成功")) {
                                callback.onFailure();
                            } else {
                                callback.onSuccess();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON is reported as an ordinary failure.
                            e.printStackTrace();
                            callback.onFailure();
                        }
                    }
                });
    }

    /**
     * 修改密码。
     */
    public void changePassword(String loginName, String pwd, String newPwd, ChangeCallback callback) {
        // Uses the same acceptance rule as updateUserInfo. The old and new passwords are posted
        // unencrypted, unlike in login.
        ApiFactory.newPost(AppConfig.updatePwdUrl)
                .addParam("loginName", loginName)
                .addParam("pwd", pwd)
                .addParam("newPwd", newPwd)
                .post(new ResponseCallback<String>() {
                    @Override
                    public void onFailure(int i, String s) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(String r) {
                        try {
                            JSONObject jsonObject = new JSONObject(r);
                            // code 为 "1" 或 data 含“成功”即视为成功
                            if (!"1".equals(jsonObject.optString("code", ""))
                                    && !jsonObject.optString("data", "").contains("成功")) {
                                callback.onFailure();
                            } else {
                                callback.onSuccess();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFailure();
                        }
                    }
                });
    }

    /**
     * 修改登录名。
     */
    public void changeLoginName(String loginName, String newLoginName, ChangeCallback callback) {
        // Same success rule and failure handling as the other change calls, with the current and
        // new login names as the only parameters.
        ApiFactory.newPost(AppConfig.updateLoginNameUrl)
                .addParam("loginName", loginName)
                .addParam("newLoginName", newLoginName)
                .post(new ResponseCallback<String>() {
                    @Override
                    public void onFailure(int i, String s) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(String r) {
                        try {
                            JSONObject jsonObject = new JSONObject(r);
                            // code 为 "1" 或 data 含“成功”即视为成功
                            if (!"1".equals(jsonObject.optString("code", ""))
                                    && !jsonObject.optString("data", "").contains("成功")) {
                                callback.onFailure();
                            } else {
                                callback.onSuccess();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFailure();
                        }
                    }
                });
    }

    /**
     * 使用验证码修改手机号。
     */
    public void changeMobile(String code, String mobile, String newMobile, ChangeCallback callback) {
        // The verification code is sent together with the old and new numbers. A reply passes on
        // code "1" or on data containing 成功.
        ApiFactory.newPost(AppConfig.updateMobileUrl)
                .addParam("code", code)
                .addParam("mobile", mobile)
                .addParam("newMobile", newMobile)
                .post(new ResponseCallback<String>() {
                    @Override
                    public void onFailure(int i, String s) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(String r) {
                        try {
                            JSONObject jsonObject = new JSONObject(r);
                            // code 为 "1" 或 data 含“成功”即视为成功
                            if (!"1".equals(jsonObject.optString("code", ""))
                                    && !jsonObject.optString("data", "").contains("成功")) {
                                callback.onFailure();
                            } else {
                                callback.onSuccess();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFailure();
                        }
                    }
                });
    }

    /**
     * 提交手机号和验证码。
     */
    public void verifyPhoneCode(String phone, String code, ChangeCallback callback) {
        // Posts phone and code to AppConfig.logoutUrl and applies the same code-or-data success
        // rule as the change calls.
        ApiFactory.newPost(AppConfig.logoutUrl)
                .addParam("phone", phone)
                .addParam("code", code)
                .post(new ResponseCallback<String>() {
                    @Override
                    public void onFailure(int i, String s) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(String r) {
                        try {
                            JSONObject jsonObject = new JSONObject(r);
                            // code 为 "1" 或 data 含“成功”即视为成功
                            if (!"1".equals(jsonObject.optString("code", ""))
                                    && !jsonObject.optString("data", "").contains("成功")) {
                                callback.onFailure();
                            } else {
                                callback.onSuccess();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFailure();
                        }
                    }
                });
    }

    /**
     * 使用用户名和密码登录，两者加密后提交。
     * @param loginName 用户名
     * @param pwd 密码
     * @param callback 结果回调
     */
    public void login(String loginName, String pwd, LoginCallback callback) {
        // If encryption or request setup throws, the exception is only printed, and the caller
        // receives neither onSuccess nor onFailure.
        try {
            // The address is fixed here instead of coming from AppConfig like the other calls.
            String signedUrl = "https://portal.example/v3_jmportal/interfaces/seclogin.do";
            ApiFactory.newPost(signedUrl)
                    .addParam("loginName", Sm4Utils.encrypt(loginName))
                    .addParam("pwd", Sm4Utils.encrypt(pwd))
                    .post(new ResponseCallback<String>() {
                        @Override
                        public void onFailure(int code, String result) {
                            // The transport code and text are dropped; the caller always gets the
                            // same network-failure message.
                            callback.onFailure("网络连接失败");
                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String returncode = jsonObject.optString("code", "");
                                String data = jsonObject.optString("data", "");
                                // Both conditions are required. {"code":"1","data":"登录成功"} passes,
                                // while code "1" with other data text goes to the failure branch.
                                if (returncode.equals("1") && data.contains("成功")) {
                                    // msg holds the user as JSON text. If msg is missing,
                                    // optString gives "", new JSONObject("") throws JSONException,
                                    // and the caller gets "登录失败".
                                    JSONObject msg = new JSONObject(jsonObject.optString("msg", ""));
                                    LogUtils.log("zrzyb", "userinfo received");
                                    ZRUserInfoBean userInfo = new ZRUserInfoBean();
                                    userInfo.setIid(msg.optString("iid", ""));
                                    userInfo.setUuid(msg.optString("uuid", ""));
                                    // The mobile number is also written to the default
                                    // preferences, separate from the bean and from the user_info
                                    // preferences.
                                    PrefsHelper.getInstance().put("mobile", msg.optString("mobile", ""));
                                    userInfo.setLoginName(msg.optString("loginName", ""));
                                    userInfo.setPwd(msg.optString("pwd", ""));
                                    userInfo.setName(msg.optString("name", ""));
                                    userInfo.setAge(msg.optString("age", ""));
                                    userInfo.setSex(msg.optString("sex", ""));
                                    userInfo.setEnable(msg.optString("enable", ""));
                                    userInfo.setMobile(msg.optString("mobile", ""));
                                    userInfo.setPhone(msg.optString("phone", ""));
                                    userInfo.setHeadUrl(msg.optString("headUrl", ""));
                                    userInfo.setEmail(msg.optString("email", ""));
                                    userInfo.setIdCard(msg.optString("idCard", ""));
                                    userInfo.setAuthentication(msg.optString("authentication", ""));
                                    userInfo.setType(msg.optString("type", ""));
                                    userInfo.setWorkUnit(msg.optString("workUnit", ""));
                                    userInfo.setNickName(msg.optString("nickName", ""));

                                    // Deleting before saving keeps exactly one user row. The whole
                                    // raw reply goes to UserSessionStore, and the "login" event is
                                    // posted before the caller's onSuccess runs.
                                    GreenDaoManager.getInstance().getZRUserInfoDao().deleteAll();
                                    saveUserInfo(userInfo);
                                    UserSessionStore.save(result, 1);
                                    RxBus.getInstance().postTagEvent("login", null);
                                    callback.onSuccess();
                                } else {
                                    // The server's data text becomes the message; "登录失败" is used
                                    // only when data is absent.
                                    callback.onFailure(jsonObject.optString("data", "登录失败"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailure("登录失败");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过授权码登录，成功后保存用户信息。
     */
    public void loginByCode(String uuid, LoginCallback callback) {
        // A GET request that passes the uuid argument as the code parameter, unencrypted.
        ApiFactory.newGet(AppConfig.loginByCodeUrl)
                .addParam("code", uuid)
                .get(new ResponseCallback<String>() {
                    @Override
                    public void onFailure(int i, String s) {
                        // Unlike password login, the transport's own failure text is passed on.
                        callback.onFailure(s);
                    }

                    @Override
                    public void onSuccess(String r) {
                        try {
                            JSONObject jsonObject = new JSONObject(r);
                            String returncode = jsonObject.optString("code", "");
                            String data = jsonObject.optString("data", "");

                            // Only the code is checked here. The user fields come from data rather
                            // than msg.
                            if (returncode.equals("1")) {
                                // optString returns the text of data whether the server sends it
                                // as a nested object or as a string holding JSON, so both forms
                                // parse here.
                                JSONObject datainfo = new JSONObject(jsonObject.optString("data", ""));
                                ZRUserInfoBean userInfo = new ZRUserInfoBean();
                                userInfo.setIid(datainfo.optString("iid", ""));
                                userInfo.setUuid(datainfo.optString("uuid", ""));
                                userInfo.setLoginName(datainfo.optString("loginName", ""));
                                userInfo.setPwd(datainfo.optString("pwd", ""));
                                userInfo.setName(datainfo.optString("name", ""));
                                userInfo.setAge(datainfo.optString("age", ""));
                                userInfo.setSex(datainfo.optString("sex", ""));
                                userInfo.setEnable(datainfo.optString("enable", ""));
                                userInfo.setMobile(datainfo.optString("mobile", ""));
                                userInfo.setPhone(datainfo.optString("phone", ""));
                                userInfo.setHeadUrl(datainfo.optString("headUrl", ""));
                                userInfo.setEmail(datainfo.optString("email", ""));
                                userInfo.setIdCard(datainfo.optString("idCard", ""));
                                userInfo.setAuthentication(datainfo.optString("authentication", ""));
                                userInfo.setType(datainfo.optString("type", ""));
                                userInfo.setWorkUnit(datainfo.optString("workUnit", ""));
                                userInfo.setNickName(datainfo.optString("nickName", ""));

                                GreenDaoManager.getInstance().getZRUserInfoDao().deleteAll();
                                saveUserInfo(userInfo);
                                UserSessionStore.save(r, 1);
                                RxBus.getInstance().postTagEvent("login", null);
                                callback.onSuccess();
                                // Stored after the callback has already run. The password login
                                // path never writes this user_info key, but logout clears it for
                                // both paths.
                                PrefsHelper.getInstance("user_info").put("userinfo", data);
                            } else {
                                // optString without a default gives "" when data is absent, so the
                                // message can be empty.
                                callback.onFailure(jsonObject.optString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFailure("登录失败");
                        }
                    }
                });
    }

    /**
     * 以手机号和 isRegister 参数请求服务端。
     */
    public void checkPhoneRegistered(String elephone, String isregite, ResultCallback callback) {
        // Sends phone and isRegister as query parameters to AppConfig.sendMessageUrl. Success
        // needs code "1" together with data containing 成功.
        ApiFactory.newGet(AppConfig.sendMessageUrl)
                .addParam("phone", elephone)
                .addParam("isRegister", isregite)
                .get(new ResponseCallback<String>() {
                    @Override
                    public void onFailure(int i, String s) {
                        callback.onFailure("网络连接失败");
                    }

                    @Override
                    public void onSuccess(String r) {
                        try {
                            JSONObject jsonObject = new JSONObject(r);
                            String returncode = jsonObject.optString("code", "");
                            String data = jsonObject.optString("data", "");
                            if (returncode.equals("1") && data.contains("成功")) {
                                callback.onSuccess();
                            } else {
                                callback.onFailure(jsonObject.optString("data", ""));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not JSON is reported with the same network-failure
                            // message as a transport error.
                            callback.onFailure("网络连接失败");
                        }
                    }
                });
    }

    /**
     * 注册新用户帐号，登录名、密码及非空的姓名、身份证号、昵称加密后提交。
     */
    public void register(String loginName, String pwd, String name, String idcard, String mobile,String code,
                         String nickname,RegisterCallback callback) {
        // As in login, an exception during encryption or setup is only printed, and no callback
        // fires.
        try {
            String dynamicPath = "https://portal.example/v3_jmportal/sendMessgeLogin/interfaces/saferegister.do";
            String signedUrl = dynamicPath;
            String new_loginName=Sm4Utils.encrypt(loginName);
            String new_pwd=Sm4Utils.encrypt(pwd);
            ApiFactory.newPost(signedUrl)
                    .addParam("loginName", new_loginName)
                    .addParam("pwd", new_pwd)
                    .addParam("name", TextUtils.isEmpty(name)?"":Sm4Utils.encrypt(name))
                    .addParam("idCard", TextUtils.isEmpty(idcard)?"":Sm4Utils.encrypt(idcard))
                    .addParam("mobile", mobile)
                    .addParam("code", code)
                    .addParam("nickName", !TextUtils.isEmpty(nickname)?Sm4Utils.encrypt(nickname):"")
                    .post(new ResponseCallback<String>() {
                        @Override
                        public void onFailure(int i, String s) {
                            // The failure text is both passed to the caller and shown as a toast,
                            // so a toast from the caller would appear twice.
                            callback.onFailure(s);
                            ToastUtils.showShort(s);
                        }
                        @Override
                        public void onSuccess(String r) {

                            try {
                                JSONObject jsonObject = new JSONObject(r);
                                String returncode = jsonObject.optString("code", "");
                                String network = jsonObject.optString("data", "");
                                if (returncode.equals("1") && network.contains("成功")) {
                                    callback.onSuccess();
                                } else {
                                    // The server's data text, or "" when absent, becomes the
                                    // failure message.
                                    callback.onFailure(jsonObject.optString("data"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailure("注册失败");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用手机验证码重置密码。
     */
    public void resetPassword(String mmobile, String mcode, String mnewPwd, ResultCallback callback) {
        // The address is fixed here. Mobile, code and the new password are posted unencrypted.
        ApiFactory.newPost("https://portal.example/v3_jmportal/sendMessgeLogin/interfaces/forget.do")
                .addParam("mobile", mmobile)
                .addParam("code", mcode)
                .addParam("newPwd", mnewPwd)
                .post(new ResponseCallback<String>() {
                    @Override
                    public void onFailure(int i, String s) {
                        // The transport text is replaced with a fixed network-failure message.
                        callback.onFailure("网络连接失败");
                    }

                    @Override
                    public void onSuccess(String r) {
                        try {
                            JSONObject jsonObject = new JSONObject(r);
                            String returncode = jsonObject.optString("code", "");
                            String data = jsonObject.optString("data", "");
                            if (returncode.equals("1") && data.contains("成功")) {
                                callback.onSuccess();
                            } else {
                                callback.onFailure(jsonObject.optString("data", ""));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFailure("网络连接失败");
                        }
                    }
                });
    }

    /**
     * 加载用户的轻应用列表。
     */
    public void loadAppList(String userId, AppListCallback callback) {
        lightAppService.buildMyServiceRequest(userId)
                .post(new ResponseCallback<String>() {
                    @Override
                    public void onFailure(int i, String s) {
                        // A null list stands for every failure kind: transport error, a code other
                        // than "1", missing or empty data, or unparseable JSON. Callers cannot
                        // tell these apart.
                        callback.onLoaded(null);
                    }

                    @Override
                    public void onSuccess(String r) {
                        try {
                            JSONObject jsonObject = new JSONObject(r);
                            String returncode = jsonObject.optString("code", "");
                            if (returncode.equals("1")) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if (jsonArray == null || jsonArray.length() <= 0) {
                                    callback.onLoaded(null);
                                } else {
                                    List<LightAppBean> list = new ArrayList<>();
                                    // Beans keep the order of the server's array.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.optJSONObject(i);
                                        LightAppBean bean = new LightAppBean();
                                        bean.setAppName(object.optString("appname", ""));
                                        bean.setAppId(object.optString("appid", ""));
                                        bean.setIconPath(object.optString("iconpath", ""));
                                        bean.setUrl(object.optString("url", ""));
                                        // Every entry built from this list gets type "1".
                                        bean.setType("1");
                                        list.add(bean);
                                    }
                                    callback.onLoaded(list);
                                }
                            } else {
                                callback.onLoaded(null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onLoaded(null);
                        }
                    }
                });
    }
}
