/*
 * Checks each kind of info list that FragmentFactory.createFragment builds, telling them apart by
 * commonType. Each test starts the server, builds the fragment with column, attaches it and waits
 * for the first page of 10 rows before paging or clicking. clickRow lays the list out, clicks a
 * row and returns the class of the activity that was started. Loading more appends a second page
 * whose first title id ends in 011.
 */
package com.eldero.android.product.component.infolist;

import com.eldero.android.product.component.ContentSupport;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.article.ArticleWebviewActivity;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoStaggeredAdapter;
import com.eldero.android.product.component.infolist.fragment.InfoListBannerNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListStaggeredFragment;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.component.traffic.lbsMap.LBSMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.eldero.android.product.StartSupport.await;
import static com.eldero.android.product.component.ContentSupport.call;
import static com.eldero.android.product.component.ContentSupport.field;
import static com.eldero.android.product.component.ContentSupport.host;
import static com.eldero.android.product.component.ContentSupport.server;
import static com.eldero.android.product.component.ContentSupport.started;
import static com.eldero.android.product.StartSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The info lists as FragmentFactory makes them, against the stand-in server's columns. */
@RunWith(RobolectricTestRunner.class)
public class InfoListsTest {

    /**
     * Only the id, commonType and bannerId vary; the remaining arguments stay the same for every
     * list. commonType "1" gives InfoListNewFragment, "2" with a banner id gives
     * InfoListBannerNewFragment, and "4" gives InfoListStaggeredFragment.
     */
    private static Fragment column(String id, String commonType, String bannerId) {
        return FragmentFactory.createFragment(id, "栏目", "2", commonType, 1, bannerId, "", "", "", false);
    }

    /**
     * The list is measured 4000 pixels tall before clicking so that the clicked positions have
     * bound view holders. The return value is the component class of the intent that the click
     * started.
     */
    private static String clickRow(ContentSupport.Host host, RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = started(host);
        return intent.getComponent().getClassName();
    }

    @Test
    public void listShowsThePageThenMoreAndOpensEachKindOfInfo() throws Exception {
        server();
        Fragment fragment = column("1021", "1", "");
        assertTrue(fragment instanceof InfoListNewFragment);
        ContentSupport.Host host = host(fragment);
        RecyclerView rv = host.findViewById(R.id.info_rv);
        assertTrue(await(() -> rv.getAdapter().getItemCount() == 10));
        assertEquals(View.VISIBLE, host.findViewById(R.id.search_rl).getVisibility());

        // The cast to Object makes the reflected field a single vararg argument instead of letting
        // it be taken as the array.
        call(fragment, "onLoadMore", (Object) field(fragment, "refreshLayout"));
        assertTrue(await(() -> rv.getAdapter().getItemCount() == 20));
        List<InfoBean> items = ((com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter) field(fragment, "listAdapter")).getItems();
        // Index 10 is the first item of the second page: column id "1021" followed by 011.
        assertEquals("1021011", items.get(10).getTitleId());

        // Rows 0, 3, 5 and 6 hold different info types, each opening its own screen: an article, a
        // photo browser, a web view and a map.
        assertEquals(ArticleActivity.class.getName(), clickRow(host, rv, 0));
        assertEquals(PhotoBrowseActivity.class.getName(), clickRow(host, rv, 3));
        assertEquals(ArticleWebviewActivity.class.getName(), clickRow(host, rv, 5));
        assertEquals(LBSMapActivity.class.getName(), clickRow(host, rv, 6));
    }

    @Test
    public void gridAndNewCountPromptAndErrorReply() throws Exception {
        server();
        // 7 items known from the last visit; the column now has 12.
        PrefsHelper.getInstance().put("infolist_num_1022", 7);
        // commonType "5" is the grid form of the list.
        Fragment grid = column("1022", "5", "");
        ContentSupport.Host host = host(grid);
        RecyclerView rv = host.findViewById(R.id.info_rv);
        assertTrue(await(() -> rv.getAdapter().getItemCount() == 10));
        // The message prints the prompt's visible texts on failure.
        assertTrue(visibleTexts(host.findViewById(R.id.list_topmessage)).toString(), visibleTexts(host.findViewById(R.id.list_topmessage)).contains("有5条数据更新"));
        assertEquals(PhotoBrowseActivity.class.getName(), clickRow(host, rv, 3));

        // A column the server does not know: an error reply leaves the list empty with the no-data text.
        ContentSupport.Host other = host(column("999", "1", ""));
        assertTrue(await(() -> other.findViewById(R.id.info_nodata_tv).getVisibility() == View.VISIBLE));
    }

    @Test
    public void bannerListHasBannerListAndSearchBox() throws Exception {
        server();
        // The banner id "201" is passed with commonType "2".
        Fragment fragment = column("1026", "2", "201");
        assertTrue(fragment instanceof InfoListBannerNewFragment);
        ContentSupport.Host host = host(fragment);
        RecyclerView rv = host.findViewById(R.id.info_rv);
        // the banner row and the column's first page
        assertTrue(await(() -> rv.getAdapter().getItemCount() == 11));
        host.findViewById(R.id.search_rl).performClick();
        Intent search = started(host);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen receives the column id as its resourceid extra.
        assertEquals("1026", search.getStringExtra("resourceid"));
    }

    @Test
    public void waterfallRefreshReplacesAndMoreAppendsAtTheEnd() throws Exception {
        server();
        Fragment fragment = column("1025", "4", "");
        assertTrue(fragment instanceof InfoListStaggeredFragment);
        host(fragment);
        // The adapter is read by reflection from the field adapter.
        InfoStaggeredAdapter adapter = field(fragment, "adapter");
        assertTrue(await(() -> adapter.getCount() == 10));
        // the refreshed page comes as a new list; more must not start before it, or it is replaced
        List<InfoBean> first = adapter.getItems();
        call(fragment, "refreshData");
        // The identity check proves a new list replaced the old one; the first title 1025001 shows
        // it holds page one.
        assertTrue(await(() -> adapter.getItems() != first && adapter.getCount() == 10 && adapter.getItems().get(0).getTitleId().equals("1025001")));
        call(fragment, "loadMoreData");
        assertTrue(await(() -> adapter.getCount() == 20));
        // More keeps page one at the front: item 0 is still 1025001, and item 10, the start of
        // page two, is 1025011.
        assertEquals("1025001", adapter.getItems().get(0).getTitleId());
        assertEquals("1025011", adapter.getItems().get(10).getTitleId());
    }
}
