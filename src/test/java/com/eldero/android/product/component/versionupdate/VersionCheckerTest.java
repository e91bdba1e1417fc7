/*
 * Drives VersionChecker through Robolectric against the seeded PortalServer, whose start/version
 * object supplies the new and minimum versions. Tests may overwrite those two seed values, so
 * setUp copies them and tearDown writes them back. setUp also empties FileProvider's cached roots
 * before each test. Dialog checks go through awaitDialog, and the optional-update test follows the
 * download into DownloadIntentService and on to the installer intent.
 */
package com.eldero.android.product.component.versionupdate;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.eldero.android.product.StartSupport;
import com.eldero.android.product.appproject.AboutUsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import server.PortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckerTest {
    /**
     * This is the seed's own version object, not a copy, so addProperty on it changes what the
     * server answers in later checks.
     */
    private JsonObject version;
    private String newVersion;
    private String minVersion;

    @Before
    public void setUp() throws Exception {
        PortalServer server = StartSupport.server();
        version = server.seed.getAsJsonObject("start").getAsJsonObject("version");
        newVersion = version.get("newversion").getAsString();
        minVersion = version.get("minversion").getAsString();
        // FileProvider keeps the roots it read first, and each test here has its own external files folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() {
        // Runs even after a failing test, so the versions that forcedAndNoUpdate rewrites on the
        // shared seed are put back for the next test.
        version.addProperty("newversion", newVersion);
        version.addProperty("minversion", minVersion);
    }

    private static AlertDialog awaitDialog() {
        // Waits for a showing AlertDialog in particular, so a dialog of any other kind does not
        // end the wait.
        StartSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** An optional update (3.1.3 < 3.2.0): a cancelable dialog; "确定" hands the download to its service, which fetches the APK and opens the installer. */
    @Test
    public void optionalUpdateDownloadsAndInstalls() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        new VersionChecker(activity, "splash", null).check();
        AlertDialog dialog = awaitDialog();
        assertTrue(shadowOf(dialog).isCancelable());
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        // The positive button starts the download service; idling the main looper runs the work
        // the click posted, so the started service is recorded before it is read below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadIntentService.class.getName(), service.getComponent().getClassName());
        assertEquals("http://portal.example/v3_jmportal/files/jmportal-3.2.0.apk", service.getStringExtra("downloadurl"));

        // Robolectric records started services without running them, so the test builds the
        // service itself, attaches the application as its base context in an instance initializer,
        // and calls onHandleIntent directly.
        new DownloadIntentService() {{ attachBaseContext(app); }}.onHandleIntent(service);
        // The installer intent appears as an activity started on the application once the download
        // ends; await polls until it is there.
        assertTrue(StartSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI carrying a read grant, not as a file path.
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying that URI through the content resolver proves a file stands behind it, and a
        // positive SIZE means bytes were written; try-with-resources closes the cursor.
        try (Cursor apk = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(apk.moveToFirst() && apk.getLong(apk.getColumnIndex(OpenableColumns.SIZE)) > 0);
        }
    }

    /** A forced update (below the minimum) cannot be dismissed; no update is told only when asked from "about". */
    @Test
    public void forcedAndNoUpdate() {
        // Raising the minimum to the new version puts the installed version below the minimum,
        // which makes the dialog a forced one.
        version.addProperty("minversion", "3.2.0");
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        new VersionChecker(activity, "splash", null).check();
        AlertDialog dialog = awaitDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());

        // With the new version at 3.1.3 and the minimum below it nothing newer exists; asked from
        // "about", the checker reports this with the toast "已是最新版本" (already the latest version)
        // and shows no dialog.
        version.addProperty("newversion", "3.1.3");
        version.addProperty("minversion", "3.0.0");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Clears the forced dialog from the first half, so the assertNull below sees only what the
        // about check shows.
        ShadowDialog.reset();
        new VersionChecker(about, "about", null).check();
        assertTrue(StartSupport.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
