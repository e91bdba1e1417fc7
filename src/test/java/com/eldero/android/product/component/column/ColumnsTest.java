/*
 * Drives the column screens under Robolectric against a seeded PortalServer. Each test starts the
 * server, builds a fragment through FragmentFactory or a newInstance factory, attaches it with
 * host, and waits with await for the adapters the server fills before it clicks anything. The
 * helpers build a channel bean, read tab titles, give views a fixed size so rows get view holders,
 * and reach into the server's seed JSON. Several tests change the seed and then build a fresh
 * screen, to check whether the cached name is kept or the new one is shown depending on the flag.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.product.component.ContentSupport;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.adapter.ColumnManagerAdapter;
import com.eldero.android.product.component.column.fragment.ColumnDragDialogFragment;
import com.eldero.android.product.component.column.fragment.ColumnLevelFragment;
import com.eldero.android.product.component.column.fragment.ColumnMultiFragment;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.columnwithinfo.CardInfoListFragment;
import com.eldero.android.product.component.columnwithinfo.ColumnInfoListFragment;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.itemtouch.ItemTouchCallback;
import com.eldero.android.product.component.resource.ResourceBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.PortalServer;

import static com.eldero.android.product.StartSupport.await;
import static com.eldero.android.product.component.ContentSupport.field;
import static com.eldero.android.product.component.ContentSupport.host;
import static com.eldero.android.product.component.ContentSupport.server;
import static com.eldero.android.product.component.ContentSupport.started;
import static com.eldero.android.product.StartSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Column screens as FragmentFactory makes them: tabs and their editor, the column grid, columns with infos. */
@RunWith(RobolectricTestRunner.class)
public class ColumnsTest {

    /**
     * The channeltype picks the class that createChannelFragment returns: "1" gives
     * ColumnScrollFragment and "2" gives ColumnLevelFragment, as the instanceof checks assert. The
     * type and the name are fixed for every test.
     */
    private static ChannelBean channel(String id, String channeltype) {
        ChannelBean bean = new ChannelBean();
        bean.setId(id);
        bean.setType("0");
        bean.setChanneltype(channeltype);
        bean.setName("栏目");
        return bean;
    }

    /**
     * Each tab must carry a TextView as its custom view, otherwise the cast or getText throws, so
     * this only works on tab layouts that set custom views.
     */
    private static List<String> tabs(TabLayout tl) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tl.getTabCount(); i++) {
            titles.add(((TextView) tl.getTabAt(i).getCustomView()).getText().toString());
        }
        return titles;
    }

    /**
     * Under Robolectric a RecyclerView has no size until it is measured and laid out, so it binds
     * no rows and findViewHolderForAdapterPosition returns null. It is called again after every
     * adapter change so the holders match the new positions.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    /**
     * The path is seed, then content, then group, then id, then the resource array, then the
     * element at index; a missing level throws. Adding a property to the returned object changes
     * what the server serves on later requests.
     */
    private static JsonObject resource(PortalServer s, String group, String id, int index) {
        return s.seed.getAsJsonObject("content").getAsJsonObject(group).getAsJsonObject(id)
                .getAsJsonArray("resource").get(index).getAsJsonObject();
    }

    @Test
    public void tabsFromTheChannelAndTheColumnEditor() throws Exception {
        server();
        Fragment fragment = FragmentFactory.createChannelFragment(channel("102", "1"));
        assertTrue(fragment instanceof ColumnScrollFragment);
        ContentSupport.Host host = host(fragment);
        TabLayout tl = host.findViewById(R.id.column_tl);
        // Channel "102" starts with eight tabs, which also become the eight "mine" entries in the
        // editor.
        assertTrue(await(() -> tl.getTabCount() == 8));
        assertEquals("要闻", tabs(tl).get(0));

        host.findViewById(R.id.column_more_iv).performClick();
        ContentSupport.later();
        // The editor, its adapter and its RecyclerView are read by reflection from the private
        // fields dragFragment, adapter and mRecy, so renaming those fields breaks this test.
        ColumnDragDialogFragment editor = field(fragment, "dragFragment");
        ColumnManagerAdapter adapter = field(editor, "adapter");
        // There are 8 mine entries and 2 more entries. With the edit row at position 0 and mine at
        // positions 1 to 8, position 10 lies past one further row at 9.
        assertTrue(await(() -> adapter.getMineList().size() == 8 && adapter.getMoreList().size() == 2));
        RecyclerView rv = field(editor, "mRecy");
        layout(rv);

        // add: the first "more" column (highest order first) goes to the end of mine and becomes a tab
        rv.findViewHolderForAdapterPosition(10).itemView.performClick();
        // The message argument prints the current titles if the count is wrong; 8 tabs plus the
        // added one give 9.
        assertEquals(tabs(tl).toString(), 9, tl.getTabCount());
        assertEquals("文化", tabs(tl).get(8));

        // reorder: drag "要闻" onto the third place
        layout(rv);
        // onMove is called directly instead of simulating a drag. Tab index is adapter position
        // minus 1, so moving position 1 to position 3 leaves "要闻" at tab index 2.
        new ItemTouchCallback().onMove(rv, rv.findViewHolderForAdapterPosition(1), rv.findViewHolderForAdapterPosition(3));
        assertEquals("要闻", tabs(tl).get(2));

        // remove: in edit mode a tap sends a mine column back to "more"
        layout(rv);
        // The edit_tv in the row at position 0 toggles edit mode; the next tap on it, before the
        // select step, turns edit mode off again.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit_tv).performClick();
        layout(rv);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item).performClick();
        // One column removed from 9 tabs leaves 8.
        assertEquals(8, tl.getTabCount());
        assertFalse(tabs(tl).contains("图片"));

        // select: out of edit mode a tap selects that tab and closes the editor
        layout(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit_tv).performClick();
        layout(rv);
        // Adapter position 4 is tab index 3, which is the selected position checked next.
        rv.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.ll_item).performClick();
        assertEquals(3, tl.getSelectedTabPosition());

        // the edited order is kept: a new screen reads it back
        List<String> edited = tabs(tl);
        // A second fragment for the same channel is a new instance, so equal titles show that the
        // edited order was stored, not just held in memory.
        TabLayout again = host(FragmentFactory.createChannelFragment(channel("102", "1"))).findViewById(R.id.column_tl);
        assertTrue(await(() -> tabs(again).equals(edited)));
    }

    @Test
    public void columnGridOpensTheColumnAndFollowsTheChannelFlag() throws Exception {
        PortalServer s = server();
        Fragment fragment = FragmentFactory.createChannelFragment(channel("107", "2"));
        // Channeltype "2" gives the grid of columns.
        assertTrue(fragment instanceof ColumnLevelFragment);
        ContentSupport.Host host = host(fragment);
        RecyclerView rv = host.findViewById(R.id.column_rv);
        assertTrue(await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2));
        layout(rv);
        assertTrue(visibleTexts(rv).contains("卫生"));
        // The row at position 1 is the second column of "107"; its bundle carries resource id
        // "1072".
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent column = started(host);
        assertEquals(WrapFragmentActivity.class.getName(), column.getComponent().getClassName());
        ResourceBean opened = column.getBundleExtra("BUNDLE_COLUMN").getParcelable("COLUMN_ENTITY");
        assertEquals("1072", opened.getResourceId());

        // a renamed column with the same flag keeps the cached name; a new flag brings the new one
        resource(s, "chancates", "107", 1).addProperty("resourcename", "医疗");
        // The flag is unchanged here, so the rename made to the seed just above must not reach the
        // screen.
        RecyclerView same = host(ColumnLevelFragment.newInstance("107")).findViewById(R.id.column_rv);
        assertTrue(await(() -> same.getAdapter() != null && same.getAdapter().getItemCount() == 2));
        // The fixed sleep and an await whose condition never holds give any late reply time to
        // arrive. The check that the old name stays then cannot pass just because the update was
        // slow. The result of the await is ignored.
        Thread.sleep(500);
        await(() -> false);
        layout(same);
        assertTrue(visibleTexts(same).contains("卫生"));
        // Setting the flag on the group is what lets the new name replace the cached one.
        s.seed.getAsJsonObject("content").getAsJsonObject("chancates").getAsJsonObject("107").addProperty("flag", "2");
        RecyclerView renamed = host(ColumnLevelFragment.newInstance("107")).findViewById(R.id.column_rv);
        assertTrue(await(() -> {
            // The layout runs inside the condition because the rows are rebound as the new data
            // arrives, and each poll needs fresh view holders.
            layout(renamed);
            return visibleTexts(renamed).contains("医疗");
        }));
    }

    @Test
    public void cateResourcesAreRewrittenOnlyForANewFlag() throws Exception {
        PortalServer s = server();
        // This is the same flag rule as the grid test, but for the "cates" group read by
        // ColumnMultiFragment.
        RecyclerView rv = host(ColumnMultiFragment.newInstanceWithRequest("1023", "1023", true)).findViewById(R.id.column_rv);
        assertTrue(await(() -> rv.getAdapter().getItemCount() == 2));
        resource(s, "cates", "1023", 0).addProperty("resourcename", "政务公开");
        RecyclerView same = host(ColumnMultiFragment.newInstanceWithRequest("1023", "1023", true)).findViewById(R.id.column_rv);
        assertTrue(await(() -> same.getAdapter().getItemCount() == 2));
        Thread.sleep(500);
        await(() -> false);
        layout(same);
        // The message prints the visible texts on failure; the first resource must still show the
        // cached name, not the one set on the seed.
        assertTrue(visibleTexts(same).toString(), visibleTexts(same).contains("政务"));
        s.seed.getAsJsonObject("content").getAsJsonObject("cates").getAsJsonObject("1023").addProperty("flag", "2");
        RecyclerView renamed = host(ColumnMultiFragment.newInstanceWithRequest("1023", "1023", true)).findViewById(R.id.column_rv);
        assertTrue(await(() -> {
            layout(renamed);
            return visibleTexts(renamed).contains("政务公开");
        }));
    }

    @Test
    public void columnsWithInfosShowBannerSectionsAndMore() throws Exception {
        server();
        // The "2" in the seventh argument selects ColumnInfoListFragment; the same call with "3"
        // below selects CardInfoListFragment.
        Fragment fragment = FragmentFactory.createFragment("1023", "综合", "1", "", 0, "", "2", "", "", false);
        assertTrue(fragment instanceof ColumnInfoListFragment);
        ContentSupport.Host host = host(fragment);
        ListView lv = host.findViewById(R.id.infolist);
        // two columns, each a header row and its first four infos
        assertTrue(await(() -> lv.getAdapter() != null && lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 10));

        // Skipping the list's header views and then one more row, the first column's header, lands
        // on that column's first info, whose title id is 10231001.
        int first = lv.getHeaderViewsCount() + 1;
        lv.performItemClick(null, first, 0);
        Intent article = started(host);
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("10231001", ((InfoBean) article.getParcelableExtra("INFO_ENTITY")).getTitleId());

        // pull to refresh: the columns come again from the server (the first local read may answer last)
        ContentSupport.call(fragment, "refreshData");
        assertTrue(await(() -> {
            try {
                // Reflection or a list that is not yet set can throw while the refresh is under
                // way; any exception counts as not ready, so the poll keeps going.
                return ((List<?>) field(fragment, "columns")).size() == 2 && ((List<?>) field(fragment, "infoItems")).size() == 5;
            } catch (Exception e) {
                return false;
            }
        }));
        // The list is laid out so that the class_more view exists and can be found before it is
        // clicked.
        layout(lv);
        View more = lv.findViewById(R.id.class_more);
        ContentSupport.later();
        more.performClick();
        Intent column = started(host);
        assertEquals(WrapFragmentActivity.class.getName(), column.getComponent().getClassName());

        Fragment cards = FragmentFactory.createFragment("1024", "卡片", "1", "", 0, "", "3", "", "", false);
        assertTrue(cards instanceof CardInfoListFragment);
        ListView cardList = host(cards).findViewById(R.id.infolist);
        assertTrue(await(() -> cardList.getAdapter() != null && cardList.getCount() - cardList.getHeaderViewsCount() - cardList.getFooterViewsCount() == 10));
    }
}
