// Stand-in for the maker's SDK window set-up of a web container screen, written from its callers (also named
// com.jssdk.core.common.WindowHelper.applyWindowFlags and an obfuscated b.b.a.b.c_2.a): hardware acceleration
// for the page, and the window resizes above the soft keyboard so focused page inputs stay visible.
package lib.core.base.util;

import android.app.Activity;
import android.view.WindowManager;

public class ActivityUtils {
    public static void setup(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
