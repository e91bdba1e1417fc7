/*
 * Covers two collect paths against the seeded server: a collect saved locally, listed by
 * FavoriteActivity and opened from there, and the server-side collect calls of CollectRepository
 * for light apps, listed by FavoriteAppActivity. answer turns each asynchronous GetRequest into
 * its reply body by waiting until either callback fires. The second test depends on its call
 * order: collect, a repeated collect, a state check, the list screen, a cancel, and the checks
 * after it.
 */
package com.eldero.android.product.component.favorite;

import com.eldero.android.product.component.ContentSupport;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.product.R;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.collect.CollectRepository;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.component.favorite.activity.FavoriteAppActivity;
import com.eldero.android.product.component.info.InfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static com.eldero.android.product.StartSupport.await;
import static com.eldero.android.product.component.ContentSupport.server;
import static com.eldero.android.product.component.ContentSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Local collects (FavoriteActivity) and a user's collected light apps on the server (CollectRepository, FavoriteAppActivity). */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * A failure stores "failed " plus the message, so a failed request still ends the wait and
     * then fails the contains checks instead of timing out. A success that delivers null would
     * leave the value unset, and the await would fail.
     */
    private static String answer(com.eldero.android.complat.request.GetRequest request) {
        AtomicReference<String> body = new AtomicReference<>();
        request.get(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                body.set(data);
            }

            @Override
            public void onFailure(int code, String message) {
                body.set("failed " + message);
            }
        });
        assertTrue(await(() -> body.get() != null));
        return body.get();
    }

    @Test
    public void localCollectsAreListedAndOpen() throws Exception {
        server();
        InfoBean bean = new InfoBean();
        bean.setTitleId("1021001");
        bean.setResourceId("1021");
        bean.setTitleText("要闻文章第1条");
        bean.setInfoType("1");
        new CollectRepository().saveCollect(bean);
        // The saved state is polled with await instead of read once, so the test does not depend
        // on when the save completes.
        assertTrue(await(() -> new CollectRepository().isCollected("1021001")));

        FavoriteActivity screen = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.infolist);
        assertTrue(await(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1));
        // Position equal to the header count is the first data row, here the only collect.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent opened = started(screen);
        assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void serverCollectsOfLightApps() throws Exception {
        server();
        CollectRepository repository = new CollectRepository();
        assertTrue(answer(repository.collect("u1", "张三", "a01", "社保查询", "1")).contains("\"result\":\"true\""));
        // The same user and app collected a second time answers result false, so a repeated
        // collect is refused.
        assertTrue(answer(repository.collect("u1", "张三", "a01", "社保查询", "1")).contains("\"result\":\"false\""));
        // realCollect reports whether the app is currently collected for that user.
        assertTrue(answer(repository.realCollect("u1", "a01", "1")).contains("\"result\":\"true\""));

        Intent intent = new Intent().putExtra("userid", "u1");
        // The explicit class and the userid extra let FavoriteAppActivity load that user's
        // collected apps.
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), FavoriteAppActivity.class);
        FavoriteAppActivity screen = Robolectric.buildActivity(FavoriteAppActivity.class, intent).setup().get();
        RecyclerView apps = screen.findViewById(R.id.favorite_rv);
        assertTrue(await(() -> apps.getAdapter().getItemCount() == 1));
        // an app collected from the search screen opens its own page
        com.eldero.android.product.component.FeaturesSupport.layout(screen);
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click starts a screen whose URL extra is the app's page.
        assertEquals("https://portal.example/v3_jmportal/resources/lightapps/apps/social_security/index.html", started(screen).getStringExtra("URL"));

        assertTrue(answer(repository.cancelCollect("u1", "a01", "1")).contains("\"result\":\"true\""));
        // After the cancel, the state check answers false and the inquiry lists no resources.
        assertTrue(answer(repository.realCollect("u1", "a01", "1")).contains("\"result\":\"false\""));
        assertTrue(answer(repository.inquireCollect("u1", "1")).contains("\"resources\":[]"));
    }
}
