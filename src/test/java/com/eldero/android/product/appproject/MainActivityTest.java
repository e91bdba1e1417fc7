/*
 * Tests MainActivity's home against the StartSupport server, with the splash's device id and
 * database setup done before each test. It covers the tabs built from first.do, the "更多" dialog
 * that opens overflow channels in WrapFragmentActivity, the two-press exit, the reload text after
 * a failed first.do, and a scan result opening its address. Tab labels are read from each tab's
 * custom view, and the first tab's fragment is found by its tag in the HomeCenterFragment's child
 * manager.
 */
package com.eldero.android.product.appproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.StartSupport;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.ContentSupport;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListBannerNewFragment;
import com.eldero.android.product.widget.TabMoreDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        StartSupport.server();
        StartSupport.splashSetup();
    }

    private static List<String> tabTexts(TabLayout tabs) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab carries a custom view, and its label is the text of tab_tv inside it.
            texts.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_tv)).getText().toString());
        }
        return texts;
    }

    /**
     * The home: first.do's six channels give four tabs and "更多"; the first tab shows its channel's
     * fragment; "更多" lists the other two and a tap opens one in its own screen; back twice leaves.
     */
    @Test
    public void homeTabsFromFirstDo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        // first.do is answered on an io thread, so the test waits. Six channels give four channel
        // tabs plus "更多", five in all.
        assertTrue(StartSupport.await(() -> tabs.getTabCount() == 5));
        assertEquals("[首页, 栏目, 服务号, 专题, 更多]", tabTexts(tabs).toString());
        HomeCenterFragment home = (HomeCenterFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fram);
        // The first tab's fragment is added under tag "1" in HomeCenterFragment's child fragment
        // manager.
        Fragment first = home.getChildFragmentManager().findFragmentByTag("1");
        assertTrue(first instanceof InfoListBannerNewFragment);
        assertEquals("101", channelArgument(first));

        // Index 4 is "更多". Selecting it opens TabMoreDialog instead of showing a fragment.
        tabs.getTabAt(4).select();
        Dialog more = ShadowDialog.getLatestDialog();
        assertTrue(more instanceof TabMoreDialog && more.isShowing());
        GridView grid = more.findViewById(R.id.dialog_more_gridview);
        // Six channels minus the four shown as tabs leave two in the grid.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("办事", ((ChannelBean) grid.getAdapter().getItem(0)).getName());
        // Position 1 is the second overflow channel, "我的". It is passed to WrapFragmentActivity as
        // a parcelable inside the BUNDLE_CHANNEL bundle.
        grid.performItemClick(null, 1, 1);
        Intent wrap = shadowOf(main).getNextStartedActivity();
        assertEquals(WrapFragmentActivity.class.getName(), wrap.getComponent().getClassName());
        ChannelBean chosen = wrap.getBundleExtra("BUNDLE_CHANNEL").getParcelable("CHANNEL_ENTITY");
        assertEquals("我的", chosen.getName());

        ContentSupport.later();
        // The first back press only shows the toast and keeps the activity. The second press
        // finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** first.do unreachable and nothing cached: the reload text; a tap on it asks again and builds the tabs. */
    @Test
    public void reloadAfterFailedFirstDo() throws Exception {
        String server = System.getProperty("jmportal.server");
        System.setProperty("jmportal.server", "http://127.0.0.1:9");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView reload = main.findViewById(R.id.home_reload_tv);
        assertTrue(StartSupport.await(reload::isShown));
        // The server address is put back before the tap, so the retry reaches the server and
        // builds the five tabs.
        System.setProperty("jmportal.server", server);
        reload.performClick();
        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        assertTrue(StartSupport.await(() -> tabs.getTabCount() == 5));
        assertFalse(reload.isShown());
    }

    /** A scan result (request code AppConfig.styleType2) opens the scanned address. */
    @Test
    public void scanResultOpensItsUrl() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // AppConfig.styleType2 is used as the scan request code. The activity toasts the result
        // with a "main:" prefix and starts a screen with it in the URL extra.
        main.onActivityResult(AppConfig.styleType2, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://portal.example/scan/1.html"));
        assertEquals("main:http://portal.example/scan/1.html", ShadowToast.getTextOfLatestToast());
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("http://portal.example/scan/1.html", web.getStringExtra("URL"));
    }

    /**
     * Looks through every argument value, whatever its key, for "101". It returns "101" when one
     * matches and null otherwise, so the test does not depend on the key the fragment uses.
     */
    private static String channelArgument(Fragment fragment) {
        for (String key : fragment.getArguments().keySet()) {
            if ("101".equals(String.valueOf(fragment.getArguments().get(key)))) {
                return "101";
            }
        }
        return null;
    }
}
