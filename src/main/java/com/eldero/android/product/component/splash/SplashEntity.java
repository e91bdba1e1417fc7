package com.eldero.android.product.component.splash;

import java.util.List;

/**
 * The splash configuration splash.do answers: the flag naming the current splash, its pictures
 * and the login type.
 */
public class SplashEntity {
    private String flag;
    private String logintype;
    private List<PicsBean> pics;

    public String getFlag() {
        return flag;
    }

    public String getLogintype() {
        return logintype;
    }

    public List<PicsBean> getPics() {
        return pics;
    }
}
