/*
 * Screen contract for UserPresenter: provides entered account, password, code and name, and
 * receives login, validation, code and error results.
 */
package com.eldero.android.product.component.user;

import com.eldero.android.complat.base.BaseView;

public interface UserView extends BaseView {

    //账号
    String getAccount();

    //密码
    String getPassword();

    //验证码
    String getCode();

    //名字
    String getName();

    void onLoginSuccess();

    void showInvalidAccount();

    void showCodeMessage(String message);

    void showError(String message);
}
