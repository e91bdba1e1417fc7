/*
 * When the licence server refuses the SDK licence check, a page's plugin calls get a refusal
 * answer instead of running.
 */
package com.eldero.android.jssdklib;

import com.eldero.android.product.StartSupport;

import com.eldero.android.jssdklib.intent.WebviewActivity;

import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.eldero.android.jssdklib.JssdkSupport.answer;
import static com.eldero.android.jssdklib.JssdkSupport.exec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SdkAuthCheckerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartSupport.server();
    }

    /** The licence check at start is refused by the licence server, so a page's plugin calls are refused. */
    @Test
    public void refusedLicenceRefusesPluginCalls() {
        // Set to true first, so the wait below can see the check turn it back to false.
        CordovaWebViewImpl.isvalid = true;
        SdkAuthChecker.initSdk(RuntimeEnvironment.getApplication(), "http://jssdk.example/jmopen/");
        assertTrue(StartSupport.await(() -> !CordovaWebViewImpl.isvalid));

        WebviewActivity activity = JssdkSupport.openPage("https://portal.example/app.html", "应用", "0", "0").get();
        SystemWebView webView = JssdkSupport.webView(activity);
        String id = exec(webView, "UUIDPlugin", "getUUID", "[]");
        // Status 9 is Cordova's ERROR, the arg is the refusal text and keepCallback is false.
        assertEquals("cordova.callbackFromNative(\"" + id + "\",false,9,[\"JSSDK鉴权未通过\"],false);", answer(webView, id));
    }
}
