package com.yq.privacyapp.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.feedback.FeedBackActivity;
import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.yq.privacyapp.ui.activity.logoff.LogoffActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.ForceLogoutDialog;
import app.ui.ClickThrottle;
import prefs.PreferenceUtils;
import server.ServerRule;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    Application app;
    HomeActivity home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        HomeActivity.globalPriceWrap = null;
        SessionManager.setLoggedOut(false);
    }

    static void tap(View view) {
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the start: home, the "me" tab, the avatar; the one-key login falls back to this page. */
    LoginActivity openLogin() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ServerRule.await(() -> HomeActivity.globalPriceWrap != null);
        tap(home.binding.rbMe);
        tap(home.findViewById(R.id.iv_avatar));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("", open.getStringExtra("preEvent"));
        return Robolectric.buildActivity(LoginActivity.class, open).setup().get();
    }

    void signIn(LoginActivity login, String phone) {
        login.binding.etPhone.setText(phone);
        tap(login.binding.tvPwd);
        ServerRule.await(() -> serverRule.server.codes.containsKey(phone));
        login.binding.cbProtocal.setChecked(true);
        login.binding.etPwd.setText(serverRule.server.codes.get(phone));
        tap(login.binding.tvLogin1);
        ServerRule.await(login::isFinishing);
    }

    @Test
    public void smsLoginStoresTheAccountAndTellsHome() {
        LoginActivity login = openLogin();
        login.binding.etPhone.setText("13800000000");
        tap(login.binding.tvPwd);
        assertEquals("30s后重发", login.binding.tvPwd.getText().toString().replace("29s", "30s"));
        assertFalse(login.binding.tvPwd.hasOnClickListeners());
        ServerRule.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));

        login.binding.etPwd.setText(serverRule.server.codes.get("13800000000"));
        tap(login.binding.tvLogin1);
        assertEquals(" *请同意隐私政策和用户协议后重试", login.binding.tvErr.getText().toString());
        login.binding.cbProtocal.setChecked(true);
        tap(login.binding.tvLogin1);
        ServerRule.await(login::isFinishing);
        assertTrue(PreferenceUtils.isLoggedIn(app));
        assertTrue(PreferenceUtils.getString(app, "KEY_FAKELOGIN_INFO").contains("13800000000"));
        String key = serverRule.server.usersByPhone.get("13800000000").loginKey;
        assertTrue(PreferenceUtils.getString(app, "KEY_LOGIN_INFO").contains(key));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "login_success".equals(i.getAction())));
    }

    @Test
    public void badPhoneOrWrongCodeIsReported() {
        LoginActivity login = openLogin();
        tap(login.binding.tvPwd);
        assertEquals("请输入手机号码", login.binding.tvErr.getText().toString());
        login.binding.etPhone.setText("2380000000");
        tap(login.binding.tvPwd);
        assertEquals(" *手机号码格式错误，请检查后重试！", login.binding.tvErr.getText().toString());
        assertNull(serverRule.server.codes.get("2380000000"));

        login.binding.etPhone.setText("13800000000");
        login.binding.cbProtocal.setChecked(true);
        login.binding.etPwd.setText("000000x");
        tap(login.binding.tvLogin1);
        ServerRule.await(() -> "验证码错误".equals(login.binding.tvErr.getText().toString()));
        assertFalse(login.isFinishing());
        assertFalse(PreferenceUtils.isLoggedIn(app));
    }

    @Test
    public void logoffCancelsTheAccountOnTheServer() {
        signIn(openLogin(), "13900000000");
        LogoffActivity logoff = Robolectric.buildActivity(LogoffActivity.class).setup().get();
        tap(logoff.binding.tvLogoff);
        assertEquals("请同意隐私和用户协议", ShadowToast.getTextOfLatestToast());
        logoff.binding.tvPro1.setChecked(true);
        tap(logoff.binding.tvLogoff);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ServerRule.await(logoff::isFinishing);
        assertTrue(serverRule.server.usersByPhone.isEmpty());
        assertFalse(PreferenceUtils.isLoggedIn(app));
        assertTrue(PreferenceUtils.getString(app, "KEY_LOGIN_INFO").contains("\"status\":0"));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "logout".equals(i.getAction())));
    }

    @Test
    public void anExpiredSessionForcesALogout() {
        signIn(openLogin(), "13700000000");
        serverRule.server.usersByKey.clear();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.binding.feedbackInput.setText("slow");
        tap(feedback.binding.submitButton);
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof ForceLogoutDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", PreferenceUtils.getString(app, "KEY_LOGIN_INFO"));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "logout".equals(i.getAction())));
    }
}
