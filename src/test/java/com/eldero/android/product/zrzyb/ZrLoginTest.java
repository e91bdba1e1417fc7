/*
 * Covers the login screen with Robolectric: logging in with an SMS code, a wrong password, and a
 * server reply that is HTML rather than JSON. Each test starts from ZrSupport.server() and a
 * logout. typeLogin builds a fresh ZRLoginActivity and fills its phone and code fields; in account
 * mode the second field takes the password. Failures are read from toasts, and success from the
 * activity finishing and from the stored user.
 */
package com.eldero.android.product.zrzyb;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.StartSupport;
import com.eldero.android.product.zrzyb.mine.activity.ZRLoginActivity;
import com.eldero.android.product.zrzyb.mine.mvp.UserInfoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.PortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The login screen: SMS code, wrong password, a reply that is not JSON. */
@RunWith(RobolectricTestRunner.class)
public class ZrLoginTest {

    @Before
    public void setUp() throws Exception {
        ZrSupport.server();
        new UserInfoModel().logout();
    }

    static ZRLoginActivity typeLogin(String name, String secret) {
        ZRLoginActivity login = Robolectric.buildActivity(ZRLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(name);
        ((EditText) login.findViewById(R.id.login_code_et)).setText(secret);
        return login;
    }

    @Test
    public void smsLoginUsesTheCodeSentToThePhone() throws Exception {
        ZRLoginActivity login = typeLogin("", "");
        TextView way = login.findViewById(R.id.login_way_tv);
        // Switching to SMS mode relabels the toggle "账号登录" (account login), the way back, and
        // shows the code row.
        way.performClick();
        assertEquals("账号登录", way.getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_code_rl).getVisibility());
        ((EditText) login.findViewById(R.id.login_phone_et)).setText("13900000000");
        // Tapping the code row requests a code for the typed phone; the label leaving "获取验证码"
        // marks the code as sent.
        login.findViewById(R.id.login_code_rl).performClick();
        TextView codeLabel = login.findViewById(R.id.code_tv);
        assertTrue(StartSupport.await(() -> !"获取验证码".equals(codeLabel.getText().toString())));

        ((EditText) login.findViewById(R.id.login_code_et)).setText(ZrSupport.sentCode("13900000000"));
        // a number that only contains the one the code went to is refused
        ((EditText) login.findViewById(R.id.login_phone_et)).setText("139000000001");
        // The mismatch toast, "手机号和验证码不一致" (phone and code do not match), is read straight after
        // the click, with no await.
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("手机号和验证码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.login_phone_et)).setText("13900000000");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(StartSupport.await(login::isFinishing));
        // That phone belongs to lisi, so both the logged-in user and the userinfo entry in the
        // user_info preferences name lisi.
        assertEquals("lisi", new UserInfoModel().getCurrentUser().getLoginName());
        assertTrue(PrefsHelper.getInstance("user_info").getString("userinfo", "").contains("lisi"));
    }

    @Test
    public void wrongPasswordAndAReplyThatIsNotJsonBothEndTheWait() throws Exception {
        ZRLoginActivity login = typeLogin("zhangsan", "wrong");
        login.findViewById(R.id.login_btn).performClick();
        // A wrong password ends in the toast "用户名或密码错误" (wrong username or password) and leaves
        // the screen open.
        assertTrue(StartSupport.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());

        // A second server answers seclogin.do with an HTML page, and the jmportal.server property
        // is set to what start() returns, so the next login goes to it.
        PortalServer busy = new PortalServer();
        busy.route("seclogin.do", request -> "<html>busy</html>");
        System.setProperty("jmportal.server", busy.start());
        try {
            login.findViewById(R.id.login_btn).performClick();
            // The latest dialog right after the click is the progress dialog; its hiding, followed
            // by a "登录失败" (login failed) toast, shows the unreadable reply still ends the wait.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(StartSupport.await(() -> !progress.isShowing()));
            assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
            assertFalse(login.isFinishing());
        } finally {
            // Stops the HTML-only server and calls ZrSupport.server() again even when an assertion
            // fails, since the property set above would otherwise outlive this test.
            busy.stop();
            ZrSupport.server();
        }
    }
}
