/*
 * Calls plugin actions through the page's bridge, the way cordova.js does, and checks the answer
 * string each one sends back to the page. It also checks the Android side effects: started
 * activities, cookies and toasts. Each test opens a fresh WebviewActivity after the licence has
 * been passed. tearDown resets the static licence and device-ability flags so they do not carry
 * over into later tests. Network, cookie, package and permission state is set through Robolectric
 * shadows before the call that reads it.
 */
package com.eldero.android.jssdklib;

import com.eldero.android.product.StartSupport;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.webkit.CookieManager;

import com.eldero.android.complat.utils.DeviceUtil;
import com.eldero.android.complat.utils.NetworkUtil;
import com.eldero.android.jssdklib.intent.WebviewActivity;

import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import lib.core.base.util.AppConfig;

import static com.eldero.android.jssdklib.JssdkSupport.answer;
import static com.eldero.android.jssdklib.JssdkSupport.exec;
import static com.eldero.android.jssdklib.JssdkSupport.openPage;
import static com.eldero.android.jssdklib.JssdkSupport.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The plugin actions a page reaches through the bridge that need no server: each answer as the page gets it. */
@RunWith(RobolectricTestRunner.class)
public class PluginActionsTest {
    private WebviewActivity activity;
    private SystemWebView webView;

    /**
     * The server has to be up before the app starts, as passLicenceInTest requires.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StartSupport.server();
    }

    @Before
    public void setUp() {
        // The licence is passed before the page opens, so the plugin calls below are not refused.
        JssdkSupport.passLicenceInTest();
        activity = openPage("https://portal.example/app.html", "应用", "0", "0").get();
        webView = webView(activity);
    }

    @After
    public void tearDown() {
        // Both flags are static, so they are put back here to keep this test's settings from
        // reaching other tests.
        CordovaWebViewImpl.isvalid = false;
        AppConfig.deviceAbilityEnabled = true;
    }

    @Test
    public void networkTypeAndUuid() {
        String id = exec(webView, "NetworkTypePlugin", "getNetworkType", "[]");
        // Answers have the form callbackFromNative(id, success, status, args, keepCallback).
        // Status 1 is Cordova's OK, and the args hold the same type that NetworkUtil reports.
        assertTrue(answer(webView, id).contains(",true,1,[\"" + NetworkUtil.getNetworkType() + "\"],false);"));
        // With no active network the plugin answers "none".
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        id = exec(webView, "NetworkTypePlugin", "getNetworkType", "[]");
        assertTrue(answer(webView, id).contains(",true,1,[\"none\"],false);"));

        id = exec(webView, "UUIDPlugin", "getUUID", "[]");
        assertTrue(answer(webView, id).contains("[\"" + DeviceUtil.getDeviceUuid() + "\"]"));
        // an action the plugin does not know
        id = exec(webView, "UUIDPlugin", "getImei", "[]");
        // Status 7 is Cordova's INVALID_ACTION.
        assertTrue(answer(webView, id).contains(",false,7,"));
    }

    @Test
    public void deviceAbilitySwitchedOffAnswersNothing() {
        // With device abilities switched off the plugin sends no answer and shows a toast instead.
        AppConfig.deviceAbilityEnabled = false;
        String id = exec(webView, "UUIDPlugin", "getUUID", "[]");
        assertNull(answer(webView, id));
        assertEquals("设备能力组件未被开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cookiesAreSharedWithThePage() {
        // Args are [url, cookie]. A successful set answers the string "true" and the cookie is
        // then visible through CookieManager, the store the WebView shares.
        String id = exec(webView, "CookiePlugin", "setCookie", "[\"https://portal.example/\",\"token=abc\"]");
        assertTrue(answer(webView, id).contains("[\"true\"]"));
        assertEquals("token=abc", CookieManager.getInstance().getCookie("https://portal.example/"));
        id = exec(webView, "CookiePlugin", "getCookie", "[\"https://portal.example/\"]");
        assertTrue(answer(webView, id).contains("[\"token=abc\"]"));
        // An empty cookie value answers "false".
        id = exec(webView, "CookiePlugin", "setCookie", "[\"https://portal.example/\",\"\"]");
        assertTrue(answer(webView, id).contains("[\"false\"]"));
    }

    @Test
    public void communicationHandsThePhoneSmsAndMailApps() {
        // Each action starts an activity: dial with a tel: URI, smsto: for a message and mailto:
        // for mail.
        exec(webView, "CommunicationPlugin", "callPhone", "[\"12345\"]");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());
        exec(webView, "CommunicationPlugin", "sendMessage", "[\"10086\"]");
        assertEquals("smsto:10086", shadowOf(activity).getNextStartedActivity().getDataString());
        exec(webView, "CommunicationPlugin", "sendEmail", "[\"a@b.example\"]");
        assertEquals("mailto:a@b.example", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void launcherFindsAndStartsInstalledApps() {
        // Registers com.example.map with a MAIN/LAUNCHER activity, so the package manager both
        // lists it and can resolve a launch intent for it.
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.map";
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName("com.example.map", "com.example.map.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);

        // The single argument is an array of package names, and only the installed ones come back
        // under "installed".
        String id = exec(webView, "LauncherPlugin", "checkInstalledApps", "[[\"com.example.map\",\"com.example.none\"]]");
        assertTrue(answer(webView, id).contains("[{\"installed\":[\"com.example.map\"]}]"));
        id = exec(webView, "LauncherPlugin", "launchApp", "[\"com.example.none\"]");
        assertTrue(answer(webView, id).contains("[{\"result\":false}]"));
        // Launching an installed app starts its launcher activity, which shows up on the
        // application's queue of started activities rather than the page's.
        id = exec(webView, "LauncherPlugin", "launchApp", "[\"com.example.map\"]");
        assertTrue(answer(webView, id).contains("[{\"result\":true}]"));
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void webviewUrlOpensAndClosesContainers() {
        // Args are the flag 1 to open a new container, then URL, title and top type, which land in
        // the URL, TITLE and TOP_TYOE extras of a new WebviewActivity.
        String id = exec(webView, "WebviewUrlPlugin", "showOrHiddenNav", "[\"1\",\"https://portal.example/next.html\",\"下一页\",\"1\"]");
        assertTrue(answer(webView, id).contains("[\"打开新容器成功\"]"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://portal.example/next.html", next.getStringExtra("URL"));
        assertEquals("下一页", next.getStringExtra("TITLE"));
        assertEquals("1", next.getStringExtra("TOP_TYOE"));
        // closeWebView answers first and then finishes the current page's activity.
        id = exec(webView, "WebviewUrlPlugin", "closeWebView", "[]");
        assertTrue(answer(webView, id).contains("[\"关闭容器成功\"]"));
        assertTrue(activity.isFinishing());
    }
}
