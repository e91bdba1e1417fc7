/*
 * Robolectric tests drive MessageActivity's message list through its first load, its database
 * cache, load-more paging, a tap that opens a street view, release of the shared audio player, and
 * the empty view after a failed refresh. Each test calls FeaturesSupport.start() before building
 * the activity. The adapter helper reaches the InfoListAdapter under the ListView so that
 * assertions can read the loaded items.
 */
package com.eldero.android.product.component.message;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.R;
import com.eldero.android.product.StartSupport;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.component.traffic.lbsStreet.LBSStreetActivity;
import com.eldero.android.product.util.GreenDaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static com.eldero.android.product.component.FeaturesSupport.awaitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * Returns the InfoListAdapter behind the list; a ListView holding header or footer views wraps
     * its adapter in a HeaderViewListAdapter, so the cast is made on the wrapped adapter to avoid
     * a ClassCastException.
     */
    private static InfoListAdapter adapter(MessageActivity activity) {
        ListView list = activity.findViewById(R.id.infolist);
        android.widget.ListAdapter a = list.getAdapter();
        return (InfoListAdapter) (a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    @Test
    public void refreshCachesLoadMoreAppendsAndTapOpensTheItem() throws Exception {
        com.eldero.android.product.component.FeaturesSupport.start();
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        InfoListAdapter adapter = adapter(activity);
        // The first page arrives asynchronously, so the count is polled until it reaches ten; a
        // timeout makes the assertion fail.
        assertTrue(StartSupport.await(() -> adapter.getCount() == 10));
        assertEquals("地图导航：南京南站", ((InfoBean) adapter.getItems().get(0)).getTitleText());
        // The refresh must also have stored the page: exactly ten cached rows have ShareUrl equal
        // to "m".
        assertEquals(10, GreenDaoManager.getInstance().getInfoDao().queryBuilder()
                .where(InfoBeanDao.Properties.ShareUrl.eq("m")).list().size());

        // scrolling to the end asks for the messages sent before the last one shown
        Method loadMore = MessageActivity.class.getDeclaredMethod("onLoadMore");
        // onLoadMore is looked up as a declared method and opened by reflection because the test
        // is outside the activity's class.
        loadMore.setAccessible(true);
        loadMore.invoke(activity);
        // The ten first-page items plus four older ones make 14, so the last appended item sits at
        // index 13.
        assertTrue(StartSupport.await(() -> adapter.getCount() == 14));
        assertEquals("推送消息第1条", ((InfoBean) adapter.getItems().get(13)).getTitleText());

        // a street-view message goes where ItemNavigator sends it (list position = item + 1)
        ListView list = activity.findViewById(R.id.infolist);
        // The null view and zero id are passed straight to the item-click listener, which only
        // gets position 2.
        list.performItemClick(null, 2, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LBSStreetActivity.class.getName(), started.getComponent().getClassName());
        // A default of 0 is used when the extra is missing, so an absent LATITUDE fails the
        // comparison, which allows an error of 1e-9.
        assertEquals(32.0475, started.getDoubleExtra("LATITUDE", 0), 1e-9);
    }

    /** Audio played from the list is let go with the screen: the shared player neither plays on nor holds the screen. */
    @Test
    public void audioPlayedInTheListStopsWithTheScreen() throws Exception {
        com.eldero.android.product.component.FeaturesSupport.start();
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        InfoListAdapter adapter = adapter(controller.get());
        assertTrue(StartSupport.await(() -> adapter.getCount() == 10));
        String url = "http://portal.example/v3_jmportal/files/a.mp3";
        // Registers a 95000 ms media entry for this URL so that ShadowMediaPlayer can accept it as
        // a data source and prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(controller.get(), Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(95000, 0));
        InfoBean audio = (InfoBean) adapter.getItems().get(0);
        // The first loaded item is changed in place before getView, so the row built for position
        // 0 carries the audio URL.
        audio.setListType("14");
        audio.setAudioUrl(url);
        adapter.getView(0, null, controller.get().findViewById(R.id.infolist)).findViewById(R.id.rl_iv_audio).performClick();
        // Runs the work posted to the main looper so that the player has started before it is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Field shared = InfoListAdapter.class.getDeclaredField("mediaPlayer");
        shared.setAccessible(true);
        // The field is static and is read with a null receiver, so this is the one player shared
        // by the adapter.
        MediaPlayer player = (MediaPlayer) shared.get(null);
        assertTrue(player.isPlaying());

        // The full teardown must leave the shadow player in END, meaning it has been released and
        // is not just paused.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void failedRefreshWithNothingCachedShowsTheEmptyView() throws Exception {
        com.eldero.android.product.component.FeaturesSupport.start();
        // Points the server at a local port that is expected not to answer, so the refresh request
        // fails.
        System.setProperty("jmportal.server", "http://127.0.0.1:9");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertTrue(awaitText(activity, "暂无消息"));
    }
}
