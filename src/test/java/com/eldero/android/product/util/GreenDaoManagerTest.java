/*
 * Exercises the greenDAO tables behind GreenDaoManager: filtered and ordered queries followed by a
 * delete, insertOrReplace and save on keyed entities, and plain inserts on tables where the same
 * row can appear twice. Before each test the singleton is fetched and init is called with the
 * Robolectric application, so every DAO getter used here works against that context. Results are
 * read through loadAll and queryBuilder, and titles turns InfoBean rows into their titles in query
 * order.
 */
package com.eldero.android.product.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.SCInfoBeanDao;
import com.eldero.android.product.SubscribeInfoBeanDao;
import com.eldero.android.product.UserInfoBeanDao;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.collect.CollectBean;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.resource.ResourceBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GreenDaoManagerTest {

    private GreenDaoManager db;

    @Before
    public void open() {
        db = GreenDaoManager.getInstance();
        db.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Every row gets shareUrl and flag "c", the values the first test's query and delete filter
     * on; topId and orderId drive the sort.
     */
    private static InfoBean info(String resourceId, String title, int topId, int orderId) {
        InfoBean bean = new InfoBean();
        bean.setResourceId(resourceId);
        bean.setTitleText(title);
        bean.setTopId(topId);
        bean.setOrderId(orderId);
        bean.setShareUrl("c");
        bean.setFlag("c");
        return bean;
    }

    @Test
    public void cachedInfosComeBackFilteredAndOrdered() {
        // Four rows: three under r1 and one under r2, with topId 1 set only on "top".
        db.getInfoDao().insertOrReplaceInTx(Arrays.asList(info("r1", "b", 0, 2), info("r1", "top", 1, 9),
                info("r1", "a", 0, 1), info("r2", "other", 0, 0)));
        // Worked order: topId descending puts "top" (1) ahead of the topId 0 rows, then orderId
        // ascending puts "a" (1) before "b" (2); "other" is dropped by the r1 filter, so the limit
        // of 3 cuts nothing here.
        List<InfoBean> rows = db.getInfoDao().queryBuilder()
                .where(InfoBeanDao.Properties.ResourceId.eq("r1"), InfoBeanDao.Properties.ShareUrl.eq("c"))
                .orderDesc(InfoBeanDao.Properties.TopId).orderAsc(InfoBeanDao.Properties.OrderId)
                .limit(3).build().list();
        assertEquals(Arrays.asList("top", "a", "b"), titles(rows));
        assertEquals("c", rows.get(0).getFlag());
        // info() never sets an id, so a non-null id shows the insert assigned one.
        assertNotNull(rows.get(0).getId());

        // Deletes by the same resource id and flag in one SQL delete, without detaching cached
        // entities; afterwards only the r2 row is left.
        db.getInfoDao().queryBuilder()
                .where(InfoBeanDao.Properties.ResourceId.eq("r1"), InfoBeanDao.Properties.Flag.eq("c"))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        assertEquals(Arrays.asList("other"), titles(db.getInfoDao().loadAll()));
    }

    @Test
    public void keyedRowsAreReplacedNotDuplicated() {
        // Light apps re-saved after reordering (ZRServiceAdapter.persistOrder) keep their rows.
        LightAppBean app = new LightAppBean();
        app.setAppName("办事");
        app.setResourceId("r1");
        app.setFlag("c");
        db.getLightAppDao().insertOrReplaceInTx(new ArrayList<>(Arrays.asList(app)));
        // The reloaded bean carries the key its insert assigned, so the second insertOrReplace
        // overwrites that row: one row, now with orderId 5.
        LightAppBean loaded = db.getLightAppDao().loadAll().get(0);
        loaded.setOrderId(5);
        db.getLightAppDao().insertOrReplaceInTx(Arrays.asList(loaded));
        assertEquals(1, db.getLightAppDao().loadAll().size());
        assertEquals(5, db.getLightAppDao().loadAll().get(0).getOrderId());

        // Collects are keyed by the copied info id.
        CollectBean collect = new CollectBean();
        collect.setItemExtra(7L);
        collect.setItemName("t1");
        collect.setStatusText("f");
        db.getSCInfoBeanDao().insertOrReplace(collect);
        // The second identical insertOrReplace hits the same key and replaces the row, so the
        // count below is 1, not 2.
        db.getSCInfoBeanDao().insertOrReplace(collect);
        assertEquals(1, db.getSCInfoBeanDao().queryBuilder()
                .where(SCInfoBeanDao.Properties.ItemName.eq("t1"), SCInfoBeanDao.Properties.StatusText.eq("f"))
                .build().list().size());

        // A user saved from two login replies is one row, found by its type.
        UserInfoBean user = new Gson().fromJson(
                "{\"loginid\":\"13800000000\",\"type\":\"1\",\"name\":\"手机用户\",\"result\":\"true\"}", UserInfoBean.class);
        // Renaming between the two saves checks replacement: unique() on type "1" returns the
        // renamed row, and greenDAO's unique() throws when more than one row matches.
        db.getUserInfoBeanDao().insertOrReplace(user);
        user.setName("改名");
        db.getUserInfoBeanDao().insertOrReplace(user);
        UserInfoBean current = db.getUserInfoBeanDao().queryBuilder()
                .where(UserInfoBeanDao.Properties.Type.eq("1")).build().unique();
        assertEquals("改名", current.getName());

        // save() inserts a new resource, then updates it.
        ResourceBean resource = new ResourceBean();
        resource.setResourceId("c1");
        // saveInTx inserts an entity that has no key yet and updates one that has, so the second
        // call rewrites the same row.
        db.getResourceDao().saveInTx(resource);
        resource.setResourceName("栏目");
        db.getResourceDao().saveInTx(resource);
        assertEquals(1, db.getResourceDao().loadAll().size());
        assertEquals("栏目", db.getResourceDao().loadAll().get(0).getResourceName());
    }

    @Test
    public void keylessTablesAndRenamedColumns() {
        ChannelBean channel = new ChannelBean();
        channel.setId("1");
        channel.setName("首页");
        // Empties the table first so the counts below see only this test's rows.
        db.getChannelDao().deleteAll();
        // The same bean inserted twice gives two rows, so channel id "1" does not act as a unique
        // key in this table.
        db.getChannelDao().insertInTx(Arrays.asList(channel, channel));
        assertEquals(2, db.getChannelDao().loadAll().size());
        assertEquals("首页", db.getChannelDao().loadAll().get(1).getName());

        SubscribeInfoBean info = new SubscribeInfoBean();
        // setClassid fills the column the DAO exposes as Properties.Classifyid; querying k2 finds
        // the row, and k1 finds none, so unique() returns null.
        info.setResourceid("s1");
        info.setClassid("k2");
        db.getSubscribeInfoDao().insertInTx(Arrays.asList(info));
        assertEquals("s1", db.getSubscribeInfoDao().queryBuilder()
                .where(SubscribeInfoBeanDao.Properties.Classifyid.eq("k2")).build().unique().getResourceid());
        assertNull(db.getSubscribeInfoDao().queryBuilder()
                .where(SubscribeInfoBeanDao.Properties.Classifyid.eq("k1")).build().unique());
    }

    /**
     * Keeps the row order, so the ordering assertions compare against this list directly.
     */
    private static List<String> titles(List<InfoBean> rows) {
        List<String> out = new ArrayList<>();
        for (InfoBean row : rows) {
            out.add(row.getTitleText());
        }
        return out;
    }
}
