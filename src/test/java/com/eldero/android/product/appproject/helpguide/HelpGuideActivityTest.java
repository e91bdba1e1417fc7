/*
 * Drives the help guide screen under Robolectric, started with the page list from the test
 * server's seed JSON, and checks its indicator dots, its link taps and its hand-over to the main
 * screen. A server is taken from StartSupport before each test, and launch builds the starting
 * intent from that server's start.guide.pages. The second test swaps that list for an empty one
 * and puts the original back in a finally block, so a failed assertion does not leave it empty.
 * Auto-play timing is driven by idling the main looper for simulated seconds, not by waiting in
 * real time.
 */
package com.eldero.android.product.appproject.helpguide;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.eldero.android.product.R;
import com.eldero.android.product.StartSupport;
import com.eldero.android.product.appproject.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import server.PortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpGuideActivityTest {
    /**
     * The server whose seed holds start.guide.pages; launch reads that list and the bundled-pages
     * test edits it in place.
     */
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so each test reads the seed of the server obtained here.
        server = StartSupport.server();
    }

    /** Started as the splash starts it: with the guide list findguide.do gave (parsed as SplashPresenter does). */
    private ActivityController<HelpGuideActivity> launch() {
        ArrayList<GuideItem> items = new ArrayList<>();
        // Each seed page is serialised back to a string and parsed by Gson into a GuideItem,
        // keeping seed order; a seed with three pages gives three items, which is the count of 3
        // asserted below.
        for (JsonElement page : server.seed.getAsJsonObject("start").getAsJsonObject("guide").getAsJsonArray("pages")) {
            items.add(new Gson().fromJson(page.toString(), GuideItem.class));
        }
        // The list goes in as the parcelable extra "IMGS", so GuideItem must be Parcelable.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpGuideActivity.class).putParcelableArrayListExtra("IMGS", items);
        // setup() takes the screen through create, start and resume, so it is showing before the
        // test touches it.
        return Robolectric.buildActivity(HelpGuideActivity.class, intent).setup();
    }

    /**
     * The server's guide pages: dots, a tap on a linked page opens it (pausing the auto-play until the guide is
     * back), auto-play past the last page opens the main screen.
     */
    @Test
    public void serverPagesPlayIntoMain() {
        ActivityController<HelpGuideActivity> controller = launch();
        HelpGuideActivity guide = controller.get();
        ViewPager pager = guide.findViewById(R.id.guidePages);
        // One adapter page per seed page, and one indicator child per page in the next check.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((LinearLayout) guide.findViewById(R.id.ll_indicator)).getChildCount());

        // Selecting page 1 and idling the looper lets the pager settle before a child is clicked.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The click goes to the pager's second child, which the test takes to be the linked page.
        pager.getChildAt(1).performClick();
        Intent link = shadowOf(guide).getNextStartedActivity();
        // The linked page's address arrives in the "URL" extra.
        assertEquals("http://portal.example/v3_jmportal/guide/news.html", link.getStringExtra("URL"));
        // getNextStartedActivity already took the link intent off the queue, so a null after seven
        // simulated seconds means auto-play started nothing while the linked page was open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(shadowOf(guide).getNextStartedActivity());

        // Pausing and resuming stands for coming back from the linked page; only after this is
        // auto-play expected to go on.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // Another seven seconds carry auto-play past the last page, and the only new start must be
        // the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /** An empty guide list (findguide.do answers []) gives the bundled pages; only a tap on the last one opens the main screen. */
    @Test
    public void bundledPagesWhenServerHasNone() {
        // The original array is held in pages so the finally block can put it back.
        JsonObject config = server.seed.getAsJsonObject("start").getAsJsonObject("guide");
        com.google.gson.JsonArray pages = config.getAsJsonArray("pages");
        config.add("pages", new com.google.gson.JsonArray());
        try {
            HelpGuideActivity guide = launch().get();
            ViewPager pager = guide.findViewById(R.id.guidePages);
            // The bundled-page adapter can appear after setup returns, so its type is polled with
            // StartSupport.await.
            assertTrue(StartSupport.await(() -> pager.getAdapter() instanceof GuideResPagerAdapter));
            pager.getChildAt(0).performClick();
            // A tap on the first bundled page must start nothing.
            assertNull(shadowOf(guide).getNextStartedActivity());
            // Jumping to index 2 without animation, then idling, lays out the last page.
            pager.setCurrentItem(2, false);
            shadowOf(Looper.getMainLooper()).idle();
            // Every child the pager holds is clicked, since which child is the last page is not
            // fixed; only the last page starts something, so the single queued intent must be the
            // main screen.
            for (int i = 0; i < pager.getChildCount(); i++) {
                pager.getChildAt(i).performClick();
            }
            assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
            assertTrue(guide.isFinishing());
        } finally {
            // Restores the seed list whether or not the assertions passed.
            config.add("pages", pages);
        }
    }
}
