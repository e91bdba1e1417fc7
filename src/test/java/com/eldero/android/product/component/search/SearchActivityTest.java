/*
 * Robolectric tests cover SearchActivity and SearchMoreActivity: hot words, split results for apps
 * and infos, opening an app, the "more" row, rejection of blank keywords, search history ordering
 * and clearing, and paged loading of the info results. Each screen is built fresh and driven
 * through its views, and text lookups are polled because results load asynchronously. History
 * state is checked both on screen and in the GreenDao search-history table.
 */
package com.eldero.android.product.component.search;

import android.content.Intent;
import android.widget.EditText;

import com.eldero.android.product.R;
import com.eldero.android.product.StartSupport;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.util.GreenDaoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.eldero.android.product.component.FeaturesSupport.awaitText;
import static com.eldero.android.product.component.FeaturesSupport.findText;
import static com.eldero.android.product.component.FeaturesSupport.layout;
import static com.eldero.android.product.component.FeaturesSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Runs before every test so each activity is built after FeaturesSupport.start().
     */
    @Before
    public void setUp() throws Exception {
        com.eldero.android.product.component.FeaturesSupport.start();
    }

    /**
     * Builds and sets up a new SearchActivity; every call gives a separate instance.
     */
    private SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("resourceid", "")).setup().get();
    }

    /**
     * Fills the search box and taps the search button, the same path a user takes.
     */
    private void search(SearchActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.search_et)).setText(keyword);
        activity.findViewById(R.id.search_tv).performClick();
    }

    @Test
    public void searchShowsAppsAndInfosOpensAnAppAndKeepsHistory() {
        SearchActivity activity = open();
        // The hot words load without any search, so this wait confirms the screen's initial
        // request.
        assertTrue("hot words", awaitText(activity, "公积金"));
        search(activity, "社保");
        assertTrue(awaitText(activity, "查看更多新闻信息"));
        // apps (all three matching, num=3) then the first three infos
        for (String text : new String[]{"服务应用", "社保查询", "社保缴费记录", "查看更多服务应用", "新闻信息", "社保卡办理指南", "城乡居民社保参保提醒"}) {
            assertTrue(text, findText(layout(activity), text) != null);
        }
        // Only three infos are listed on the page, so a fourth matching info must be absent.
        assertNull(findText(layout(activity), "社保待遇资格认证"));

        assertTrue(tapText(activity, "社保查询"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppWebviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://portal.example/v3_jmportal/resources/lightapps/apps/social_security/index.html", started.getStringExtra("URL"));
        assertEquals("a01", started.getStringExtra("app_id"));
        assertEquals("社保查询", started.getStringExtra("app_name"));
        // an empty search keeps the results and the keyword that their "more" row opens with
        search(activity, " ");
        // A whitespace-only keyword is rejected like an empty one, and the earlier results stay on
        // screen.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(tapText(activity, "查看更多新闻信息"));
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchMoreActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("社保", started.getStringExtra("keyword"));
        assertEquals(SearchMoreActivity.TYPE_INFO, started.getStringExtra("type"));

        // Two more searches leave "公积金" then "社保" in history, with "社保" the newer one.
        search(activity, "公积金");
        assertTrue(awaitText(activity, "公积金提取新规"));
        search(activity, "社保");
        assertTrue(awaitText(activity, "社保卡办理指南"));

        // a new visit lists the history newest first, then "清空历史" really clears it
        SearchActivity again = open();
        assertTrue(awaitText(again, "历史记录"));
        List<String> texts = StartSupport.visibleTexts(layout(again));
        // The newest entry must appear earlier in the visible text order.
        assertTrue(texts.toString(), texts.indexOf("社保") < texts.indexOf("公积金"));
        assertTrue(tapText(again, "清空历史"));
        assertEquals(0, GreenDaoManager.getInstance().getSearchHistoryDao().queryBuilder().list().size());
        assertTrue(StartSupport.await(() -> findText(layout(again), "历史记录") == null));
    }

    @Test
    public void emptyKeywordOnlyToasts() {
        SearchActivity activity = open();
        search(activity, "");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // A rejected keyword writes nothing to the history table.
        assertEquals(0, GreenDaoManager.getInstance().getSearchHistoryDao().queryBuilder().list().size());
    }

    /** Pulls the list up past its end, as a finger would, to ask for the next page. */
    private static void dragUp(android.view.View layout) {
        // All events share one start time; the finger goes down at y=1500, moves up in 100 px
        // steps, and lifts at y=300.
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 500, 1500, 0));
        // Twelve moves run from 1400 down to 300, which is enough travel to pull past the list's
        // end.
        for (int y = 1400; y >= 300; y -= 100) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 500, 300, 0));
    }

    @Test
    public void moreInfosPageOnTheSameSize() {
        Intent intent = new Intent().putExtra("resourceid", "").putExtra("keyword", "社保").putExtra("type", SearchMoreActivity.TYPE_INFO);
        SearchMoreActivity activity = Robolectric.buildActivity(SearchMoreActivity.class, intent).setup().get();
        assertTrue(awaitText(activity, "社保卡办理指南"));
        SeachMoreInfoAdapter adapter = (SeachMoreInfoAdapter) ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.info_rv)).getAdapter();
        // The first page holds 15 of the matching infos.
        assertTrue(StartSupport.await(() -> adapter.getItemCount() == 15));
        // the 18 matching infos: page 2 of 15 brings the last 3, none skipped
        dragUp(activity.findViewById(R.id.home_refresh_layout));
        // 15 + 3 = 18: the second page adds only the remaining three.
        assertTrue(StartSupport.await(() -> adapter.getItemCount() == 18));
    }
}
