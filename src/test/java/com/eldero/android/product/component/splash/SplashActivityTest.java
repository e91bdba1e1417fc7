package com.eldero.android.product.component.splash;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.StartSupport;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.helpguide.GuideItem;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.widget.RoundProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        StartSupport.server();
    }

    private static boolean consent() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("xieyi_permission", Context.MODE_PRIVATE)
                .getBoolean("xieyiPermission", false);
    }

    private static Intent next(SplashActivity splash) {
        return shadowOf(splash).getNextStartedActivity();
    }

    /** First start: the privacy dialog; its links open their pages; refusing closes the app and keeps no choice. */
    @Test
    public void privacyDialogLinksAndRefuse() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.message);
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(message);
        assertEquals("https://agency.example/portal/agreement.html", next(splash).getStringExtra("URL"));
        links[1].onClick(message);
        assertEquals("https://agency.example/portal/privacy.html", next(splash).getStringExtra("URL"));

        dialog.findViewById(R.id.negtive).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(consent());
    }

    /**
     * Agreeing keeps the choice and runs the checks: the signature check refuses under the host and stops
     * the start (finish + toast; at the stop the countdown is cancelled and no next screen opens). Until
     * that stop the rest of the checks' work runs: the splash config and image from the server, saving the
     * image after the storage permission, and the countdown ring.
     */
    @Test
    public void agreeRunsChecksAndSignatureRefusalStopsTheStart() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertTrue(consent());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(splash.isFinishing());
        assertEquals("该应用签名不正确，请前往应用市场等正规渠道下载该应用", ShadowToast.getTextOfLatestToast());

        // splash.do: the text over the ad and the downloaded image under the flag's name
        TextView title = splash.findViewById(R.id.splash_title_tv);
        assertTrue(StartSupport.await(() -> "欢迎使用示例门户".equals(title.getText().toString())));
        SplashManager manager = new SplashManager();
        assertTrue(StartSupport.await(() -> new File(manager.getCachedSplashPath()).isFile()));
        assertTrue(manager.getCachedSplashPath().endsWith("splash1.jpg"));

        // saving the splash image once storage is granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splash.findViewById(R.id.splash_download_iv).performClick();
        assertTrue(StartSupport.await(() -> StartSupport.visibleTexts(splash.getWindow().getDecorView()).contains("图片已保存")));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/jmportal").listFiles();
        assertEquals(new File(manager.getCachedSplashPath()).length(), saved[0].length());

        // the countdown: 40 ms ticks drive the ring
        RoundProgressBar ring = splash.findViewById(R.id.splash_round_pb);
        int before = ring.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(10, ring.getProgress() - before, 1);

        // the stop the refusal brings: no next screen, even after the countdown's time
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(next(splash));
        controller.destroy();
    }

    /**
     * What the start does next, reached behind the signature check on a splash still open (dialog up):
     * with guides, skip opens the help guide with the server's pages; without, the ad link opens the main
     * screen and the ad page.
     */
    @Test
    public void skipAndAdLinkLeadOn() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashPresenter presenter = presenter(splash);
        splash.loadSplashConfig();
        presenter.loadHelpGuides();
        presenter.requestSplashConfig();
        assertTrue(StartSupport.await(() -> splash.findViewById(R.id.splash_jump_rl).isShown()));
        long settle = System.currentTimeMillis() + 500;
        StartSupport.await(() -> System.currentTimeMillis() > settle);
        splash.findViewById(R.id.splash_jump_rl).performClick();
        Intent guide = next(splash);
        assertEquals(HelpGuideActivity.class.getName(), guide.getComponent().getClassName());
        ArrayList<GuideItem> pages = guide.getParcelableArrayListExtra("IMGS");
        assertEquals(3, pages.size());
        assertEquals("新闻资讯", pages.get(1).getTitle());

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        presenter(second).requestSplashConfig();
        assertTrue(StartSupport.await(() -> "欢迎使用示例门户".equals(((TextView) second.findViewById(R.id.splash_title_tv)).getText().toString())));
        second.findViewById(R.id.splash_bg_iv).performClick();
        assertEquals("http://portal.example/v3_jmportal/ad/spring.html", next(second).getStringExtra("URL"));
        assertEquals(MainActivity.class.getName(), next(second).getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    private static SplashPresenter presenter(SplashActivity splash) {
        SplashPresenter presenter = new SplashPresenter();
        presenter.attachView(splash);
        presenter.attachModel(splash);
        return presenter;
    }
}
