/*
 * Checks the app's two routing tables. FragmentFactory.createChannelFragment picks a fragment
 * class from a ChannelBean, and ItemNavigator.navigate picks the screen to start from an InfoBean.
 * The helper builders set only the fields a branch reads and fix the rest. Each outcome is read
 * back as a class: the fragment's runtime class, or the component of the next intent Robolectric's
 * shadow recorded. A third test starts WrapFragmentActivity as a special topic opened from a push
 * and checks that back goes to the home screen.
 */
package com.eldero.android.product.component;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.eldero.android.jssdklib.intent.WebViewFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.StartSupport;
import com.eldero.android.product.appproject.AboutUsActivity;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.article.ArticleWebviewActivity;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.fragment.ColumnLevelFragment;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.columnwithinfo.CardInfoListFragment;
import com.eldero.android.product.component.columnwithinfo.ColumnInfoListFragment;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.infolist.fragment.InfoListBannerNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListStaggeredFragment;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.component.singleinfo.SingleInfoFragment;
import com.eldero.android.product.component.traffic.lbsMap.LBSMapActivity;
import com.eldero.android.product.component.traffic.lbsStreet.LBSStreetActivity;
import com.eldero.android.product.zrzyb.mine.ZRmineFragment;
import com.eldero.android.product.zrzyb.service.ZRServiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * The six parameters are the fields the factory branches on; id is always "7" and issearch
     * always "1", and a null argument passes null to that setter.
     */
    private static ChannelBean channel(String type, String channeltype, String name, String coltype, String inventtype, String commontype) {
        ChannelBean bean = new ChannelBean();
        bean.setId("7");
        bean.setType(type);
        bean.setChanneltype(channeltype);
        bean.setName(name);
        bean.setColtype(coltype);
        bean.setInventtype(inventtype);
        bean.setCommontype(commontype);
        bean.setIssearch("1");
        return bean;
    }

    /**
     * Only the runtime class is compared, so a plain Fragment result stands for the factory's
     * blank page.
     */
    private static Class<?> of(ChannelBean bean) {
        return FragmentFactory.createChannelFragment(bean).getClass();
    }

    /** Every channel type and column style reaches the fragment it names; the others stay blank. */
    @Test
    public void fragmentFactoryBranches() {
        // Type "0" branches on channeltype: "1" scroll, "2" level, and an unknown "9" gives a
        // plain Fragment.
        assertEquals(ColumnScrollFragment.class, of(channel("0", "1", "栏目", null, null, null)));
        assertEquals(ColumnLevelFragment.class, of(channel("0", "2", "栏目", null, null, null)));
        assertEquals(Fragment.class, of(channel("0", "9", "栏目", null, null, null)));
        // Types "2" and "8" both give ZRmineFragment.
        assertEquals(ZRmineFragment.class, of(channel("2", null, "我的", null, null, null)));
        assertEquals(ZRServiceFragment.class, of(channel("3", null, "服务号", null, null, null)));
        // For type "3" the name decides: "服务号" gives ZRServiceFragment, while "服务" gives a blank
        // Fragment.
        assertEquals(Fragment.class, of(channel("3", null, "服务", null, null, null)));
        assertEquals(ZRmineFragment.class, of(channel("8", null, "其他", null, null, null)));

        // With type "1", coltype "1" and inventtype "1", the name decides between WebViewFragment
        // ("首页") and a blank page ("新闻"); inventtype "2" and "3" pick the column and card lists.
        assertEquals(WebViewFragment.class, of(channel("1", null, "首页", "1", "1", null)));
        assertEquals(Fragment.class, of(channel("1", null, "新闻", "1", "1", null)));
        assertEquals(ColumnInfoListFragment.class, of(channel("1", null, "新闻", "1", "2", null)));
        assertEquals(CardInfoListFragment.class, of(channel("1", null, "新闻", "1", "3", null)));
        // Coltype "2" branches on commontype: "2" banner list, "3" single info, "4" staggered, "1"
        // plain list.
        assertEquals(InfoListBannerNewFragment.class, of(channel("1", null, "新闻", "2", null, "2")));
        assertEquals(SingleInfoFragment.class, of(channel("1", null, "新闻", "2", null, "3")));
        assertEquals(InfoListStaggeredFragment.class, of(channel("1", null, "新闻", "2", null, "4")));
        assertEquals(InfoListNewFragment.class, of(channel("1", null, "新闻", "2", null, "1")));
        assertEquals(WebViewFragment.class, of(channel("1", null, "办事", "3", null, null)));
        assertEquals(Fragment.class, of(channel("1", null, "其他", "5", null, null)));
    }

    /**
     * Every call uses the same zone id, zone name and URL, so only infoType, poiType and
     * poiLocation change the route.
     */
    private static String opened(Activity from, String infoType, String poiType, String poiLocation) {
        InfoBean info = new InfoBean();
        info.setInfoType(infoType);
        info.setPoiType(poiType);
        info.setPoiLocation(poiLocation);
        info.setZoneId("9");
        info.setZoneName("专题");
        info.setUrl("http://portal.example/v.mp4");
        ItemNavigator.navigate(from, info, "");
        // getNextStartedActivity removes the intent it returns, so each call sees only its own
        // navigation, and null means nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Every info type opens the screen it names; a place without "a,b" coordinates opens nothing. */
    @Test
    public void itemNavigatorBranches() {
        // AboutUsActivity serves only as a started activity to navigate from.
        Activity from = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals(ArticleWebviewActivity.class.getName(), opened(from, "5", null, null));
        assertEquals(PhotoBrowseActivity.class.getName(), opened(from, "4", null, null));
        assertEquals(ArticleActivity.class.getName(), opened(from, "6", null, null));
        // Info type "7" branches on poiType: "3" street view, "1" map, both with a comma-separated
        // coordinate pair.
        assertEquals(LBSStreetActivity.class.getName(), opened(from, "7", "3", "118.78,32.04"));
        assertEquals(LBSMapActivity.class.getName(), opened(from, "7", "1", "118.78,32.04"));
        // "118.78" has no comma, so no coordinate pair can be read and nothing starts.
        assertNull(opened(from, "7", "1", "118.78"));
        // Types "8" and "9" both open the wrapper screen.
        assertEquals(WrapFragmentActivity.class.getName(), opened(from, "8", null, null));
        assertEquals(WrapFragmentActivity.class.getName(), opened(from, "9", null, null));
        assertEquals(ArticleActivity.class.getName(), opened(from, "1", null, null));
    }

    /** A special topic shows its list under its name; opened from a push, back goes to AppConfig.homeActivityClassName. */
    @Test
    public void wrapShowsSpecialTopicAndPushBackGoesHome() throws Exception {
        // The server and the app's database are set up before the wrapper's list fragment loads
        // its data.
        StartSupport.server();
        StartSupport.splashSetup();
        Activity from = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Passes id "9", name "专题", the number 2 as given, and the source "push", which is what
        // sends back to the home screen.
        WrapFragmentActivity.startSpecialTopic(from, "9", "专题", 2, "push");
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The screen is built from the captured intent, so it gets exactly the extras
        // startSpecialTopic put in.
        ActivityController<WrapFragmentActivity> controller = Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup();
        WrapFragmentActivity wrap = controller.get();
        // The topic list is hosted in wrap_fl, and the toolbar shows the topic name passed above.
        assertTrue(wrap.getSupportFragmentManager().findFragmentById(R.id.wrap_fl) instanceof InfoListNewFragment);
        assertTrue(StartSupport.visibleTexts(wrap.findViewById(R.id.top_toolbar)).contains("专题"));

        // Back on a push-opened screen starts AppConfig.homeActivityClassName and finishes the
        // wrapper.
        wrap.onBackPressed();
        assertEquals(AppConfig.homeActivityClassName, shadowOf(wrap).getNextStartedActivity().getComponent().getClassName());
        // Pins the home constant to the main screen's class name, so a change to it fails here.
        assertEquals("com.eldero.android.product.appproject.MainActivity", AppConfig.homeActivityClassName);
        assertTrue(wrap.isFinishing());
    }
}
