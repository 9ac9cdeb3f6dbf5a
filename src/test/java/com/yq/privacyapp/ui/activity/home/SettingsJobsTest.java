package com.yq.privacyapp.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.contactus.ActivityContactUs;
import com.yq.privacyapp.ui.activity.logoff.LogoffActivity;
import com.yq.privacyapp.ui.activity.permission.PermissionsActivity;
import com.yq.privacyapp.ui.activity.setting.SettingActivity;
import com.yq.privacyapp.ui.activity.updateapp.BlankBridgeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.mine.MeFragment;
import app.ui.ClickThrottle;
import prefs.PreferenceUtils;
import server.ServerRule;
import web.WebPageLauncher;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    Application app;
    HomeActivity home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        HomeActivity.globalPriceWrap = null;
    }

    /** Starts home, opens the "me" tab and taps the row; returns what it started. */
    Intent fromMe(int row) {
        if (home == null) {
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            ServerRule.await(() -> HomeActivity.globalPriceWrap != null);
            home.binding.rbMe.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        MeFragment me = (MeFragment) HomeActivityTest.shown(home);
        ClickThrottle.lastClickTime = 0;
        me.getView().findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    static void tap(View view) {
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSwitchesPersistAndLogoutClearsTheLogin() {
        PreferenceUtils.putString(app, "KEY_LOGIN_INFO", "{\"id\":7,\"status\":1,\"vipTime\":\"2099-01-01\"}");
        PreferenceUtils.putString(app, "KEY_FAKELOGIN_INFO", "{\"mobile\":\"13800000000\"}");
        Intent open = fromMe(R.id.tv_setting);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        settings.binding.showPromptSwitch.setChecked(true);
        settings.binding.personalAdSwitch.setChecked(true);
        settings.binding.personalAdSwitch.setChecked(false);
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        assertTrue(again.binding.showPromptSwitch.isChecked());
        assertFalse(again.binding.personalAdSwitch.isChecked());
        assertEquals("0", PreferenceUtils.getString(app, "KEY_PERSONAL_AD_RECOMMEND"));

        tap(again.binding.logoffText);
        assertEquals(LogoffActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, again.binding.logoutText.getVisibility());
        tap(again.binding.logoutText);
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.tv_confirm));
        assertFalse(PreferenceUtils.isLoggedIn(app));
        assertTrue(PreferenceUtils.getString(app, "KEY_LOGIN_INFO").contains("\"status\":0"));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "logout".equals(i.getAction())));
        assertTrue(again.isFinishing());
        SettingActivity loggedOut = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        assertEquals(View.GONE, loggedOut.binding.logoutText.getVisibility());
    }

    void usageAccess(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void permissionRowsOpenTheirScreensAndResortOnResume() {
        ShadowEnvironment.addExternalDir("sdcard");
        usageAccess(AppOpsManager.MODE_IGNORED);
        ActivityController<PermissionsActivity> controller = Robolectric.buildActivity(PermissionsActivity.class).setup();
        PermissionsActivity page = controller.get();
        ConstraintLayout.LayoutParams usage = (ConstraintLayout.LayoutParams) page.binding.cslCheckAppInfo.getLayoutParams();
        assertEquals(R.id.tv_commonsetting, usage.topToBottom);
        assertEquals(View.VISIBLE, page.binding.open2Text.getVisibility());
        tap(page.binding.open2Text);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
        tap(page.binding.open1Text);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(page).getNextStartedActivity().getAction());
        tap(page.binding.open3Text);
        assertEquals(WebPageLauncher.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        usageAccess(AppOpsManager.MODE_ALLOWED);
        controller.pause().resume();
        usage = (ConstraintLayout.LayoutParams) page.binding.cslCheckAppInfo.getLayoutParams();
        assertEquals(R.id.tv_perfectsetting, usage.topToBottom);
        assertEquals(View.INVISIBLE, page.binding.open2Text.getVisibility());
        ConstraintLayout.LayoutParams battery = (ConstraintLayout.LayoutParams) page.binding.cslBackBattery.getLayoutParams();
        assertEquals(R.id.tv_commonsetting, battery.topToBottom);
    }

    @Test
    public void contactUsShowsTheVersionAndOpensBothAgreements() {
        ActivityContactUs about = Robolectric.buildActivity(ActivityContactUs.class, fromMe(R.id.tv_contact_us)).setup().get();
        assertTrue(about.binding.tvVersion.getText().toString().startsWith("V1.0.0\n"));
        tap(about.binding.tvUserprotocal);
        Intent page = shadowOf(about).getNextStartedActivity();
        assertTrue(page.toUri(0).contains("user-agree"));
        tap(about.binding.tvPrivayprotocal);
        assertTrue(shadowOf(about).getNextStartedActivity().toUri(0).contains("private"));
    }

    @Test
    public void checkUpdateDownloadsTheFileAndHandsItToTheInstaller() {
        vault.Vault.freshFileProvider();
        BlankBridgeActivity.pendingApkPath = null;
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        serverRule.server.files.put("new.apk", new byte[10000]);
        serverRule.server.config.getAsJsonObject("data").getAsJsonObject("versionUpdate")
                .addProperty("url", serverRule.server.baseUrl() + "files/new.apk");
        fromMe(R.id.tv_check_update);
        Dialog update = ShadowDialog.getLatestDialog();
        tap(update.findViewById(R.id.tv_ok));
        ServerRule.await(() -> BlankBridgeActivity.pendingApkPath != null);
        assertEquals(10000, new File(BlankBridgeActivity.pendingApkPath).length());
        Intent bridge = shadowOf(home).getNextStartedActivity();
        assertEquals(BlankBridgeActivity.class.getName(), bridge.getComponent().getClassName());

        ActivityController<BlankBridgeActivity> controller = Robolectric.buildActivity(BlankBridgeActivity.class, bridge).setup();
        Intent ask = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.getAction());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(controller.get()).receiveResult(ask, android.app.Activity.RESULT_OK, null);
        Intent install = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void checkUpdateWithoutAnUrlOrWithAFailingDownload() {
        fromMe(R.id.tv_check_update);
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());

        serverRule.server.config.getAsJsonObject("data").getAsJsonObject("versionUpdate")
                .addProperty("url", serverRule.server.baseUrl() + "files/new.apk");
        home.recreate();
        HomeActivity.globalPriceWrap = null;
        home = null;
        fromMe(R.id.tv_check_update);
        serverRule.server.stop();
        Dialog update = ShadowDialog.getLatestDialog();
        tap(update.findViewById(R.id.tv_ok));
        ServerRule.await(() -> !update.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("IO:"));
    }
}
