/*
 * On process start, configures a LogBuilder with the tag "complat" and passes the application to
 * SdkInitializer.init.
 */
package com.eldero.android.complat.base;

import android.app.Application;

import com.eldero.android.complat.utils.LogUtils;
import com.eldero.android.complat.utils.SdkInitializer;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new LogUtils.LogBuilder()
                .setTag("complat");
        SdkInitializer.init(this);
    }
}
