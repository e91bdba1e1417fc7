/*
 * Callbacks the splash presenter uses to push the ad text, background image, guide list and
 * image-save result into SplashActivity.
 */
package com.eldero.android.product.component.splash;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.appproject.helpguide.GuideItem;

import java.util.ArrayList;

interface SplashView extends BaseView {
    
    void showAd(SplashEntity result);

    void showSaveSuccess();

    void showSaveFailed();

    void showGuideList(ArrayList<GuideItem> guideList);

    void showBgImage(String bgUrl);
}
