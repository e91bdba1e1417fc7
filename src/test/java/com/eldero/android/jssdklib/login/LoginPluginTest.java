/*
 * Runs LoginPlugin's getUserInfo, logout, loginApp and getTicket from a page in WebviewActivity
 * and compares the cordova.callbackFromNative strings sent back. Each test passes the licence
 * check and opens a fresh page. Login and ticket requests go to the StartSupport server, and their
 * answers are read with awaitAnswer. User data lives in the "user_info" prefs under "userinfo".
 * When it is present, the first read shows a consent dialog and holds the answer until tv_agree is
 * tapped. The static isvalid flag is cleared after each test.
 */
package com.eldero.android.jssdklib.login;

import com.eldero.android.product.StartSupport;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.jssdklib.JssdkSupport;
import com.eldero.android.jssdklib.R;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.component.user.activity.UserPhoneLogin;

import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.eldero.android.jssdklib.JssdkSupport.answer;
import static com.eldero.android.jssdklib.JssdkSupport.awaitAnswer;
import static com.eldero.android.jssdklib.JssdkSupport.exec;
import static com.eldero.android.jssdklib.JssdkSupport.openPage;
import static com.eldero.android.jssdklib.JssdkSupport.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginPluginTest {
    /**
     * Stored as "userinfo" by the consent test. It is also its expected answer once each quote is
     * escaped.
     */
    private static final String USER = "{\"loginname\":\"zhang\",\"mobile\":\"13800000000\"}";
    private WebviewActivity activity;
    private SystemWebView webView;

    @BeforeClass
    public static void startServer() throws Exception {
        StartSupport.server();
    }

    @Before
    public void setUp() {
        JssdkSupport.passLicenceInTest();
        activity = openPage("https://portal.example/app.html", "应用", "0", "0").get();
        webView = webView(activity);
    }

    @After
    public void tearDown() {
        CordovaWebViewImpl.isvalid = false;
    }

    /**
     * Builds the expected success callback: success true, status 1, a one-item message array and
     * keepCallback false. For example, ok("7", "\"x\"") gives
     * cordova.callbackFromNative("7",true,1,["x"],false);.
     */
    private static String ok(String callbackId, String message) {
        return "cordova.callbackFromNative(\"" + callbackId + "\",true,1,[" + message + "],false);";
    }

    @Test
    public void notLoggedInPagesAreToldSoAndSentToLogin() {
        // With nothing stored under "userinfo", getUserInfo answers at once with the string "未登录".
        String id = exec(webView, "LoginPlugin", "getUserInfo", "[]");
        assertEquals(ok(id, "\"未登录\""), answer(webView, id));
        id = exec(webView, "LoginPlugin", "logout", "[]");
        assertEquals(ok(id, "\"暂无用户登录信息\""), answer(webView, id));
        // loginApp opens the app's login screen named in the manifest
        exec(webView, "LoginPlugin", "loginApp", "[]");
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // loginApp starts the login screen for a result with request code 1122, and the class name
        // comes from the app, not from the page.
        assertEquals(1122, login.requestCode);
        assertEquals("com.eldero.android.product.component.user.activity.UserPhoneLogin", login.intent.getComponent().getClassName());
    }

    @Test
    public void loginAppAnswersThePageAfterAGoodLoginOnly() {
        // The splash's device id and database setup must run before UserPhoneLogin is built,
        // because this test starts after the splash.
        StartSupport.splashSetup();
        String id = exec(webView, "LoginPlugin", "loginApp", "[]");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The login screen is built from the captured intent, so any extras the plugin put on it
        // go along.
        UserPhoneLogin login = Robolectric.buildActivity(UserPhoneLogin.class, started.intent).setup().get();
        ((EditText) login.findViewById(R.id.user_login_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.user_login_password)).setText("wrong1");
        login.findViewById(R.id.user_login_btn).performClick();
        // The login request is answered on an io thread, so the looper is run until the error
        // toast appears.
        assertTrue(StartSupport.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A failed login leaves "userinfo" empty.
        assertEquals("", PrefsHelper.getInstance("user_info").getString("userinfo", ""));
        // a bad login leaves the screen open; backing out answers the page "未登录"
        login.onBackPressed();
        // Robolectric does not pass results between activities, so the back-pressed screen's
        // result code is given to the page's activity by hand.
        shadowOf(activity).receiveResult(started.intent, shadowOf(login).getResultCode(), null);
        assertEquals("cordova.callbackFromNative(\"" + id + "\",true,1,[\"未登录\"],false);", answer(webView, id));

        id = exec(webView, "LoginPlugin", "loginApp", "[]");
        started = shadowOf(activity).getNextStartedActivityForResult();
        UserPhoneLogin again = Robolectric.buildActivity(UserPhoneLogin.class, started.intent).setup().get();
        ((EditText) again.findViewById(R.id.user_login_account)).setText("13800000000");
        ((EditText) again.findViewById(R.id.user_login_password)).setText("123456");
        again.findViewById(R.id.user_login_btn).performClick();
        assertTrue(StartSupport.await(again::isFinishing));
        shadowOf(activity).receiveResult(started.intent, shadowOf(again).getResultCode(), null);
        // After a good login the consent dialog appears before the page gets its answer. Tapping
        // agree releases the answer.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        // The answer needs a ticket from the server, so awaitAnswer waits for it instead of
        // reading it once.
        String js = awaitAnswer(webView, id);
        // The user JSON goes out as a string inside the callback array, so its quotes arrive
        // escaped as \".
        assertTrue(js, js.contains("\\\"ticket\\\":") && js.contains("\\\"loginid\\\":\\\"13800000000\\\""));
    }

    @Test
    public void userInfoAfterConsentOnceThenTicketAndLogout() {
        // Seeding the prefs directly gives a logged-in state without a login screen.
        PrefsHelper.getInstance("user_info").put("userinfo", USER);
        PrefsHelper.getInstance().put("mobile", "13800000000");

        String id = exec(webView, "LoginPlugin", "getUserInfo", "[]");
        // A null answer shows that getUserInfo waits for consent instead of answering.
        assertNull(answer(webView, id));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the privacy link opens the policy page with its title
        TextView message = dialog.findViewById(R.id.tv_message);
        ((Spanned) message.getText()).getSpans(16, 24, ClickableSpan.class)[0].onClick(message);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://portal.example/privacy.html", policy.getStringExtra("URL"));
        assertEquals("示例APP隐私政策", policy.getStringExtra("TITLE"));

        dialog.findViewById(R.id.tv_agree).performClick();
        // USER is answered as one JSON string literal, with each inner quote turned into \".
        assertEquals(ok(id, "\"" + USER.replace("\"", "\\\"") + "\""), answer(webView, id));
        assertFalse(dialog.isShowing());

        // consent is kept for this page and user: the next call answers without asking
        id = exec(webView, "LoginPlugin", "getTicket", "[]");
        // getLatestDialog still returns the earlier, dismissed dialog, so a false here means no
        // new consent dialog was shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String js = awaitAnswer(webView, id);
        assertTrue(js, js.contains("\\\"code\\\":\\\"1\\\",\\\"ticket\\\":"));
        assertTrue(js, js.contains("\\\"loginname\\\":\\\"zhang\\\""));

        id = exec(webView, "LoginPlugin", "logout", "[]");
        assertEquals(ok(id, "\"注销成功\""), answer(webView, id));
        // Logout clears the stored "userinfo" as well as answering the page.
        assertEquals("", PrefsHelper.getInstance("user_info").getString("userinfo", ""));
    }
}
