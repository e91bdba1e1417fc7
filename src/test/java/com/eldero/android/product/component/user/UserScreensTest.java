/*
 * Robolectric tests cover the login, registration and password-reset screens for phone, mail and
 * group accounts. Each test fills the form fields, taps the buttons, checks the validation toasts,
 * then waits for the screen to finish and for UserModel to report a stored current user. Codes
 * sent to a phone or mail address are read back through FeaturesSupport.sentCode. The mail and
 * group screens are built after the login_type preference has been written.
 */
package com.eldero.android.product.component.user;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.StartSupport;
import com.eldero.android.product.component.user.activity.UserCommonLogin;
import com.eldero.android.product.component.user.activity.UserCommonRegister;
import com.eldero.android.product.component.user.activity.UserCommonUpdatePass;
import com.eldero.android.product.component.user.activity.UserGroupLogin;
import com.eldero.android.product.component.user.activity.UserPhoneRegisterOne;
import com.eldero.android.product.component.user.activity.UserPhoneLogin;
import com.eldero.android.product.component.user.activity.UserPhoneRegisterTwo;
import com.eldero.android.product.component.user.activity.UserPhoneUpdatePass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.eldero.android.product.component.FeaturesSupport.sentCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

    @Before
    public void setUp() throws Exception {
        com.eldero.android.product.component.FeaturesSupport.start();
    }

    /**
     * Sets an EditText's text by id, so that text listeners react as they would to typing.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Polls until the latest toast equals the text; returns false if it never does.
     */
    private static boolean toasted(String text) {
        return StartSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void phoneRegistrationSendsACodeRegistersAndLogsIn() throws Exception {
        UserPhoneRegisterOne one = Robolectric.buildActivity(UserPhoneRegisterOne.class).setup().get();
        Button send = one.findViewById(R.id.user_sendcode_btn);
        // Ten digits leave the send button disabled; eleven enable it.
        type(one, R.id.user_register_phone, "1391234567");
        assertFalse(send.isEnabled());
        type(one, R.id.user_register_phone, "13912345678");
        assertTrue(send.isEnabled());
        send.performClick();
        // A successful send finishes this screen and starts the second step with the phone number.
        assertTrue(StartSupport.await(one::isFinishing));
        Intent next = shadowOf(one).getNextStartedActivity();
        assertEquals(UserPhoneRegisterTwo.class.getName(), next.getComponent().getClassName());
        assertEquals("13912345678", next.getStringExtra("phoneStr"));

        UserPhoneRegisterTwo two = Robolectric.buildActivity(UserPhoneRegisterTwo.class, next).setup().get();
        // The second step opens with its resend countdown already at 60 seconds.
        assertEquals("60秒后重发", ((Button) two.findViewById(R.id.sendcode_btn)).getText().toString());
        Button submit = two.findViewById(R.id.user_register_submit);
        // Reads the code sent to this number; it must be six characters long.
        String code = sentCode("13912345678");
        assertEquals(6, code.length());
        type(two, R.id.user_register_code, code);
        type(two, R.id.user_register_password, "abc123");
        // The mismatch is caught only when the button is tapped, which shows the toast.
        type(two, R.id.user_register_confirm_password, "abc124");
        assertTrue("a well-formed form can be submitted", submit.isEnabled());
        submit.performClick();
        assertTrue(toasted("两次输入的密码不一致"));

        type(two, R.id.user_register_confirm_password, "abc123");
        Thread.sleep(600); // the submit clicks are throttled to one per 500 ms
        submit.performClick();
        assertTrue(StartSupport.await(two::isFinishing));
        // The user is stored asynchronously, so the check is polled.
        assertTrue(StartSupport.await(() -> new UserModel().getCurrentUser() != null));
        assertEquals("13912345678", new UserModel().getCurrentUser().getLoginid());
    }

    @Test
    public void phoneForgotPasswordGoesThroughTheCodeAndLogsIn() throws Exception {
        UserPhoneLogin login = Robolectric.buildActivity(UserPhoneLogin.class).setup().get();
        type(login, R.id.user_login_account, "13700000000");
        login.findViewById(R.id.user_updatepass_txt).performClick();
        Intent forgot = shadowOf(login).getNextStartedActivity();
        assertEquals("13700000000", forgot.getStringExtra("phoneStr"));
        UserPhoneRegisterOne one = Robolectric.buildActivity(UserPhoneRegisterOne.class, forgot).setup().get();
        // When opened from "forgot password" the phone field is locked to the number passed in.
        assertFalse(one.findViewById(R.id.user_register_phone).isEnabled());
        one.findViewById(R.id.user_sendcode_btn).performClick();
        assertTrue(StartSupport.await(one::isFinishing));
        Intent next = shadowOf(one).getNextStartedActivity();
        // The forgot flow leads to UserPhoneUpdatePass instead of the second registration step.
        assertEquals(UserPhoneUpdatePass.class.getName(), next.getComponent().getClassName());

        UserPhoneUpdatePass update = Robolectric.buildActivity(UserPhoneUpdatePass.class, next).setup().get();
        type(update, R.id.user_register_code, sentCode("13700000000"));
        // A five-character password is rejected as shorter than six.
        type(update, R.id.user_register_password, "12345");
        type(update, R.id.user_updatepass_confirm, "12345");
        update.findViewById(R.id.user_register_submit).performClick();
        assertTrue(toasted("密码长度不能少于6位"));
        type(update, R.id.user_register_password, "654321");
        type(update, R.id.user_updatepass_confirm, "654321");
        update.findViewById(R.id.user_register_submit).performClick();
        assertTrue(StartSupport.await(update::isFinishing));
        assertTrue(StartSupport.await(() -> new UserModel().getCurrentUser() != null));
        assertTrue(StartSupport.await(login::isFinishing)); // the "login" event closes the login screen too
    }

    @Test
    public void mailRegistrationChecksTheFormThenLogsIn() {
        // login_type is written before the screen is built, so the screen is created with the
        // value set.
        PrefsHelper.getInstance().put("login_type", "2");
        UserCommonRegister register = Robolectric.buildActivity(UserCommonRegister.class).setup().get();
        // The address has no "@", so submitting it gives the format toast.
        type(register, R.id.user_register_email, "new.example.com");
        type(register, R.id.user_register_password, "abc123");
        type(register, R.id.user_register_confirm_password, "abc123");
        type(register, R.id.user_register_nickname, "新用户");
        register.findViewById(R.id.user_register_submit).performClick();
        assertTrue(toasted("邮箱格式不正确"));
        type(register, R.id.user_register_email, "new@example.com");
        register.findViewById(R.id.user_register_submit).performClick();
        assertTrue(StartSupport.await(register::isFinishing));
        assertTrue(StartSupport.await(() -> new UserModel().getCurrentUser() != null));
        assertEquals("new@example.com", new UserModel().getCurrentUser().getLoginid());
    }

    @Test
    public void commonLoginChecksThePasswordAndLogoutForgetsTheUser() {
        PrefsHelper.getInstance().put("login_type", "2");
        UserCommonLogin login = Robolectric.buildActivity(UserCommonLogin.class).setup().get();
        type(login, R.id.user_login_account, "user@example.com");
        type(login, R.id.user_login_password, "wrong1");
        login.findViewById(R.id.user_login_btn).performClick();
        // A wrong password shows the error toast and stores no user.
        assertTrue(toasted("用户名或密码错误"));
        assertNull(new UserModel().getCurrentUser());

        type(login, R.id.user_login_password, "abc123");
        login.findViewById(R.id.user_login_btn).performClick();
        assertTrue(StartSupport.await(login::isFinishing));
        assertTrue(StartSupport.await(() -> new UserModel().getCurrentUser() != null));
        // The logged-in user's stored type is "0".
        assertEquals("0", new UserModel().getCurrentUser().getType());

        // Deleting with these arguments removes the stored user, so no current user remains.
        new UserModel().deleteUser("邮箱用户", "0");
        assertNull(new UserModel().getCurrentUser());
    }

    @Test
    public void mailCodeResetsThePasswordThenLogsIn() throws Exception {
        PrefsHelper.getInstance().put("login_type", "2");
        UserCommonUpdatePass update = Robolectric.buildActivity(UserCommonUpdatePass.class,
                new Intent().putExtra("loginEmail", "reset@example")).setup().get();
        update.findViewById(R.id.sendcode_btn).performClick();
        // Sending to the address from the intent, "reset@example", is rejected as a bad format.
        assertTrue(toasted("邮箱格式不正确"));
        type(update, R.id.user_loginname, "reset@example.com");
        update.findViewById(R.id.sendcode_btn).performClick();
        // The code exists only after the send request is handled, so the lookup is polled until it
        // is non-empty.
        assertTrue(StartSupport.await(() -> !sentCodeOrEmpty().isEmpty()));
        type(update, R.id.user_register_code, sentCodeOrEmpty());
        type(update, R.id.user_register_password, "newpw1");
        type(update, R.id.user_register_common_confirm_password, "newpw1");
        update.findViewById(R.id.user_register_submit).performClick();
        assertTrue(StartSupport.await(update::isFinishing));
        assertTrue(StartSupport.await(() -> new UserModel().getCurrentUser() != null));
    }

    /**
     * Wraps sentCode and returns an empty string on any exception, so the result can be polled
     * inside await.
     */
    private static String sentCodeOrEmpty() {
        try {
            return sentCode("reset@example.com");
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void groupLoginRunsThroughTheLayoutsOnClick() {
        PrefsHelper.getInstance().put("login_type", "4");
        UserGroupLogin login = Robolectric.buildActivity(UserGroupLogin.class).setup().get();
        type(login, R.id.user_login_account, "13800000000");
        type(login, R.id.user_login_password, "123456");
        // With both fields filled, the login button is enabled.
        assertTrue(login.findViewById(R.id.user_login_btn).isEnabled());
        login.findViewById(R.id.user_login_btn).performClick();
        assertTrue(StartSupport.await(login::isFinishing));
        assertTrue(StartSupport.await(() -> new UserModel().getCurrentUser() != null));
        assertEquals("13800000000", new UserModel().getCurrentUser().getLoginid());
    }
}
