/*
 * Tests the collect icon of the light-app web screen. open builds the activity with the page URL,
 * title, app id and app name extras. While logged out, a tap starts the login screen that the
 * login_type preference picks. While logged in, a tap toggles the icon's selected state, posts
 * once on the RxBus "collect" tag, and stores the state on the server, which a newly opened screen
 * reads back.
 */
package com.eldero.android.product.component.lightapp;

import android.content.Intent;
import android.view.View;

import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.StartSupport;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.activity.UserCommonLogin;
import com.eldero.android.product.component.user.activity.UserPhoneLogin;
import com.eldero.android.product.util.GreenDaoManager;
import com.eldero.android.product.util.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppWebviewActivityTest {

    @Before
    public void setUp() throws Exception {
        // Started before every test so that the screen's server calls and stores are ready.
        com.eldero.android.product.component.FeaturesSupport.start();
    }

    private static AppWebviewActivity open() {
        Intent intent = new Intent().putExtra("URL", "https://portal.example/v3_jmportal/resources/lightapps/apps/social_security/index.html")
                .putExtra("TITLE", "社保查询").putExtra("app_id", "a01").putExtra("app_name", "社保查询").putExtra("isCollect", "");
        return Robolectric.buildActivity(AppWebviewActivity.class, intent).setup().get();
    }

    @Test
    public void loggedOutCollectOpensTheLoginChosenByLoginType() {
        AppWebviewActivity activity = open();
        activity.findViewById(R.id.top_collect_iv).performClick();
        // With no login_type stored, the phone login is started; getNextStartedActivity consumes
        // that intent, so the next check sees only the second start.
        assertEquals(UserPhoneLogin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The same activity is reused, so the preference is read again on each tap, not only at
        // creation.
        PrefsHelper.getInstance().put("login_type", "2");
        activity.findViewById(R.id.top_collect_iv).performClick();
        assertEquals(UserCommonLogin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInCollectToggles() {
        UserInfoBean user = new UserInfoBean();
        user.setLoginid("13800000000");
        user.setName("手机用户");
        user.setType("1");
        // A stored user row is what makes the screen treat the visitor as logged in.
        GreenDaoManager.getInstance().getUserInfoBeanDao().insertOrReplace(user);
        List<Object> events = new ArrayList<>();
        // Every event on the "collect" tag is added to the list, so the counts of 1 and then 2
        // show exactly one event per toggle.
        RxBus.getInstance().observeTag("collect").subscribe(events::add);

        AppWebviewActivity activity = open();
        View collect = activity.findViewById(R.id.top_collect_iv);
        assertFalse(collect.isSelected());
        collect.performClick();
        // The selected state is polled because it changes only once the server has replied.
        assertTrue(StartSupport.await(collect::isSelected));
        assertEquals(1, events.size());
        // a new visit reads the collected state from the server
        AppWebviewActivity again = open();
        // The new screen shows the icon selected without any tap, from the server's reply.
        assertTrue(StartSupport.await(() -> again.findViewById(R.id.top_collect_iv).isSelected()));
        again.findViewById(R.id.top_collect_iv).performClick();
        assertTrue(StartSupport.await(() -> !again.findViewById(R.id.top_collect_iv).isSelected()));
        assertEquals(2, events.size());
    }
}
