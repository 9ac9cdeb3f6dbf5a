/*
 * Covers SMS login, log-off and forced logout against the fake server held by ServerRule.
 * openLogin walks from home to LoginActivity and keeps the HomeActivity in the home field, which
 * later preference checks use as their Context. signIn builds on that page: it requests a code,
 * reads the code the fake server recorded for the phone, ticks the agreement box, logs in and
 * returns to home. Every test calls openLogin, directly or through signIn, before it uses home.
 * Assertions look at stored preferences, the server's user maps, toasts, error text and broadcast
 * intents.
 */
package com.yq.privacyapp.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.User.onTab;
import static start.User.tap;
import static start.User.tapInDialog;
import static start.User.type;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.feedback.FeedBackActivity;
import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.yq.privacyapp.ui.activity.logoff.LogoffActivity;
import com.yq.privacyapp.ui.activity.setting.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.ForceLogoutDialog;
import prefs.PreferenceUtils;
import server.ServerRule;
import start.User;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Set by openLogin and null until then.
     */
    HomeActivity home;

    /** From the start: home, the "me" tab, the avatar; the one-key login falls back to this page. */
    LoginActivity openLogin() {
        home = User.home();
        tap(onTab(home, R.id.rb_me, R.id.iv_avatar));
        LoginActivity login = User.next(LoginActivity.class);
        // The login page is expected to get an empty preEvent extra when it is reached from the
        // avatar.
        assertEquals("", login.getIntent().getStringExtra("preEvent"));
        return login;
    }

    /** Signs the phone in with the code that the server's message brings; back on home. */
    void signIn(LoginActivity login, String phone) {
        type(login.binding.etPhone, phone);
        tap(login.binding.tvPwd);
        // The code can only be read once the fake server has received the send request, so the
        // test waits for the phone to appear in server.codes.
        ServerRule.await(() -> serverRule.server.codes.containsKey(phone));
        // The agreement box must be ticked before tvLogin1, or login stops with an error, as
        // smsLoginStoresTheAccountAndTellsHome shows.
        tap(login.binding.cbProtocal);
        type(login.binding.etPwd, serverRule.server.codes.get(phone));
        tap(login.binding.tvLogin1);
        // A successful login shows up as the page finishing; User.back then returns the caller to
        // home.
        ServerRule.await(login::isFinishing);
        User.back();
    }

    @Test
    public void smsLoginStoresTheAccountAndTellsHome() {
        LoginActivity login = openLogin();
        type(login.binding.etPhone, "13800000000");
        tap(login.binding.tvPwd);
        // Once a code is requested, tvPwd shows a countdown ending in the resend suffix and has no
        // click listener, so further taps during the countdown do nothing.
        assertTrue(login.binding.tvPwd.getText().toString().endsWith("s后重发"));
        assertFalse(login.binding.tvPwd.hasOnClickListeners());
        ServerRule.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));

        type(login.binding.etPwd, serverRule.server.codes.get("13800000000"));
        // The first login attempt comes before the agreement box is ticked and must leave a
        // reachable error in tvErr; only the second attempt, after ticking, finishes the page.
        tap(login.binding.tvLogin1);
        assertEquals(" *请同意隐私政策和用户协议后重试", login.binding.tvErr.getText().toString());
        User.reachable(login.binding.tvErr);
        tap(login.binding.cbProtocal);
        tap(login.binding.tvLogin1);
        ServerRule.await(login::isFinishing);
        assertTrue(PreferenceUtils.isLoggedIn(home));
        assertTrue(PreferenceUtils.getString(home, "KEY_FAKELOGIN_INFO").contains("13800000000"));
        // The login key the fake server issued for this phone must appear inside the stored login
        // info, which ties the local session to the server account.
        String key = serverRule.server.usersByPhone.get("13800000000").loginKey;
        assertTrue(PreferenceUtils.getString(home, "KEY_LOGIN_INFO").contains(key));
        assertTrue(shadowOf(User.app()).getBroadcastIntents().stream().anyMatch(i -> "login_success".equals(i.getAction())));
    }

    @Test
    public void badPhoneOrWrongCodeIsReported() {
        LoginActivity login = openLogin();
        // Both an empty phone and the 10-digit number starting with 2 stop at validation on the
        // page; the server must hold no code for the bad number.
        tap(login.binding.tvPwd);
        assertEquals("请输入手机号码", login.binding.tvErr.getText().toString());
        type(login.binding.etPhone, "2380000000");
        tap(login.binding.tvPwd);
        assertEquals(" *手机号码格式错误，请检查后重试！", login.binding.tvErr.getText().toString());
        assertNull(serverRule.server.codes.get("2380000000"));

        type(login.binding.etPhone, "13800000000");
        tap(login.binding.cbProtocal);
        // No code was requested for this phone, so "000000x" is wrong: the wrong-code text is
        // expected in tvErr while the page stays open and nobody is logged in.
        type(login.binding.etPwd, "000000x");
        tap(login.binding.tvLogin1);
        ServerRule.await(() -> "验证码错误".equals(login.binding.tvErr.getText().toString()));
        assertFalse(login.isFinishing());
        assertFalse(PreferenceUtils.isLoggedIn(home));
    }

    @Test
    public void logoffCancelsTheAccountOnTheServer() {
        signIn(openLogin(), "13900000000");
        tap(onTab(home, R.id.rb_me, R.id.tv_setting));
        tap(User.next(SettingActivity.class).binding.logoffText);
        LogoffActivity logoff = User.next(LogoffActivity.class);
        // Log-off first refuses with a toast until tvPro1 is tapped, then goes through a confirm
        // dialog. Afterwards the fake server holds no users and the local state matches a logout.
        tap(logoff.binding.tvLogoff);
        assertEquals("请同意隐私和用户协议", ShadowToast.getTextOfLatestToast());
        tap(logoff.binding.tvPro1);
        tap(logoff.binding.tvLogoff);
        tapInDialog(R.id.tv_confirm);
        ServerRule.await(logoff::isFinishing);
        assertTrue(serverRule.server.usersByPhone.isEmpty());
        assertFalse(PreferenceUtils.isLoggedIn(home));
        assertTrue(PreferenceUtils.getString(home, "KEY_LOGIN_INFO").contains("\"status\":0"));
        assertTrue(shadowOf(User.app()).getBroadcastIntents().stream().anyMatch(i -> "logout".equals(i.getAction())));
    }

    /** Only the plain feedback form, which nothing opens, runs the forced logout: it is started here directly. */
    @Test
    public void anExpiredSessionForcesALogout() {
        signIn(openLogin(), "13700000000");
        // Clearing usersByKey means the server no longer knows the stored login key, so the
        // feedback submission is expected to be refused and to bring up ForceLogoutDialog.
        serverRule.server.usersByKey.clear();
        FeedBackActivity feedback = User.open(FeedBackActivity.class);
        type(feedback.binding.feedbackInput, "slow");
        tap(feedback.binding.submitButton);
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof ForceLogoutDialog);
        User.reachable(User.dialog().findViewById(R.id.tv_confirm));
        // The forced logout empties KEY_LOGIN_INFO entirely, whereas the logout in settings keeps
        // it with status 0.
        assertEquals("", PreferenceUtils.getString(home, "KEY_LOGIN_INFO"));
        assertTrue(shadowOf(User.app()).getBroadcastIntents().stream().anyMatch(i -> "logout".equals(i.getAction())));
    }
}
