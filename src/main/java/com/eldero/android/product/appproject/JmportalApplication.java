/*
 * Sets up process-wide state once per app start. It keeps the Application in a static field, sets
 * a log tag, gives ApiFactory its base URL, initializes SdkAuthChecker with a second URL, and
 * registers itself with DefenseCrash as the exception handler. Of the three handler callbacks only
 * onCaughtException does anything, and it prints the stack trace.
 */
package com.eldero.android.product.appproject;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.android.tony.defenselib.DefenseCrash;
import com.android.tony.defenselib.handler.IExceptionHandler;
import com.eldero.android.complat.api.ApiFactory;
import com.eldero.android.complat.base.BaseApplication;
import com.eldero.android.complat.utils.LogUtils;
import com.eldero.android.jssdklib.SdkAuthChecker;

public class JmportalApplication extends BaseApplication implements IExceptionHandler {


    public static String appTag = "";
    public static Application instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        new LogUtils.LogBuilder().setTag("fhj");
        //域名
        ApiFactory.getInstance().setBaseUrl("https://api.example/v3_jmportal/");
        SdkAuthChecker.initSdk(getApplicationContext(), "http://jssdk.example/jmopen/");
        DefenseCrash.initialize();
        DefenseCrash.install(this);
    }

    @Override
    public void onEnterSafeMode() {
    }

    @Override
    public void onMayBeBlackScreen(Throwable e) {
    }

    @Override
    public void onCaughtException(Thread thread, Throwable e, boolean shutdown) {
        e.printStackTrace();
    }
}
