/*
 * Opens SettingActivity, AboutUsActivity and OpinionActivity by building them directly, after the
 * StartSupport server is up and the splash setup has run. The tests check that settings choices
 * survive a new instance, that logout deletes the database user and posts a "loginout" RxBus
 * event, that feedback is listed, validated and submitted through the server, and that the about
 * page closes from its top bar.
 */
package com.eldero.android.product.appproject;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.StartSupport;
import com.eldero.android.product.appproject.opinion.OpinionActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.util.GreenDaoManager;
import com.eldero.android.product.util.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens nothing in the app opens (SettingActivity, AboutUsActivity, OpinionActivity), started by an explicit intent. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Before
    public void setUp() throws Exception {
        StartSupport.server();
        StartSupport.splashSetup();
    }

    /** Font size and save-flow choices are kept; without a user the logout row is hidden. */
    @Test
    public void settingsKeepChoices() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // No user is in the database, so the logout row is not shown.
        assertFalse(setting.findViewById(R.id.logout_tv).isShown());
        // Choosing "da" marks it as selected. The check below compares its white text with
        // "zhong", which keeps the theme color.
        setting.findViewById(R.id.da).performClick();
        // The first tap turns save-flow mode on, and the toast confirms it.
        setting.findViewById(R.id.saveflow_chooseimg).performClick();
        assertEquals("省流量模式已开启", ShadowToast.getTextOfLatestToast());
        // A second instance reads the stored choices, which shows they were kept rather than held
        // in the first screen.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(setting.getResources().getColor(R.color.white), ((TextView) again.findViewById(R.id.da)).getCurrentTextColor());
        assertEquals(setting.getResources().getColor(R.color.app_theme_color), ((TextView) again.findViewById(R.id.zhong)).getCurrentTextColor());
        // Tapping again turns the mode off, which only happens if the on state was restored.
        again.findViewById(R.id.saveflow_chooseimg).performClick();
        assertEquals("省流量模式已关闭", ShadowToast.getTextOfLatestToast());
    }

    /** With a user, logout (after its dialog) deletes the user and tells the other screens ("loginout"). */
    @Test
    public void logoutDeletesUserAndTellsOthers() {
        UserInfoBean user = new UserInfoBean();
        user.setLoginid("u1");
        user.setName("zhangsan");
        user.setType("1");
        // Inserting into the GreenDao table makes this user the current user that SettingActivity
        // finds.
        GreenDaoManager.getInstance().getUserInfoBeanDao().insert(user);
        List<Object> events = new ArrayList<>();
        // The subscription is made before the screen is built, so the single "loginout" event is
        // caught in events.
        RxBus.getInstance().observeTag("loginout").subscribe(events::add);

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.logout_tv).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StartSupport.visibleTexts(dialog.getWindow().getDecorView()).contains("确定要退出登录吗？"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the logout work posted by the dialog button before the database and events
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(new UserModel().getCurrentUser());
        // Exactly one event shows that logout told the other screens only once.
        assertEquals(1, events.size());
        assertTrue(setting.isFinishing());
    }

    /** Feedback: the list from uploadfeed.do ("游客" for no name), a wrong contact is refused, a submit is stored and listed first. */
    @Test
    public void opinionListAndSubmit() {
        OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        ListView list = opinion.findViewById(R.id.infolist);
        // uploadfeed.do is answered on an io thread, so the test waits until the list has at least
        // two entries.
        assertTrue(StartSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2));
        List<String> shown = StartSupport.visibleTexts(list);
        // An entry with no name is shown as "游客". The others show their names.
        assertTrue(shown.toString(), shown.contains("游客") && shown.contains("zhangsan"));

        EditText content = opinion.findViewById(R.id.et_opinion);
        EditText contact = opinion.findViewById(R.id.et_contact);
        content.setText("首页加载很快");
        // Six characters typed leave the counter at 134.
        assertEquals("还可以输入134字", ((TextView) opinion.findViewById(R.id.tv_opinionsize)).getText().toString());
        // "abc" is neither a phone number nor an e-mail, so the submit is refused with a toast.
        contact.setText("abc");
        opinion.findViewById(R.id.jm_top_bar_right).performClick();
        assertEquals("请输入正确的手机号或邮箱", ShadowToast.getTextOfLatestToast());

        contact.setText("li.si@portal.example"); // an e-mail contact is typed as is
        assertEquals("li.si@portal.example", contact.getText().toString());
        opinion.findViewById(R.id.jm_top_bar_right).performClick();
        // The submit goes over the network, so the looper is run until the success toast appears.
        assertTrue(StartSupport.await(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast())));
        // A successful submit clears the content field.
        assertEquals("", content.getText().toString());
        // The new entry appears in the list with two full-width spaces before its text.
        assertTrue(StartSupport.await(() -> StartSupport.visibleTexts(list).contains("　　首页加载很快")));
    }

    /** About: a static page whose top-bar back closes it. */
    @Test
    public void aboutClosesFromTopBar() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertTrue(StartSupport.visibleTexts(about.getWindow().getDecorView()).contains("示例门户"));
        // The top bar's left button finishes the about screen.
        about.findViewById(R.id.jm_top_bar_left).performClick();
        assertTrue(about.isFinishing());
    }
}
