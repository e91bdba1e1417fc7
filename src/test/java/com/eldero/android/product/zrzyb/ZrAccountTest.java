/*
 * Walks the account screens with Robolectric against the test server from ZrSupport: registering,
 * resetting a forgotten password, the masked my-info screen with a nickname change, changing
 * password, username and phone, and deleting the account. Each test begins from ZrSupport.server()
 * and a logout, so no stored user carries over between tests. Fields are filled through type and
 * codes are requested through sendCode. Success is judged by the activity finishing, then by
 * logging in again or reading the stored current user from UserInfoModel.
 */
package com.eldero.android.product.zrzyb;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.StartSupport;
import com.eldero.android.product.util.MaskUtils;
import com.eldero.android.product.zrzyb.mine.activity.ChangeNicknameActivity;
import com.eldero.android.product.zrzyb.mine.activity.DeleteUserActivity;
import com.eldero.android.product.zrzyb.mine.activity.MyInfoActivity;
import com.eldero.android.product.zrzyb.mine.activity.ZRChangePhoneActivity;
import com.eldero.android.product.zrzyb.mine.activity.ZRChangePwdActivity;
import com.eldero.android.product.zrzyb.mine.activity.ZRChangeUsernameActivity;
import com.eldero.android.product.zrzyb.mine.activity.ZRForgetPasswordActivity;
import com.eldero.android.product.zrzyb.mine.activity.ZRRegisterActivity;
import com.eldero.android.product.zrzyb.mine.mvp.UserInfoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register, password reset, my info and its change screens, account deletion. */
@RunWith(RobolectricTestRunner.class)
public class ZrAccountTest {

    @Before
    public void setUp() throws Exception {
        ZrSupport.server();
        new UserInfoModel().logout();
    }

    /**
     * Sets the text of the view with that id on the given screen; the view must be an EditText or
     * the cast fails.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps 获取验证码 and waits for the countdown that follows a sent code. */
    private static String sendCode(Activity activity, String phone) throws Exception {
        // The label only leaves "获取验证码" (get code) once the countdown starts, so the wait also
        // shows the request went through; the code sent to that phone is then read back from
        // ZrSupport.
        TextView label = activity.findViewById(R.id.code_tv);
        label.performClick();
        assertTrue(StartSupport.await(() -> !"获取验证码".equals(label.getText().toString())));
        return ZrSupport.sentCode(phone);
    }

    @Test
    public void registerSendsThePhoneAndCodeAndTheNewUserCanLogIn() throws Exception {
        ZRRegisterActivity register = Robolectric.buildActivity(ZRRegisterActivity.class).setup().get();
        type(register, R.id.user_name, "wangwu");
        type(register, R.id.password, "Ww123456");
        // Both password fields hold the same value.
        type(register, R.id.sure_password, "Ww123456");
        type(register, R.id.relanme, "王五");
        type(register, R.id.user_phone, "13600000000");
        type(register, R.id.user_code, sendCode(register, "13600000000"));
        register.findViewById(R.id.regiseter).performClick();
        assertTrue(StartSupport.await(register::isFinishing));
        // Logging in with the new name and password proves the account exists on the server; the
        // stored user then carries the phone and real name given at registration.
        assertTrue(ZrSupport.login("wangwu", "Ww123456"));
        assertEquals("13600000000", new UserInfoModel().getCurrentUser().getMobile());
        assertEquals("王五", new UserInfoModel().getCurrentUser().getName());
    }

    @Test
    public void forgetPasswordTakesTwoStepsAndResetsWithTheCode() throws Exception {
        // newUser gives the login name, password and phone at indexes 0, 1 and 2, as used below.
        String[] user = ZrSupport.newUser();
        ZRForgetPasswordActivity forget = Robolectric.buildActivity(ZRForgetPasswordActivity.class).setup().get();
        type(forget, R.id.user_phone, user[2]);
        type(forget, R.id.user_code, sendCode(forget, user[2]));
        TextView reset = forget.findViewById(R.id.reset);
        // The first tap with phone and code only moves to the new-password step: that row shows
        // and the phone row hides.
        reset.performClick();
        assertEquals(View.VISIBLE, forget.findViewById(R.id.new_pwd_rl).getVisibility());
        assertEquals(View.GONE, forget.findViewById(R.id.phone_rl).getVisibility());
        // back_rl returns to the phone step without closing the screen.
        forget.findViewById(R.id.back_rl).performClick();
        assertEquals(View.VISIBLE, forget.findViewById(R.id.phone_rl).getVisibility());
        assertFalse(forget.isFinishing());
        // Tapping again re-enters step two, where the button reads "重置密码" (reset password); the
        // third tap, with both new password fields filled, sends the reset.
        reset.performClick();
        assertEquals("重置密码", reset.getText().toString());
        type(forget, R.id.password, "New12345");
        type(forget, R.id.sure_password, "New12345");
        reset.performClick();
        assertTrue(StartSupport.await(forget::isFinishing));
        // The old password no longer logs in and the new one does.
        assertFalse(ZrSupport.login(user[0], user[1]));
        assertTrue(ZrSupport.login(user[0], "New12345"));
    }

    @Test
    public void myInfoMasksValuesAndTheChangeScreensKeepOneStoredUser() throws Exception {
        assertTrue(ZrSupport.login("zhangsan", "Zs123456"));
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // Expected texts come from MaskUtils itself, so the test checks that each field uses the
        // right mask rule, not the exact mask format.
        assertEquals(MaskUtils.maskHalf("张三丰"), ((TextView) info.findViewById(R.id.realname_tv)).getText().toString());
        assertEquals(MaskUtils.maskMiddle("110101198801011234"), ((TextView) info.findViewById(R.id.idcard_tv)).getText().toString());
        assertEquals(MaskUtils.maskPhone("13800000000"), ((TextView) info.findViewById(R.id.phone_tv)).getText().toString());

        ChangeNicknameActivity nick = Robolectric.buildActivity(ChangeNicknameActivity.class).setup().get();
        type(nick, R.id.nick_et, "张老师");
        nick.findViewById(R.id.change_nick).performClick();
        assertTrue(StartSupport.await(nick::isFinishing));
        // the saved user replaced the stored one: unique() still finds exactly one row
        assertEquals("张老师", new UserInfoModel().getCurrentUser().getNickName());
        // The info screen still open behind shows the new nickname without being rebuilt.
        assertTrue(StartSupport.await(() -> "张老师".equals(((TextView) info.findViewById(R.id.nickname_tv)).getText().toString())));
        // Logging in again fetches the user afresh; the nickname still being there shows the
        // server kept it.
        assertTrue(ZrSupport.login("zhangsan", "Zs123456"));
        assertEquals("张老师", new UserInfoModel().getCurrentUser().getNickName());
    }

    @Test
    public void usernamePasswordAndPhoneChangesReachTheServer() throws Exception {
        String[] user = ZrSupport.newUser();
        assertTrue(ZrSupport.login(user[0], user[1]));

        // Password, then username, then phone: the new login name is checked in the stored user at
        // once, while the new password and name are checked together by the login at the end.
        ZRChangePwdActivity pwd = Robolectric.buildActivity(ZRChangePwdActivity.class).setup().get();
        type(pwd, R.id.old_pwd, user[1]);
        type(pwd, R.id.new_pwd, "Chg12345");
        pwd.findViewById(R.id.change_pwd).performClick();
        assertTrue(StartSupport.await(pwd::isFinishing));

        ZRChangeUsernameActivity name = Robolectric.buildActivity(ZRChangeUsernameActivity.class).setup().get();
        type(name, R.id.old_user_name, user[0]);
        type(name, R.id.new_user_name, user[0] + "x");
        name.findViewById(R.id.change_username).performClick();
        assertTrue(StartSupport.await(name::isFinishing));
        assertEquals(user[0] + "x", new UserInfoModel().getCurrentUser().getLoginName());

        ZRChangePhoneActivity phone = Robolectric.buildActivity(ZRChangePhoneActivity.class).setup().get();
        type(phone, R.id.old_user_phone, user[2]);
        // The code is requested for the old phone before the new number is typed; the new number
        // swaps the first three digits for 135 and keeps the rest, so one starting 138 becomes one
        // starting 135 with the same tail.
        String code = sendCode(phone, user[2]);
        String newPhone = "135" + user[2].substring(3);
        type(phone, R.id.user_phone, newPhone);
        type(phone, R.id.user_code, code);
        phone.findViewById(R.id.change_phone_btn).performClick();
        assertTrue(StartSupport.await(phone::isFinishing));

        assertTrue(ZrSupport.login(user[0] + "x", "Chg12345"));
        assertEquals(newPhone, new UserInfoModel().getCurrentUser().getMobile());
    }

    @Test
    public void deleteUserNeedsTheCodeAndLogsOut() throws Exception {
        String[] user = ZrSupport.newUser();
        assertTrue(ZrSupport.login(user[0], user[1]));
        DeleteUserActivity delete = Robolectric.buildActivity(DeleteUserActivity.class).setup().get();
        // The phone field comes prefilled with the logged-in user's phone.
        assertEquals(user[2], ((EditText) delete.findViewById(R.id.user_phone)).getText().toString());
        String code = sendCode(delete, user[2]);
        // Picks whichever of 000000 and 111111 differs from the real code, so this first attempt
        // is always wrong.
        type(delete, R.id.user_code, "000000".equals(code) ? "111111" : "000000");
        // Deleting asks for confirmation first; the positive button of the latest dialog sends the
        // request.
        delete.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A wrong code gets the toast "账户注销失败" (account deletion failed) and leaves both the
        // screen and the logged-in user in place.
        assertTrue(StartSupport.await(() -> "账户注销失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(delete.isFinishing());
        assertEquals(user[0], new UserInfoModel().getCurrentUser().getLoginName());

        type(delete, R.id.user_code, code);
        delete.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With the right code the screen closes, no user is stored, and the old name and password
        // no longer log in.
        assertTrue(StartSupport.await(delete::isFinishing));
        assertNull(new UserInfoModel().getCurrentUser());
        assertFalse(ZrSupport.login(user[0], user[1]));
    }
}
