/*
 * Runs the settings screen once with a logged-in user. A 2048-byte file in the image disk cache
 * must show as "2.00KB", and the size text must be empty after the clear dialog is confirmed. The
 * three font choices must store 0 or 2 under font_pos and switch the two divider lines. Confirming
 * logout must finish the activity and empty the stored user.
 */
package com.eldero.android.product.zrzyb;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.StartSupport;
import com.eldero.android.product.zrzyb.mine.activity.ZRSettingActivity;
import com.eldero.android.product.zrzyb.mine.mvp.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The settings screen: cache size and clearing, font size choice, logout. */
@RunWith(RobolectricTestRunner.class)
public class ZrSettingTest {

    @Test
    public void settingsShowCacheSizeClearItPickAFontAndLogOut() throws Exception {
        ZrSupport.server();
        assertTrue(ZrSupport.login("zhangsan", "Zs123456"));
        // The file is written before the activity is built so that it is counted in the size shown
        // on opening: 2048 bytes / 1024 gives the "2.00KB" text.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture"))) {
            out.write(new byte[2048]);
        }

        ZRSettingActivity setting = Robolectric.buildActivity(ZRSettingActivity.class).setup().get();
        TextView size = setting.findViewById(R.id.cache_size_tv);
        assertTrue(StartSupport.await(() -> "2.00KB".equals(size.getText().toString())));
        assertEquals("zhangsan", ((TextView) setting.findViewById(R.id.username_tv)).getText().toString());
        // Clearing goes through a confirm dialog whose positive button the test presses;
        // afterwards the size text is expected to be empty, not a zero size.
        setting.findViewById(R.id.clear_cache_rl).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StartSupport.await(() -> size.getText().toString().isEmpty()));

        View lineXiao = setting.findViewById(R.id.line_xiao);
        View lineZhong = setting.findViewById(R.id.line_zhong);
        // As asserted: xiao hides line_xiao and shows line_zhong, zhong hides both lines, and da
        // shows line_xiao and hides line_zhong; because the read default is 1, the values 0 and 2
        // prove a write, while zhong's stored value is not checked.
        setting.findViewById(R.id.xiao).performClick();
        assertEquals(0, PrefsHelper.getInstance().getInt("font_pos", 1));
        assertEquals(View.GONE, lineXiao.getVisibility());
        assertEquals(View.VISIBLE, lineZhong.getVisibility());
        setting.findViewById(R.id.zhong).performClick();
        assertEquals(View.GONE, lineXiao.getVisibility());
        assertEquals(View.GONE, lineZhong.getVisibility());
        setting.findViewById(R.id.da).performClick();
        assertEquals(2, PrefsHelper.getInstance().getInt("font_pos", 1));
        assertEquals(View.VISIBLE, lineXiao.getVisibility());
        assertEquals(View.GONE, lineZhong.getVisibility());

        // Logout also waits for the dialog's positive button; after it, both the model's current
        // user and the "userinfo" entry in the "user_info" prefs must be empty.
        setting.findViewById(R.id.logout_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StartSupport.await(setting::isFinishing));
        assertNull(new UserInfoModel().getCurrentUser());
        assertEquals("", PrefsHelper.getInstance("user_info").getString("userinfo", ""));
    }
}
