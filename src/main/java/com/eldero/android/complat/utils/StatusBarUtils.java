/*
 * Sets the status bar colour, transparency, icon shade and visibility on an activity's window, and
 * measures its height. The colour and transparent setters clear translucency, enable bar
 * background drawing, and then delegate the icon shade to setStatusBarLightMode.
 */
package com.eldero.android.complat.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Colours the status bar; lightMode gives dark icons for a light bar. */
    public static void setStatusBarColor(Activity activity, int color, boolean lightMode) {
        Window window = activity.getWindow();
        // A translucent status bar would override the colour set below, so the flag is cleared
        // first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setStatusBarLightMode(activity, lightMode);
    }

    /** Lays the content under a transparent status bar; lightMode gives dark icons. */
    public static void setTransparent(Activity activity, boolean lightMode) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // OR keeps the existing flags. LAYOUT_FULLSCREEN lays the content under the status bar,
        // and LAYOUT_STABLE keeps the insets fixed as bars show and hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        setStatusBarLightMode(activity, lightMode);
    }

    /** Dark status bar icons when lightMode, light icons otherwise. */
    public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
        // The light status bar flag exists only from API 23 (M), so older devices and a null
        // activity keep their current icons.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Sets or clears only the light bar bit and leaves every other visibility flag as it was.
        flags = lightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** Shows or hides the status bar (full screen). */
    public static void setStatusBarVisibility(Activity activity, boolean visible) {
        if (visible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // FLAG_FULLSCREEN hides the status bar, and clearing it shows the bar again.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Status bar height in pixels. */
    public static int getStatusBarHeight() {
        android.content.res.Resources res = SdkInitializer.getApp().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found, and 24 dp is used instead, about
        // 63 px at density 2.625.
        return id > 0 ? res.getDimensionPixelSize(id) : DensityUtils.dp2px(24);
    }
}
