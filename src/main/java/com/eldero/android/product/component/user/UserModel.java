/*
 * Wraps a local GreenDao table of UserInfoBean rows and builds requests for the portal's login,
 * code, registration and activation endpoints. getCurrentUser maps the stored login_type
 * preference to a set of Type values and returns the single matching row; saveUser writes a row
 * off the main thread. The login, code and register methods return unsent requests for the caller
 * to send. Each request carries site, version and client fields, the device id, the current time
 * as uniquecode and an encrypted token built from that time and the device id. activateUser sends
 * at once and ignores the reply.
 */
package com.eldero.android.product.component.user;

import android.annotation.SuppressLint;

import core.app.user.session.UserSessionStore;

import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.network.RxSchedulers;
import com.eldero.android.complat.request.GetRequest;
import com.eldero.android.complat.request.PostRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.product.UserInfoBeanDao;
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.util.GreenDaoManager;

import java.util.Date;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserModel {
    /**
     * 获取当前登录的用户信息
     * @return UserInfoBean 用户信息
     */
    public UserInfoBean getCurrentUser() {
        //当前登录用户类型
        String loginType = PrefsHelper.getInstance().getString("login_type", "1");
        // login_type defaults to "1" and maps to Type values: "1"→"1", "2"→"0", "3"→"2".."5",
        // "4"→"1".."5"; any other value leaves builder null, so the method returns null.
        QueryBuilder<UserInfoBean> builder = null;
        if ("1".equals(loginType)) {
            builder = GreenDaoManager
                    .getInstance()
                    .getUserInfoBeanDao()
                    .queryBuilder()
                    .where(UserInfoBeanDao.Properties.Type.eq("1"));
        } else if ("2".equals(loginType)) {
            builder = GreenDaoManager
                    .getInstance()
                    .getUserInfoBeanDao()
                    .queryBuilder()
                    .where(UserInfoBeanDao.Properties.Type.eq("0"));
        } else if ("3".equals(loginType)) {
            builder = GreenDaoManager
                    .getInstance()
                    .getUserInfoBeanDao()
                    .queryBuilder()
                    .where(UserInfoBeanDao.Properties.Type
                            .in("2", "3", "4", "5"));
        } else if ("4".equals(loginType)) {
            builder = GreenDaoManager
                    .getInstance()
                    .getUserInfoBeanDao()
                    .queryBuilder()
                    .where(UserInfoBeanDao.Properties.Type
                            .in("1", "2", "3", "4", "5"));
        }
        if (builder != null) {
            // GreenDao's unique() returns null when no row matches and throws when several match,
            // which the wider "3" and "4" type sets make possible.
            return builder.build().unique();
        }
        return null;
    }

    /**
     *删除用户
     */
    public void deleteUser(String uname, String type) {
        // The session is cleared and a deactivation (state "1") is sent before local rows of the
        // given type are deleted; the delete leaves already-loaded entities in GreenDao's cache.
        UserSessionStore.clear();
        activateUser(uname, "1");
        GreenDaoManager.getInstance().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.Type.eq(type))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 用户激活或停止激活
     */
    @SuppressLint("HardwareIds")
    public void activateUser(String uname, String state) {
        // In this code state "0" is sent after login and "1" on delete; both callbacks are empty,
        // so the outcome never reaches the caller.
        String uuid = AppConfig.getDeviceId();
        ApiFactory.newPost("https://portal.example/v3_jmportal/interfaces/user/user_activate.do")
                .addParam("client_type", "1")
                .addParam("uname", uname)
                .addParam("state", state)
                .addParam("uuid", uuid)
                .addParam("userid", JmportalApplication.appTag)
                .post(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String resultStr) {
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                    }
                });
    }

    /**
     * 请求登陆
     */
    @SuppressLint("HardwareIds")
    public PostRequest requestLogin(String account, String password, String type) {
        // One Date instance is used, so uniquecode and the time inside tokenuuid are the same
        // value; two separate readings could differ by a millisecond.
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        return ApiFactory.newPost("interfaces/login.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "<TOKEN_SALT>" + uuid))
                .addParam("loginid", account)
                .addParam("password", EncryptUtils.encrypt(password))
                .addParam("type", type);
    }
    /**
     * 获取验证码
     */
    public GetRequest requestLoginCode(String account) {
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        // Sends the account as loginid, while requestRegisterCode sends the same kind of value
        // under phone.
        return ApiFactory.newGet("interfaces/sendcode.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "<TOKEN_SALT>" + uuid))
                .addParam("loginid", account);
    }

    /**
     * 注册验证码
     */
    public GetRequest requestRegisterCode(String account) {
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        return ApiFactory.newGet("interfaces/sendcode.do")
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "<TOKEN_SALT>" + uuid))
                .addParam("phone", account);
    }




    /**
     * 注册或者找回密码
     */
    public PostRequest requestRegisterOrUpdate(UserInfoBean info, boolean isRegister)  {
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        String apiName;
        // The flag only picks the endpoint; registration and password reset send the same
        // parameter set.
        if (isRegister) {
            apiName = "interfaces/regist.do";
        } else {
            apiName = "interfaces/updatepass.do";
        }
        return ApiFactory.newPost(apiName)
                .addParam("siteid", "1")
                .addParam("version", "3.1.3")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "<TOKEN_SALT>" + uuid))
                .addParam("loginid", info.getLoginid())
                .addParam("password", info.getPassword())
                .addParam("type", info.getType())
                .addParam("name", info.getName())
                .addParam("headurl", info.getHeadurl())
                .addParam("phone", info.getPhone())
                .addParam("phonecode", info.getCode())
                .addParam("email", info.getEmail());
    }

    /**
     * 保存用户信息
     */
    public void saveUser(UserInfoBean infoBean) {
        // The observable emits nothing and only performs the write on the IO scheduler, so
        // saveUser returns before the row is stored; insertOrReplace overwrites a row with the
        // same key.
        io.reactivex.Observable.create(e -> {
            GreenDaoManager.getInstance().getUserInfoBeanDao().insertOrReplace(infoBean);
        })
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe();
    }
}
