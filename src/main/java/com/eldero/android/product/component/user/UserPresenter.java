/*
 * Runs login, verification-code and registration flows between a UserView and UserModel. Each
 * action reads input from the view, checks the account format by type ("0" email, "1" mobile),
 * builds a request through UserModel and sends it tied to the activity's DESTROY event. Callbacks
 * check getView() again because the view may be gone by the time a reply arrives. A successful
 * login stores the raw response in UserSessionStore, saves the user, sends activation and posts a
 * "login" RxBus event. submitRegister leads into registerOrUpdate, which on success either logs in
 * directly or calls login again.
 */
package com.eldero.android.product.component.user;

import core.app.user.session.UserSessionStore;

import com.google.gson.Gson;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.base.Presenter;
import com.eldero.android.complat.utils.SdkInitializer;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.util.RxBus;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONObject;

public class UserPresenter extends Presenter<UserView, ActivityEvent> {

    /**
     * Created once per presenter and shared by every flow.
     */
    private UserModel userModel;

    public UserPresenter() {
        userModel = new UserModel();
    }

    /**
     * Unlike requestRegisterCode, the account is sent without a format check.
     */
    public void requestLoginCode() {
        if (getView() == null) {
            return;
        }
        String account = getView().getAccount();
        userModel.requestLoginCode(account).getWithLifecycle(getModel(), ActivityEvent.DESTROY, new ResponseCallback<String>() {
            @Override
            public void onFailure(int statusCode, String message) {
                if (getView() != null) {
                    getView().showCodeMessage(message);
                }
            }
            @Override
            public void onSuccess(String resultStr) {
                try {
                    JSONObject resultJson = new JSONObject(resultStr);
                    // A missing result key yields an empty string and is handled as a failure.
                    String result = resultJson.optString("result", "");
                    if (result != null && "true".equals(result)) {
                        if (getView() == null) {
                            return;
                        }
                        // An empty message tells the view the code was sent.
                        getView().showCodeMessage("");
                    } else {
                        if (getView() == null) {
                            return;
                        }
                        String message = SdkInitializer.getApp().getResources().getString(R.string.user_gain_code_fail);
                        getView().showCodeMessage(message);
                    }
                } catch (Exception e) {
                    // Malformed JSON shows the same generic failure text as a "false" result.
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().showCodeMessage(SdkInitializer.getApp().getResources().getString(R.string.user_gain_code_fail));
                    }
                }
            }
        });
    }


    public void login(String type) {
        if (getView() == null) {
            return;
        }
        String account = getView().getAccount();
        String password = getView().getPassword();
        // Type "0" requires an email and "1" a mobile number; other types skip the format check.
        if ("0".equals(type) && !StringUtils.isEmail(account)) {
            getView().showInvalidAccount();
            return;
        } else if ("1".equals(type) && !StringUtils.isMobile(account)) {
            getView().showInvalidAccount();
            return;
        }
        userModel.requestLogin(account, password, type).postWithLifecycle(getModel(), ActivityEvent.DESTROY, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String resultStr) {
                Gson gson = new Gson();
                UserInfoBean userInfoBean;
                String parseError = null;
                try {
                    // Gson returns null for an empty body, which reaches the null branch below
                    // with parseError still null.
                    userInfoBean = gson.fromJson(resultStr, UserInfoBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    userInfoBean = null;
                    parseError = e.getMessage();
                }
                if (userInfoBean == null) {
                    if (getView() != null) {
                        getView().showError(parseError);
                    }
                    return;
                }
                String result = userInfoBean.getResult();
                if (result != null && "true".equals(result)) {
                    // Order on success: the raw response goes to the session store, then the async
                    // local save, activation with state "0", the "login" bus event, and finally
                    // the view callback.
                    UserSessionStore.save(resultStr, 2);
                    userModel.saveUser(userInfoBean);
                    userModel.activateUser(userInfoBean.getName(), "0");
                    RxBus.getInstance().postTagEvent("login", null);
                    if (getView() != null) {
                        getView().onLoginSuccess();
                    }
                } else {
                    if (getView() != null) {
                        getView().showError(userInfoBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                if (getView() != null) {
                    getView().showError(message);
                }
            }
        });
    }

    public void requestRegisterCode() {
        if (getView() == null) {
            return;
        }
        String account = getView().getAccount();
        // A registration code is only requested for a valid mobile number.
        if (!StringUtils.isMobile(account)) {
            getView().showInvalidAccount();
            return;
        }
        userModel.requestRegisterCode(account).getWithLifecycle(getModel(), ActivityEvent.DESTROY, new ResponseCallback<String>() {
            @Override
            public void onFailure(int statusCode, String message) {
                if (getView() != null) {
                    getView().showCodeMessage(message);
                }
            }

            @Override
            public void onSuccess(String resultStr) {
                try {
                    JSONObject resultJson = new JSONObject(resultStr);
                    String result = resultJson.optString("result", "");
                    if (result != null && "true".equals(result)) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showCodeMessage("");
                    } else {
                        if (getView() == null) {
                            return;
                        }
                        String message = SdkInitializer.getApp().getResources().getString(R.string.user_gain_code_fail);
                        getView().showCodeMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().showCodeMessage(SdkInitializer.getApp().getResources().getString(R.string.user_gain_code_fail));
                    }
                }
            }
        });
    }

    /**
     * With login true the submitted info is treated as the logged-in user at once. Otherwise a
     * toast is shown and login(type) runs, which reads account and password from the view again
     * and does nothing if the view is detached.
     */
    public void registerOrUpdate(UserInfoBean userInfo, String type, boolean isRegister, boolean login) {
        userModel.requestRegisterOrUpdate(userInfo, isRegister).postWithLifecycle(getModel(), ActivityEvent.DESTROY, new ResponseCallback<String>() {
            @Override
            public void onFailure(int statusCode, String message) {
                if (getView() != null) {
                    getView().showError(message);
                }
            }

            @Override
            public void onSuccess(String resultStr) {
                try {
                    JSONObject resultJson = new JSONObject(resultStr);
                    String result = resultJson.optString("result", "");
                    // Kept for the failure branch, where the server's message is shown.
                    String message = resultJson.optString("message", "");
                    if (result != null && "true".equals(result)) {
                        if (login) {
                            userModel.activateUser(userInfo.getName(), "0");
                            userModel.saveUser(userInfo);
                            RxBus.getInstance().postTagEvent("login", null);
                            if (getView() != null) {
                                getView().onLoginSuccess();
                            }
                        } else {
                            if (isRegister) {
                                ToastUtils.showShort(R.string.user_register_success);
                            } else {
                                ToastUtils.showShort(R.string.user_updatepass_success);
                            }
                            // Relies on the view still holding the credentials just submitted.
                            login(type);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showError(message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().showError(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 提交注册请求
     */
    public void submitRegister(String type, boolean isRegister)  {
        if (getView() == null) {
            return;
        }
        String account = getView().getAccount();
        String password = getView().getPassword();
        String name = getView().getName();
        String code = getView().getCode();
        // Same per-type account check as login, so an invalid account never reaches the server.
        if (("0".equals(type) && !StringUtils.isEmail(account))
                || ("1".equals(type) && !StringUtils.isMobile(account))) {
            getView().showInvalidAccount();
            return;
        }
        UserInfoBean infoBean = new UserInfoBean();
        infoBean.setType(type);
        infoBean.setLoginid(account);
        infoBean.setPassword(password);
        infoBean.setName(name);
        // email always gets the account value, so for type "1" it holds the mobile number.
        infoBean.setEmail(account);
        infoBean.setCode(code);
        // login is false here, so after a successful response the flow continues through
        // login(type).
        registerOrUpdate(infoBean, type, isRegister, false);
    }
}
