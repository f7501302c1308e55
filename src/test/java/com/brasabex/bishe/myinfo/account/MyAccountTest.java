/*
 * Tests MyAccountActivity against the test server with the seeded user logged in. It covers what
 * is shown, nickname, sex and password edits through their dialogs, logout, and the two-step phone
 * change. Edits are checked in three places where possible: on screen, in the server's users array
 * found through user(), and in LoginManager's cached user info. The phone change runs
 * MyAccountChangePhoneActivity twice. The first run checks the old phone's code and starts the
 * second, and the second run binds the new phone, after which only the new phone can log in.
 */
package com.brasabex.bishe.myinfo.account;

import static com.brasabex.bishe.TestSupport.click;
import static com.brasabex.bishe.TestSupport.type;
import static com.brasabex.bishe.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brasabex.bishe.R;
import com.brasabex.bishe.TestSupport;
import com.brasabex.bishe.loginregister.LoginActivity;
import com.brasabex.bishe.util.InputValidator;
import com.brasabex.bishe.util.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    private static final String PHONE = "13800000000";

    private ShopServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.logIn();
    }

    /**
     * Scans the server's users array for the entry whose phone equals PHONE and returns that live
     * object, so puts made through it change the server data. It throws AssertionError when no
     * user matches.
     */
    private JSONObject user() {
        for (Object o : server.data.getJSONArray("users")) {
            if (PHONE.equals(((JSONObject) o).getString("phone"))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError("no user");
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The screen is returned only once the account name field is non-empty, meaning the server's
     * answer has been shown.
     */
    private MyAccountActivity open() {
        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        until(() -> text(activity, R.id.tv_my_account_name_value).length() > 0);
        return activity;
    }

    /**
     * Starts a login and returns at once; callers wait for the toast or the login state.
     */
    private static void loginAs(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_username, phone);
        type(login, R.id.et_login_password, password);
        click(login, R.id.tv_login_confirm_btn);
    }

    @Test
    public void showsTheAccountFromTheServer() {
        // Written before open() so the first load already carries it; the screen must show it as
        // the matching label.
        user().put("sex", "2");
        MyAccountActivity activity = open();
        assertEquals(PHONE, text(activity, R.id.tv_my_account_name_value));
        assertEquals("小奢", text(activity, R.id.tv_my_account_nickname_value));
        assertEquals("女", text(activity, R.id.tv_my_account_sex_value));
        assertEquals("1990-01-01", text(activity, R.id.tv_my_account_birth_value));
    }

    @Test
    public void rowsOpenedBeforeTheInfoArrivesDoNotCrash() {
        // Clicks the rows before any server answer is awaited. The test passes if neither click
        // throws.
        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        click(activity, R.id.vg_my_account_nickame);
        click(activity, R.id.vg_my_account_sex);
    }

    @Test
    public void nicknameIsCheckedThenSavedAndShown() {
        MyAccountActivity activity = open();
        click(activity, R.id.vg_my_account_nickame);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.et_my_account_nickame_dialog_name);
        // Three saves in a row: empty, then a two-character name with a disallowed character, then
        // a valid name. The first two must be stopped with their own toasts, and the last must
        // reach the screen, the server and LoginManager.
        name.setText("");
        dialog.findViewById(R.id.tv_btn_my_account_nickname_save).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("a!");
        dialog.findViewById(R.id.tv_btn_my_account_nickname_save).performClick();
        assertEquals("昵称为2-16位中文、字母、数字或下划线", ShadowToast.getTextOfLatestToast());
        name.setText("奢侈品达人");
        dialog.findViewById(R.id.tv_btn_my_account_nickname_save).performClick();
        until(() -> "奢侈品达人".equals(text(activity, R.id.tv_my_account_nickname_value)));
        assertEquals("奢侈品达人", user().getString("nick_name"));
        assertEquals("奢侈品达人", LoginManager.getInstance().getUserInfo().getNick_name());
    }

    @Test
    public void sexChoiceIsSavedAndShown() {
        MyAccountActivity activity = open();
        click(activity, R.id.vg_my_account_sex);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.vg_my_account_sex_dialog_secret).performClick();
        dialog.findViewById(R.id.tv_btn_my_account_sex_save).performClick();
        until(() -> "保密".equals(text(activity, R.id.tv_my_account_sex_value)));
        assertEquals("3", user().getString("sex"));
    }

    @Test
    public void passwordChangeChecksEachInputThenTheServer() {
        MyAccountActivity activity = open();
        click(activity, R.id.vg_my_account_safe);
        ShadowDialog.getLatestDialog().findViewById(R.id.vg_my_account_change_password).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText oldPwd = dialog.findViewById(R.id.et_change_password_old_password);
        EditText newPwd = dialog.findViewById(R.id.et_change_password_new_password);
        EditText repeat = dialog.findViewById(R.id.et_change_password_repeat_password);
        // Each row gives the old, new and repeat fields and the expected toast. The rows follow
        // the order in which the dialog checks, so each one fails one check later than the one
        // before. The last row passes every local check and is refused by the server for the wrong
        // old password.
        Object[][] steps = {
                {"", "", "", "请输入原密码"},
                {"123", "", "", "原密码格式不对"},
                {"123456", "", "", "请输入新密码"},
                {"123456", "1", "", "新密码格式不对"},
                {"123456", "123456", "", "新密码不能与原密码相同"},
                {"123456", "654321", "", "请再次输入新密码"},
                {"123456", "654321", "654322", "两次输入的新密码不一致"},
                {"999999", "654321", "654321", "原密码错误"},
        };
        for (Object[] step : steps) {
            oldPwd.setText((String) step[0]);
            newPwd.setText((String) step[1]);
            repeat.setText((String) step[2]);
            dialog.findViewById(R.id.tv_btn_change_password_submit).performClick();
            until(() -> step[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        // Only the old password is changed here. The new and repeat fields still hold 654321 from
        // the last row, so this submit is the first fully valid one.
        oldPwd.setText("123456");
        dialog.findViewById(R.id.tv_btn_change_password_submit).performClick();
        until(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("654321", user().getString("password"));
    }

    @Test
    public void logOutForgetsTheUserAndGoesHome() {
        MyAccountActivity activity = open();
        click(activity, R.id.tv_btn_my_account_logout);
        assertFalse(LoginManager.getInstance().isLoggedIn());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brasabex.bishe.home.HomeActivity", home.getComponent().getClassName());
    }

    @Test
    public void changePhoneVerifiesTheOldThenBindsTheNew() {
        MyAccountActivity account = open();
        click(account, R.id.vg_my_account_change_phone);
        Intent first = shadowOf(account).getNextStartedActivity();
        MyAccountChangePhoneActivity step1 = Robolectric.buildActivity(MyAccountChangePhoneActivity.class, first).setup().get();
        // The first screen must report panel id 40 before any input.
        assertEquals(40, step1.getPanelID());
        type(step1, R.id.et_forgot_pwd_pwd, PHONE);
        click(step1, R.id.cdv_forgot_pwd_send_verifacation_code);
        until(() -> server.smsCode(PHONE, "4") != null);
        // The old phone's code is read from the server under type 4, and the new phone's under
        // type 5, each after the send was clicked.
        type(step1, R.id.et_forgot_pwd_confirm_pwd, server.smsCode(PHONE, "4"));
        click(step1, R.id.tv_forgot_pwd_confirm_btn);
        until(() -> shadowOf(step1).peekNextStartedActivity() != null);
        Intent second = shadowOf(step1).getNextStartedActivity();
        // The second screen is started in mode 1, and the first one finishes so it does not stay
        // behind the second.
        assertEquals(1, second.getIntExtra("change_phone_mode", 0));
        assertTrue(step1.isFinishing());

        MyAccountChangePhoneActivity step2 = Robolectric.buildActivity(MyAccountChangePhoneActivity.class, second).setup().get();
        String newPhone = "13600003333";
        type(step2, R.id.et_forgot_pwd_pwd, newPhone);
        click(step2, R.id.cdv_forgot_pwd_send_verifacation_code);
        until(() -> server.smsCode(newPhone, "5") != null);
        type(step2, R.id.et_forgot_pwd_confirm_pwd, server.smsCode(newPhone, "5"));
        click(step2, R.id.tv_forgot_pwd_confirm_btn);
        until(step2::isFinishing);
        // user2 returns the phone only if some user in the server data now has it, so this checks
        // the binding reached the server.
        assertEquals(newPhone, user2(newPhone));

        // After logout the old phone must be unknown to the server, and the new phone must log in
        // with the unchanged password.
        LoginManager.getInstance().logout();
        loginAs(PHONE, "123456");
        until(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        loginAs(newPhone, "123456");
        until(() -> LoginManager.getInstance().isLoggedIn());
    }

    /**
     * Scans the users array for the given phone and returns that same phone on a match, or null
     * when none matches.
     */
    private String user2(String phone) {
        for (Object o : server.data.getJSONArray("users")) {
            if (phone.equals(((JSONObject) o).getString("phone"))) {
                return phone;
            }
        }
        return null;
    }

    @Test
    public void nicknameRules() {
        // Accepts a name mixing characters, an underscore and digits. Rejects a single letter, a
        // name with a space, and a 17-letter name.
        assertTrue(InputValidator.isNickNameValid("小奢_01"));
        assertFalse(InputValidator.isNickNameValid("a"));
        assertFalse(InputValidator.isNickNameValid("名字 有空格"));
        assertFalse(InputValidator.isNickNameValid("abcdefghijklmnopq"));
    }
}
