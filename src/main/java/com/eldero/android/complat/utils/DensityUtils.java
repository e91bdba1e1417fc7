/*
 * Converts density-independent pixels to screen pixels.
 */
package com.eldero.android.complat.utils;

public final class DensityUtils {

    private DensityUtils() {
    }

    /** dp to pixels, rounded. */
    public static int dp2px(float dp) {
        // Adding 0.5 before truncation rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5,
        // which is 28.
        return (int) (dp * SdkInitializer.getApp().getResources().getDisplayMetrics().density + 0.5f);
    }
}
