package com.eldero.android.product.zrzyb;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.StartSupport;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.util.MaskUtils;
import com.eldero.android.product.zrzyb.mine.ZRmineFragment;
import com.eldero.android.product.zrzyb.mine.activity.ZRLoginActivity;
import com.eldero.android.product.zrzyb.mine.activity.ZRSettingActivity;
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
import static org.robolectric.Shadows.shadowOf;

/** The mine tab and the login screen (password, SMS code, a reply that is not JSON). */
@RunWith(RobolectricTestRunner.class)
public class ZrMineLoginTest {

    @Before
    public void setUp() throws Exception {
        ZrSupport.server();
        new UserInfoModel().logout();
    }

    private static String nextStarted(AppCompatActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static ZRLoginActivity typeLogin(String name, String secret) {
        ZRLoginActivity login = Robolectric.buildActivity(ZRLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(name);
        ((EditText) login.findViewById(R.id.login_code_et)).setText(secret);
        return login;
    }

    @Test
    public void mineTabSendsToLoginUntilAPasswordLoginThenShowsTheUser() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ZRmineFragment mine = new ZRmineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        View root = host.findViewById(R.id.backgroundtop_rl).getRootView();
        TextView name = root.findViewById(R.id.user_name);
        assertEquals("立即登录", name.getText().toString());
        root.findViewById(R.id.mycollect_rl).performClick();
        assertEquals(ZRLoginActivity.class.getName(), nextStarted(host));
        root.findViewById(R.id.set_rl).performClick();
        assertEquals(ZRSettingActivity.class.getName(), nextStarted(host));

        ZRLoginActivity login = typeLogin("zhangsan", "Zs123456");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(StartSupport.await(login::isFinishing));

        assertTrue(StartSupport.await(() -> MaskUtils.maskHalf("张三丰").equals(name.getText().toString())));
        assertEquals("zhangsan", new UserInfoModel().getCurrentUser().getLoginName());
        root.findViewById(R.id.mycollect_rl).performClick();
        assertEquals(FavoriteActivity.class.getName(), nextStarted(host));
        root.findViewById(R.id.login_rl).performClick();
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void smsLoginUsesTheCodeSentToThePhone() throws Exception {
        ZRLoginActivity login = typeLogin("", "");
        TextView way = login.findViewById(R.id.login_way_tv);
        way.performClick();
        assertEquals("账号登录", way.getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_code_rl).getVisibility());
        ((EditText) login.findViewById(R.id.login_phone_et)).setText("13900000000");
        login.findViewById(R.id.login_code_rl).performClick();
        TextView codeLabel = login.findViewById(R.id.code_tv);
        assertTrue(StartSupport.await(() -> !"获取验证码".equals(codeLabel.getText().toString())));

        ((EditText) login.findViewById(R.id.login_code_et)).setText(ZrSupport.sentCode("13900000000"));
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(StartSupport.await(login::isFinishing));
        assertEquals("lisi", new UserInfoModel().getCurrentUser().getLoginName());
        assertTrue(PrefsHelper.getInstance("user_info").getString("userinfo", "").contains("lisi"));
    }

    @Test
    public void wrongPasswordAndAReplyThatIsNotJsonBothEndTheWait() throws Exception {
        ZRLoginActivity login = typeLogin("zhangsan", "wrong");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(StartSupport.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());

        PortalServer busy = new PortalServer();
        busy.route("seclogin.do", request -> "<html>busy</html>");
        System.setProperty("jmportal.server", busy.start());
        try {
            login.findViewById(R.id.login_btn).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(StartSupport.await(() -> !progress.isShowing()));
            assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
            assertFalse(login.isFinishing());
        } finally {
            busy.stop();
            ZrSupport.server();
        }
    }
}
