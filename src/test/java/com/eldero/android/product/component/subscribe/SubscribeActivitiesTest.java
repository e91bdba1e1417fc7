/*
 * Robolectric tests cover the subscription screens: adding a classify's info from
 * SubscribeListActivity, seeing it appear in SubscribeMyListActivity, pinning it and cancelling it
 * through the long-press dialog, and the rollback when the server refuses. Stored state is checked
 * through the GreenDao MySubscribe table, and each screen's view state is checked with polled text
 * and visibility lookups.
 */
package com.eldero.android.product.component.subscribe;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.eldero.android.product.R;
import com.eldero.android.product.StartSupport;
import com.eldero.android.product.component.subscribe.activity.SubscribeListActivity;
import com.eldero.android.product.component.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.product.util.GreenDaoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.eldero.android.product.component.FeaturesSupport.awaitText;
import static com.eldero.android.product.component.FeaturesSupport.findText;
import static com.eldero.android.product.component.FeaturesSupport.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubscribeActivitiesTest {

    @Before
    public void setUp() throws Exception {
        com.eldero.android.product.component.FeaturesSupport.start();
    }

    /** Taps the subscribe button on the row of the classify's info list showing this title. */
    private static void tapSubscribe(SubscribeListActivity activity, String title) {
        View row = findText(layout(activity), title);
        assertNotNull(title, row);
        ((View) row.getParent()).findViewById(R.id.subscribe_rl).performClick();
    }

    /**
     * Counts every stored subscription row, whatever its login or classify.
     */
    private static int subscribed() {
        return GreenDaoManager.getInstance().getMySubscribeDao().queryBuilder().list().size();
    }

    @Test
    public void subscribeThenPinAndCancelInMyList() {
        SubscribeMyListActivity mine = Robolectric.buildActivity(SubscribeMyListActivity.class,
                new Intent().putExtra("LOGID_ID", "13800000000")).setup().get();
        // With nothing subscribed, the no-data layout must become visible once the list has
        // loaded.
        assertTrue(StartSupport.await(() -> mine.findViewById(R.id.nodata_layout).getVisibility() == View.VISIBLE));

        mine.findViewById(R.id.my_subscribe_add).performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(SubscribeListActivity.class.getName(), open.getComponent().getClassName());
        // The intent the add button started is reused to build the list screen, so the list screen
        // gets the same extras.
        SubscribeListActivity list = Robolectric.buildActivity(SubscribeListActivity.class, open).setup().get();
        // classifies by orderid, the first one's infos shown
        assertTrue(awaitText(list, "政务"));
        assertTrue(awaitText(list, "政策解读"));
        // Only the first classify's infos are shown, so an info from another classify must be
        // absent.
        assertTrue(findText(layout(list), "便民服务") == null);
        tapSubscribe(list, "政策解读");
        assertTrue(StartSupport.await(() -> subscribed() == 1));

        // the "subscribe" event reloads my list
        assertTrue(awaitText(mine, "政策解读"));
        ListView listView = mine.findViewById(R.id.my_subscribe_info_list);
        // Calls the long-click listener directly at position 1 with no view, which opens the
        // options dialog.
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, 1, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().findViewById(R.id.dialog_stick).performClick();
        // Pinning writes a positive topid to the stored row.
        assertTrue(StartSupport.await(() -> GreenDaoManager.getInstance().getMySubscribeDao().queryBuilder().list().get(0).getTopid() > 0));
        assertTrue(awaitText(mine, "置顶"));

        listView.getOnItemLongClickListener().onItemLongClick(listView, null, 1, 0);
        Dialog again = ShadowDialog.getLatestDialog();
        // Once the row is pinned, the same button reads "取消置顶" (unpin).
        assertEquals("取消置顶", ((android.widget.TextView) again.getWindow().findViewById(R.id.dialog_stick)).getText().toString());
        // This button removes the subscription, so the count drops back to zero and the empty
        // layout returns.
        again.getWindow().findViewById(R.id.dialog_cancle).performClick();
        assertTrue(StartSupport.await(() -> subscribed() == 0));
        assertTrue(StartSupport.await(() -> mine.findViewById(R.id.nodata_layout).getVisibility() == View.VISIBLE));
    }

    @Test
    public void refusedSubscribeRevertsTheRow() {
        // without a login id the server refuses: the row goes back to "+" and nothing is stored
        SubscribeListActivity list = Robolectric.buildActivity(SubscribeListActivity.class).setup().get();
        // Waits for the classify's infos to load before a row can be tapped.
        assertTrue(awaitText(list, "政务公开"));
        tapSubscribe(list, "政务公开");
        assertTrue(StartSupport.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        View row = (View) findText(layout(list), "政务公开").getParent();
        // The row's "+" view is visible again after the refused request.
        assertEquals(View.VISIBLE, row.findViewById(R.id.subscribe_add).getVisibility());
        assertEquals(0, subscribed());
    }
}
