/*
 * Checks WebViewFragment when it is added to a plain FragmentActivity the way a tab adds it. The
 * fragment must load its URL with no top bar and end the user agent with the jssdk marker. A
 * Cordova plugin call must go out as a camera intent and come back to the page as a callback
 * string. The StartSupport server is started once for the class. Cordova's static isvalid flag is
 * cleared after each test.
 */
package com.eldero.android.jssdklib.intent;

import com.eldero.android.product.StartSupport;

import android.Manifest;
import android.app.Activity;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.eldero.android.jssdklib.JssdkSupport;
import com.eldero.android.jssdklib.R;

import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.eldero.android.jssdklib.JssdkSupport.answer;
import static com.eldero.android.jssdklib.JssdkSupport.exec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartSupport.server();
    }

    @After
    public void tearDown() {
        // isvalid is static, so without this reset the value left by one test would still be set
        // when the next test on the same JVM builds its web view.
        CordovaWebViewImpl.isvalid = false;
    }

    /** A light app / home channel tab as FragmentFactory makes it; plugin results come back to the page. */
    @Test
    public void lightAppTabShowsThePageAndGetsPluginResults() throws Exception {
        // Both setups run before the fragment exists, so they are in place when it creates its web
        // view and the plugin call below runs.
        JssdkSupport.passLicenceInTest();
        JssdkSupport.freshFileProvider();
        // With both permissions already granted, takingPictures can start the capture intent at
        // once, and the test reads that intent as the next activity started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // An empty second and third argument with "1" last give the form checked below, where
        // top_rl is GONE.
        WebViewFragment fragment = WebViewFragment.newInstance("https://portal.example/lightapp.html", "", "", "1");
        // commitNow runs the transaction at once, so getView() below already returns the
        // fragment's layout.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        SystemWebView webView = fragment.getView().findViewById(R.id.cordova_webview);
        assertEquals("https://portal.example/lightapp.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.top_rl).getVisibility());
        assertTrue(webView.getSettings().getUserAgentString().endsWith("jssdk_1.4.2"));

        // exec returns the callback id that the answer is keyed by; "[300]" is the JSON argument
        // array handed to the plugin.
        String id = exec(webView, "ChooseImagePlugin", "takingPictures", "[300]");
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A cancelled capture with null data must produce the "cancel" result object with status 1
        // and keepCallback false, as the expected string spells out.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertEquals("cordova.callbackFromNative(\"" + id + "\",true,1,[{\"result\":\"cancel\",\"message\":\"用户已取消\"}],false);",
                answer(webView, id));
    }
}
