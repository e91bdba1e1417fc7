/*
 * Tests the service fragment for page "103" and the my-services activity against the test server.
 * Views are found by walking the hierarchy. grid() returns the RecyclerView whose adapter has a
 * given class, which tells the all-services grid (ServiceGridAdapter) from the subscribed grid
 * (MyServiceGridAdapter). tile() returns the child with a given title. The page and the
 * subscriptions load asynchronously, so every step is wrapped in StartSupport.await. setUp starts
 * the server, logs out and switches off edit mode before each test.
 */
package com.eldero.android.product.zrzyb;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.R;
import com.eldero.android.product.StartSupport;
import com.eldero.android.product.component.itemtouch.ItemTouchViewHolder;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.util.GreenDaoManager;
import com.eldero.android.product.zrzyb.mine.activity.MyServiceActivity;
import com.eldero.android.product.zrzyb.mine.mvp.UserInfoModel;
import com.eldero.android.product.zrzyb.service.ZRServiceFragment;
import com.eldero.android.product.zrzyb.service.adapter.MyServiceGridAdapter;
import com.eldero.android.product.zrzyb.service.adapter.ServiceGridAdapter;
import com.eldero.android.product.zrzyb.service.adapter.ZRMyServiceAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service tab (page, my services, subscribe/unsubscribe, edit mode, drag order) and the my-services list. */
@RunWith(RobolectricTestRunner.class)
public class ZrServiceTest {

    @Before
    public void setUp() throws Exception {
        ZrSupport.server();
        new UserInfoModel().logout();
        // setBoolean with a null target works only because editMode is a static field of
        // ZRMyServiceAdapter; setting it to false makes each test start outside edit mode.
        Field editMode = ZRMyServiceAdapter.class.getDeclaredField("editMode");
        editMode.setAccessible(true);
        editMode.setBoolean(null, false);
    }

    /** The inner grid whose adapter has the given class. */
    private static RecyclerView grid(View root, Class<?> adapterClass) {
        // The search is depth-first and the first match wins, with the root itself checked before
        // its children; null means no such grid is attached yet, for example before the page has
        // loaded.
        if (root instanceof RecyclerView && adapterClass.isInstance(((RecyclerView) root).getAdapter())) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = grid(((ViewGroup) root).getChildAt(i), adapterClass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The tile titled name in the grid, or null. */
    private static View tile(RecyclerView grid, String name) {
        // A null grid passes through, so await conditions can call tile(grid(...)) before the grid
        // exists without throwing.
        if (grid == null) {
            return null;
        }
        // Only children the RecyclerView currently holds are searched, so a tile outside its
        // laid-out range is not found; every child must have a lightapp_item_title TextView, or
        // the cast or getText fails.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (name.equals(((TextView) child.findViewById(R.id.lightapp_item_title)).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void serviceTabSubscribesInEditModeAndUnsubscribes() throws Exception {
        // A newly registered account has no subscriptions, which is why the empty-subscription
        // text is expected below.
        String[] user = ZrSupport.newUser();
        assertTrue(ZrSupport.login(user[0], user[1]));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ZRServiceFragment.newInstance("103")).commitNow();
        View root = host.findViewById(R.id.home_rv);
        // Waits for one all-services title first, then checks both section headings and the empty
        // text in a single snapshot.
        assertTrue(StartSupport.await(() -> StartSupport.visibleTexts(root).contains("社保查询")));
        List<String> texts = StartSupport.visibleTexts(root);
        assertTrue(texts.toString(), texts.contains("我的服务号") && texts.contains("便民服务") && texts.contains("暂无订阅的服务"));

        // In edit mode each all-services tile shows a del_iv button; clicking it on "交通违章"
        // subscribes, and the tile then appears in the MyServiceGridAdapter grid.
        root.findViewById(R.id.my_edit_iv).performClick();
        assertTrue(StartSupport.await(() -> tile(grid(root, ServiceGridAdapter.class), "交通违章") != null
                && tile(grid(root, ServiceGridAdapter.class), "交通违章").findViewById(R.id.del_iv).getVisibility() == View.VISIBLE));
        tile(grid(root, ServiceGridAdapter.class), "交通违章").findViewById(R.id.del_iv).performClick();
        assertTrue(StartSupport.await(() -> tile(grid(root, MyServiceGridAdapter.class), "交通违章") != null));

        // The same button on the subscribed tile unsubscribes; with nothing subscribed, the empty
        // text must come back.
        tile(grid(root, MyServiceGridAdapter.class), "交通违章").findViewById(R.id.del_iv).performClick();
        assertTrue(StartSupport.await(() -> StartSupport.visibleTexts(root).contains("暂无订阅的服务")));

    }

    @Test
    public void draggingAServiceStoresTheNewOrder() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ZRServiceFragment.newInstance("103")).commitNow();
        View root = host.findViewById(R.id.home_rv);
        // the network page (flag "1") replaces the cached one before the drag
        assertTrue(StartSupport.await(() -> "1".equals(PrefsHelper.getInstance().getString("comppage", ""))
                && tile(grid(root, ServiceGridAdapter.class), "社保查询") != null));
        // The grid is looked up only after the await, so the adapter belongs to the network page
        // and not to the cached page it replaced.
        RecyclerView services = grid(root, ServiceGridAdapter.class);
        ServiceGridAdapter adapter = (ServiceGridAdapter) services.getAdapter();
        // onItemMove(0, 2) moves the first item to index 2, so with "社保查询" first and "公积金查询"
        // second the list becomes "公积金查询", third item, "社保查询", as the asserts below expect;
        // onItemClear on the holder now at position 2 ends the drag as the touch helper would.
        adapter.onItemMove(0, 2);
        ((ItemTouchViewHolder) services.findViewHolderForAdapterPosition(2)).onItemClear();

        // The expected order is read back from the adapter, so the database check compares storage
        // with whatever order the adapter now holds.
        List<String> expected = new ArrayList<>();
        for (LightAppBean app : adapter.getItems()) {
            expected.add(app.getAppName());
        }
        assertEquals("公积金查询", expected.get(0));
        assertEquals("社保查询", expected.get(2));
        assertTrue(StartSupport.await(() -> {
            List<String> stored = new ArrayList<>();
            // Only rows with resource id "301" and flag "c" are compared, sorted by OrderId, so
            // the stored OrderId values must follow the adapter order; the await allows for the
            // write to finish later.
            for (LightAppBean app : GreenDaoManager.getInstance().getLightAppDao().queryBuilder()
                    .where(LightAppBeanDao.Properties.ResourceId.eq("301"), LightAppBeanDao.Properties.Flag.eq("c"))
                    .orderAsc(LightAppBeanDao.Properties.OrderId).build().list()) {
                stored.add(app.getAppName());
            }
            return stored.equals(expected);
        }));
    }

    @Test
    public void myServicesAreSortedByPinyinAndOpenWithUrlAndAppIdInPlace() throws Exception {
        assertTrue(ZrSupport.login("zhangsan", "Zs123456"));
        MyServiceActivity activity = Robolectric.buildActivity(MyServiceActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.infolist);
        // The adapter is set only once the list has loaded, and by then the progress bar must be
        // gone.
        assertTrue(StartSupport.await(() -> list.getAdapter() != null));
        assertEquals(View.GONE, activity.findViewById(R.id.info_progressbar).getVisibility());

        // Position 1 picks the second entry; the expected URL, app id and title belong to "公积金查询",
        // so they hold only if the list is sorted by pinyin, as the test name says.
        list.performItemClick(null, 1, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The webview activity gets the service's URL, app id and title as extras under the keys
        // URL, app_id and TITLE.
        assertEquals(AppWebviewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://portal.example/jmopen/apps/gjj.html", open.getStringExtra("URL"));
        assertEquals("app-gjj", open.getStringExtra("app_id"));
        assertEquals("公积金查询", open.getStringExtra("TITLE"));
    }
}
