/*
 * Drives the mine fragment, hosted in a bare AppCompatActivity, through one whole session against
 * the test server. While logged out, the favourites row sends to the login screen and the settings
 * row opens settings. After a password login made through ZrLoginTest.typeLogin, the header shows
 * the masked name and favourites opens. A header tap then goes through a gallery pick whose result
 * is fed back, which uploads a head image. A logout then brings the "立即登录" placeholder back. setUp
 * starts the server and database and logs out first, so no user is left over from an earlier test.
 */
package com.eldero.android.product.zrzyb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.StartSupport;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.util.MaskUtils;
import com.eldero.android.product.zrzyb.mine.ZRmineFragment;
import com.eldero.android.product.zrzyb.mine.activity.ZRLoginActivity;
import com.eldero.android.product.zrzyb.mine.activity.ZRSettingActivity;
import com.eldero.android.product.zrzyb.mine.mvp.UserInfoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab: entries gated by login, the user shown after a password login, the head image upload. */
@RunWith(RobolectricTestRunner.class)
public class ZrMineTest {

    @Before
    public void setUp() throws Exception {
        ZrSupport.server();
        new UserInfoModel().logout();
    }

    /**
     * Pops the next activity the host started from Robolectric's queue, so each click must be
     * checked before the next one; a click that started nothing gives null here and a
     * NullPointerException.
     */
    private static String nextStarted(AppCompatActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mineTabSendsToLoginUntilAPasswordLoginThenShowsTheUser() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ZRmineFragment mine = new ZRmineFragment();
        // commitNow attaches the fragment synchronously, so its views exist for the lookups that
        // follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        View root = host.findViewById(R.id.backgroundtop_rl).getRootView();
        TextView name = root.findViewById(R.id.user_name);
        assertEquals("立即登录", name.getText().toString());
        root.findViewById(R.id.mycollect_rl).performClick();
        assertEquals(ZRLoginActivity.class.getName(), nextStarted(host));
        root.findViewById(R.id.set_rl).performClick();
        assertEquals(ZRSettingActivity.class.getName(), nextStarted(host));

        // The name view was taken before the login, so the await below can pass only if the
        // fragment updates its own header once the login screen finishes.
        ZRLoginActivity login = ZrLoginTest.typeLogin("zhangsan", "Zs123456");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(StartSupport.await(login::isFinishing));

        assertTrue(StartSupport.await(() -> MaskUtils.maskHalf("张三丰").equals(name.getText().toString())));
        assertEquals("zhangsan", new UserInfoModel().getCurrentUser().getLoginName());
        root.findViewById(R.id.mycollect_rl).performClick();
        assertEquals(FavoriteActivity.class.getName(), nextStarted(host));
        // a logged-in header tap picks a picture from the gallery; the picked one is uploaded as the head image
        root.findViewById(R.id.login_rl).performClick();
        // The pick is started for a result, so it is read from the for-result queue; receiveResult
        // below answers that same intent.
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // An 800x1200 bitmap compressed to JPEG gives real image bytes, registered under the
        // picked URI so the app's content resolver can open them.
        Bitmap bitmap = Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(host.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The toast text is the only sign the upload is done, so the head URL is read from the
        // stored user only after it appears.
        assertTrue(StartSupport.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
        String headUrl = new UserInfoModel().getCurrentUser().getHeadUrl();
        assertTrue(headUrl, headUrl.startsWith("http"));

        // The logout is made on a fresh model rather than through the UI, so the await gives the
        // fragment time to restore its header by itself.
        new UserInfoModel().logout();
        assertTrue(StartSupport.await(() -> "立即登录".equals(name.getText().toString())));
    }

}
