/*
 * Opens WebviewActivity through JssdkSupport.openPage with a URL, a title and two flag strings,
 * then checks the top bar, the user agent and the stored URL. It also checks how the WebViewClient
 * treats app-scheme, attachment and "back" links, and how the error view clears after a reload.
 * Robolectric's web view loads nothing itself, so each test calls the client's callbacks directly
 * and reads what the activity started or showed.
 */
package com.eldero.android.jssdklib.intent;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.jssdklib.R;

import org.apache.cordova.engine.SystemWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.eldero.android.jssdklib.JssdkSupport.openPage;
import static com.eldero.android.jssdklib.JssdkSupport.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void startShowsThePageWithItsTopBar() {
        // With flags "0","0" the top bar shows and the share icon stays hidden. The user agent
        // here ends in "eldero_1.4.2", not the "jssdk_1.4.2" that the fragment test expects.
        WebviewActivity activity = openPage("https://portal.example/news.html", "新闻", "0", "0").get();
        SystemWebView webView = webView(activity);
        assertEquals("https://portal.example/news.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("新闻", ((TextView) activity.findViewById(R.id.webview_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_rl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.top_share_iv).getVisibility());
        assertTrue(webView.getSettings().getUserAgentString().endsWith("eldero_1.4.2"));
        // The loaded address is also written to the default prefs under "webviewurl", so it can be
        // read back after the page has opened.
        assertEquals("https://portal.example/news.html", PrefsHelper.getInstance().getString("webviewurl", ""));
        // the page's own title fills an empty title once it has loaded
        WebviewActivity untitled = openPage("https://portal.example/a.html", "", "1", "1").get();
        // Flags "1","1" hide the top bar. performClick still runs the back icon's listener while
        // the bar is GONE, so the next lines check the listener, not whether a person could reach
        // it.
        assertEquals(View.GONE, untitled.findViewById(R.id.top_rl).getVisibility());
        untitled.findViewById(R.id.top_back_iv).performClick();
        assertTrue(untitled.isFinishing());
    }

    @Test
    public void specialLinksLeaveThePage() {
        WebviewActivity activity = openPage("https://portal.example/a.html", "页", "0", "0").get();
        WebViewClient client = shadowOf(webView(activity)).getWebViewClient();
        // True means the web view does not load the link itself. A link with a non-web scheme is
        // handed to an outside activity with the same data URI.
        assertTrue(client.shouldOverrideUrlLoading(webView(activity), "baidumap://map/direction?destination=x"));
        assertEquals("baidumap", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        // A link ending in .pdf is also taken over, but first it asks with a confirm dialog and
        // does not open right away.
        assertTrue(client.shouldOverrideUrlLoading(webView(activity), "https://portal.example/files/plan.pdf"));
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否下载此附件？", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the positive button posted before the started
        // intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://portal.example/files/plan.pdf", view.getDataString());
        // An ordinary https page returns false, so the web view goes on and loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(webView(activity), "https://portal.example/b.html"));
        // A URL whose path is "/back" is taken over and closes the activity instead of loading.
        assertTrue(client.shouldOverrideUrlLoading(webView(activity), "https://portal.example/back"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorViewGoesAwayAfterAGoodReload() {
        WebviewActivity activity = openPage("https://portal.example/a.html", "页", "0", "0").get();
        SystemWebView webView = webView(activity);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The error (code -2) and then onPageFinished for the same URL follow the order of a real
        // failed load. The error view is only checked after the finish call.
        client.onReceivedError(webView, -2, "net::ERR", "https://portal.example/a.html");
        client.onPageFinished(webView, "https://portal.example/a.html");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_rl).getVisibility());
        // The reload button loads the same URL again. The second onPageFinished, with no error
        // before it, must hide error_rl.
        activity.findViewById(R.id.error_reload_button).performClick();
        assertEquals("https://portal.example/a.html", shadowOf(webView).getLastLoadedUrl());
        client.onPageFinished(webView, "https://portal.example/a.html");
        assertEquals(View.GONE, activity.findViewById(R.id.error_rl).getVisibility());
    }
}
