/*
 * Tests the account screens end to end against the in-process ShopServer: register, password
 * login, SMS quick login, forgot-then-reset password, and login started on behalf of another
 * screen. Each test gets a fresh server from TestSupport.server() in setUp. Screens are driven by
 * typing into fields and clicking ids, and until holds the test until the asynchronous result
 * appears. SMS codes are not guessed: sentCode reads them back from the server's record for the
 * phone and type. The last test checks the phone and password rules of InputValidator directly.
 */
package com.brasabex.bishe.loginregister;

import static com.brasabex.bishe.TestSupport.click;
import static com.brasabex.bishe.TestSupport.type;
import static com.brasabex.bishe.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.TestSupport;
import com.brasabex.bishe.home.HomeActivity;
import com.brasabex.bishe.util.InputValidator;
import com.brasabex.bishe.util.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Phone of an account the test server already holds with the password 123456, as the password
     * login test relies on.
     */
    private static final String PHONE = "13800000000";

    private ShopServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /**
     * Builds a fresh LoginActivity for every attempt, fills the phone and password fields and
     * presses confirm. It returns straight away, so callers must wait for the result themselves.
     */
    private LoginActivity loginWith(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_login_username, phone);
        type(activity, R.id.et_login_password, password);
        click(activity, R.id.tv_login_confirm_btn);
        return activity;
    }

    /**
     * Success means two things: LoginManager reports a logged-in user, and the login screen has
     * finished.
     */
    private void loginSucceeds(String phone, String password) {
        LoginActivity activity = loginWith(phone, password);
        until(() -> LoginManager.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
    }

    /**
     * Waits for the expected toast text, then checks that no one got logged in. A later failure in
     * the same test can only be told apart by its own message, because the latest toast is
     * replaced each time.
     */
    private void loginFailsWith(String phone, String password, String message) {
        loginWith(phone, password);
        until(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }

    /**
     * Reads the code only after the server has recorded one for this phone and type, so the test
     * types what was really sent instead of a guess.
     */
    private String sentCode(String phone, String type) {
        until(() -> server.smsCode(phone, type) != null);
        return server.smsCode(phone, type);
    }

    @Test
    public void registerThenLogInWithThePhoneAndPassword() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_register_phone, "13900000001");
        click(register, R.id.cdv_register_send_verification_code);
        // The code is looked up only after the send button was clicked; the type value must match
        // the one this screen sends.
        type(register, R.id.et_register_verification_code, sentCode("13900000001", "1"));
        type(register, R.id.et_register_password, "secret88");
        click(register, R.id.tv_register_confirm_btn);
        until(register::isFinishing);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        loginSucceeds("13900000001", "secret88");
    }

    @Test
    public void passwordLoginKeepsTheUserAndItsToken() {
        loginSucceeds(PHONE, "123456");
        assertEquals("小奢", LoginManager.getInstance().getUserInfo().getNick_name());
        // kept across a restart
        LoginManager.getInstance().init();
        assertTrue(LoginManager.getInstance().isLoggedIn());
    }

    @Test
    public void loginInputsAreCheckedBeforeAndByTheServer() {
        // The first two cases fail on local checks, a short phone and an empty password. Only the
        // third reaches the server, which rejects the password. The until in loginFailsWith keeps
        // each message from being confused with the previous one.
        loginFailsWith("1380000", "123456", "请输入正确的手机号码");
        loginFailsWith(PHONE, "", "请输入6-20位密码");
        loginFailsWith(PHONE, "wrong1", "密码错误");
    }

    @Test
    public void quickLoginFromTheTitleBarBySmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_title_bar_right);
        Intent fast = shadowOf(login).getNextStartedActivity();
        assertEquals(FastLoginActivity.class.getName(), fast.getComponent().getClassName());

        FastLoginActivity activity = Robolectric.buildActivity(FastLoginActivity.class, fast).setup().get();
        type(activity, R.id.et_fast_login_pwd, PHONE);
        click(activity, R.id.cdv_fast_login_send_verifacation_code);
        String code = sentCode(PHONE, "3");
        TextView error = activity.findViewById(R.id.tv_fast_login_verification_code_error_message);

        // Picks a code that surely differs from the real one. If the server sent 000000 the test
        // types 111111, otherwise it types 000000, so the first confirm must show the error text
        // under the field.
        type(activity, R.id.et_fast_login_confirm_pwd, code.equals("000000") ? "111111" : "000000");
        click(activity, R.id.tv_fast_login_confirm_btn);
        until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", error.getText().toString());

        type(activity, R.id.et_fast_login_confirm_pwd, code);
        click(activity, R.id.tv_fast_login_confirm_btn);
        until(() -> LoginManager.getInstance().isLoggedIn());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void forgotPasswordThenResetReplacesThePassword() {
        ForgotPwdActivity forgot = Robolectric.buildActivity(ForgotPwdActivity.class).setup().get();
        type(forgot, R.id.et_forgot_pwd_pwd, PHONE);
        click(forgot, R.id.cdv_forgot_pwd_send_verifacation_code);
        type(forgot, R.id.et_forgot_pwd_confirm_pwd, sentCode(PHONE, "2"));
        click(forgot, R.id.tv_forgot_pwd_confirm_btn);
        // Peeks first so the wait does not use up the intent; the next line then takes it off the
        // queue.
        until(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        Intent reset = shadowOf(forgot).getNextStartedActivity();
        assertEquals(ChangePwdActivity.class.getName(), reset.getComponent().getClassName());

        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, reset).setup().get();
        type(change, R.id.et_change_pwd_pwd, "newpass1");
        type(change, R.id.et_change_pwd_confirm_pwd, "newpass2");
        click(change, R.id.tv_change_pwd_confirm_btn);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_change_pwd_confirm_pwd, "newpass1");
        click(change, R.id.tv_change_pwd_confirm_btn);
        until(() -> "密码重置成功，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        Intent back = shadowOf(change).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // Bit test on the intent flags: the return to LoginActivity must clear the screens stacked
        // above it.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The old password 123456 must now fail and the new one must work, which proves the server
        // record was replaced and not just the screen state.
        loginFailsWith(PHONE, "123456", "密码错误");
        loginSucceeds(PHONE, "newpass1");
    }

    @Test
    public void resetWithoutTheCheckedPhoneSendsNothing() {
        // Started with no intent from the forgot-password step, the screen has no checked phone.
        // Matching passwords must therefore still leave the activity open.
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        type(change, R.id.et_change_pwd_pwd, "newpass1");
        type(change, R.id.et_change_pwd_confirm_pwd, "newpass1");
        click(change, R.id.tv_change_pwd_confirm_btn);
        assertFalse(change.isFinishing());
    }

    @Test
    public void aScreenThatNeedsLoginCarriesOnAfterIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A one-element array lets the lambda set a flag, since captured locals must be
        // effectively final. The flag turns true only when LoginManager runs the callback after a
        // successful login.
        final boolean[] carriedOn = {false};
        LoginManager.getInstance().login(home, () -> carriedOn[0] = true);
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        type(activity, R.id.et_login_username, PHONE);
        type(activity, R.id.et_login_password, "123456");
        click(activity, R.id.tv_login_confirm_btn);
        until(() -> carriedOn[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void phoneAndPasswordRules() {
        // The phone checks reject a number with 2 as its second digit and a 12-digit number. The
        // password checks accept 6 characters and reject lengths of 5 and 21.
        assertTrue(InputValidator.isPhoneValid("13800000000"));
        assertFalse(InputValidator.isPhoneValid("12800000000"));
        assertFalse(InputValidator.isPhoneValid("138000000001"));
        assertTrue(InputValidator.isPasswordValid("123456"));
        assertFalse(InputValidator.isPasswordValid("12345"));
        assertFalse(InputValidator.isPasswordValid("123456789012345678901"));
    }
}
