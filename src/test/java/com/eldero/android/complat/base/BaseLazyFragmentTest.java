/*
 * Checks the order in which BaseLazyFragment calls its hooks for a page that is added hidden, then
 * shown, then taken through the host's pause and resume. Page records each hook's name in calls,
 * and the test compares that list as a string after each phase.
 */
package com.eldero.android.complat.base;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.eldero.android.complat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseLazyFragmentTest {

    public static class Page extends BaseLazyFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onFirstVisible() {
            calls.add("first");
        }

        @Override
        protected void onVisible() {
            calls.add("visible");
        }

        @Override
        public void onInvisible() {
            calls.add("invisible");
        }

        @Override
        protected int getLayoutId() {
            // Any existing layout works here; the assertions look only at the call list.
            return R.layout.jm_tip_dialog_layout;
        }

        @Override
        protected void initData() {
            calls.add("data");
        }

        @Override
        protected void initListeners() {
        }
    }

    /** A pager page: hidden when added, shown later, then the screen pauses and resumes. */
    @Test
    public void pageLoadsOnFirstShowAndFollowsPauseAndResume() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Page page = new Page();
        // Hiding the page before it is added makes the add run initData alone.
        page.setUserVisibleHint(false);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals("[data]", page.calls.toString());

        page.setUserVisibleHint(true);
        controller.pause();
        controller.resume();
        page.setUserVisibleHint(false);
        // The first show records only "first", not "visible"; pause then adds "invisible", resume
        // adds "visible", and hiding adds "invisible" again.
        assertEquals("[data, first, invisible, visible, invisible]", page.calls.toString());
    }
}
