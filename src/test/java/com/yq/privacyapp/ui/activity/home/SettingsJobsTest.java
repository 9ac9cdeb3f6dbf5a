/*
 * Drives the settings, permissions, contact and update screens through Robolectric the way a user
 * would, tapping views reached from the home screen's tabs. It then checks stored preferences,
 * broadcast intents, outgoing intents and on-screen positions. Each test gets its own ServerRule,
 * whose fake server supplies sign-in, configuration and downloadable files. Tests that change the
 * server configuration do so before calling User.home(), so the next check-update tap sees the
 * change. top compares views by their on-screen y coordinate. usageAccess sets the usage-stats app
 * op, which lets one test watch the permissions page reorder once access is granted.
 */
package com.yq.privacyapp.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.User.onTab;
import static start.User.tap;
import static start.User.tapInDialog;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.contactus.ActivityContactUs;
import com.yq.privacyapp.ui.activity.logoff.LogoffActivity;
import com.yq.privacyapp.ui.activity.permission.PermissionsActivity;
import com.yq.privacyapp.ui.activity.setting.SettingActivity;
import com.yq.privacyapp.ui.activity.updateapp.BlankBridgeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import prefs.PreferenceUtils;
import server.ServerRule;
import start.User;
import vault.Vault;
import web.WebPageLauncher;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own ServerRule and fake
     * server state (codes, files, config, users).
     */
    @Rule
    public ServerRule serverRule = new ServerRule();

    /** The top of the view on screen. */
    static int top(View view) {
        // getLocationOnScreen writes x into index 0 and y into index 1, so only the y value is
        // returned; a larger value means the view sits lower on screen.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    @Test
    public void theSwitchesPersistAndLogoutClearsTheLogin() {
        HomeActivity home = User.home();
        // Signs an account in so that the logout at the end of this test has a session to clear.
        serverRule.signIn("13800000000");
        tap(onTab(home, R.id.rb_me, R.id.tv_setting));
        SettingActivity settings = User.next(SettingActivity.class);
        // After one tap on the prompt switch and two on the personal-ad switch, the test expects
        // the ad preference to hold "0", and the reopened screen to show the prompt switch on and
        // the ad switch off.
        tap(settings.binding.showPromptSwitch);
        tap(settings.binding.personalAdSwitch);
        tap(settings.binding.personalAdSwitch);
        assertEquals("0", PreferenceUtils.getString(home, "KEY_PERSONAL_AD_RECOMMEND"));
        // Leaving and reopening settings yields a new SettingActivity, so the checked states below
        // come from what was stored, not from the first instance's views.
        User.pressBack();
        tap(onTab(home, R.id.rb_me, R.id.tv_setting));
        SettingActivity again = User.next(SettingActivity.class);
        assertTrue(again.binding.showPromptSwitch.isChecked());
        assertFalse(again.binding.personalAdSwitch.isChecked());

        // Here the log-off row only has to open LogoffActivity; the account deletion itself is
        // covered in LoginJobsTest.
        tap(again.binding.logoffText);
        User.next(LogoffActivity.class);
        User.pressBack();
        tap(again.binding.logoutText);
        // Logout goes through a confirm dialog. Afterwards the stored login info is kept but
        // carries a status of 0, and a "logout" broadcast has been sent.
        tapInDialog(R.id.tv_confirm);
        assertFalse(PreferenceUtils.isLoggedIn(home));
        assertTrue(PreferenceUtils.getString(home, "KEY_LOGIN_INFO").contains("\"status\":0"));
        assertTrue(shadowOf(User.app()).getBroadcastIntents().stream().anyMatch(i -> "logout".equals(i.getAction())));
        // Going back to home and opening settings afresh lets the test check that the logout row
        // is GONE for a signed-out user.
        User.back();
        tap(onTab(home, R.id.rb_me, R.id.tv_setting));
        assertEquals(View.GONE, User.next(SettingActivity.class).binding.logoutText.getVisibility());
    }

    /**
     * Sets the usage-stats op for this app's uid and package in the AppOpsManager shadow, so the
     * permissions page reads access as denied or granted.
     */
    void usageAccess(int mode) {
        shadowOf((AppOpsManager) User.app().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), User.app().getPackageName(), mode);
    }

    @Test
    public void permissionRowsOpenTheirScreensAndMoveWhenGranted() {
        // Access starts denied, and the app-info row is expected to sit above tvRecommensetting.
        usageAccess(AppOpsManager.MODE_IGNORED);
        HomeActivity home = User.home();
        tap(onTab(home, R.id.rb_home, R.id.iv_permis));
        PermissionsActivity page = User.next(PermissionsActivity.class);
        assertTrue(top(page.binding.cslCheckAppInfo) < top(page.binding.tvRecommensetting));
        // open2Text, open1Text and open3Text lead to usage-access settings, the
        // battery-optimization request and an in-app web page. The first two leave the app, so
        // they are checked by the outgoing intent's action.
        tap(page.binding.open2Text);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, User.nextOutside().getAction());
        tap(page.binding.open1Text);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, User.nextOutside().getAction());
        tap(page.binding.open3Text);
        User.next(WebPageLauncher.class);
        User.pressBack();

        // Access is granted while the page is in the background. On return the page is expected to
        // have moved the app-info row below tvPerfectsetting, made its open button INVISIBLE and
        // lifted the battery row above tvRecommensetting.
        User.away();
        usageAccess(AppOpsManager.MODE_ALLOWED);
        User.comeBack(null, 0, null);
        assertTrue(top(page.binding.cslCheckAppInfo) > top(page.binding.tvPerfectsetting));
        assertEquals(View.INVISIBLE, page.binding.open2Text.getVisibility());
        assertTrue(top(page.binding.cslBackBattery) < top(page.binding.tvRecommensetting));
    }

    @Test
    public void contactUsShowsTheVersionAndOpensBothAgreements() {
        HomeActivity home = User.home();
        tap(onTab(home, R.id.rb_me, R.id.tv_contact_us));
        ActivityContactUs about = User.next(ActivityContactUs.class);
        // Only the first line of the version text is checked: it must be "V1.0.0" followed by a
        // newline.
        assertTrue(about.binding.tvVersion.getText().toString().startsWith("V1.0.0\n"));
        tap(about.binding.tvUserprotocal);
        // Both agreement rows open WebPageLauncher; they are told apart by a fragment of the
        // launch intent's URI, "user-agree" or "private".
        assertTrue(User.next(WebPageLauncher.class).getIntent().toUri(0).contains("user-agree"));
        User.pressBack();
        tap(about.binding.tvPrivayprotocal);
        assertTrue(User.next(WebPageLauncher.class).getIntent().toUri(0).contains("private"));
    }

    @Test
    public void checkUpdateDownloadsTheFileAndHandsItToTheInstaller() {
        Vault.freshFileProvider();
        // pendingApkPath is static, so it is reset to null here because the await below waits for
        // it to become non-null; a value left over from another test would end that wait early.
        BlankBridgeActivity.pendingApkPath = null;
        // Install permission starts refused, so the bridge must first ask for the unknown-sources
        // setting.
        shadowOf(User.app().getPackageManager()).setCanRequestPackageInstalls(false);
        // A 10000-byte file is served and the config's versionUpdate url points at it; the length
        // check after the download compares against the same 10000.
        serverRule.server.files.put("new.apk", new byte[10000]);
        serverRule.server.config.getAsJsonObject("data").getAsJsonObject("versionUpdate")
                .addProperty("url", serverRule.server.baseUrl() + "files/new.apk");
        HomeActivity home = User.home();
        tap(onTab(home, R.id.rb_me, R.id.tv_check_update));
        tapInDialog(R.id.tv_ok);
        ServerRule.await(() -> BlankBridgeActivity.pendingApkPath != null);
        assertEquals(10000, new File(BlankBridgeActivity.pendingApkPath).length());
        BlankBridgeActivity bridge = User.next(BlankBridgeActivity.class);
        // The bridge starts the unknown-sources screen for a result. That intent is kept so it can
        // be handed back with RESULT_OK once the permission has been switched on.
        Intent ask = shadowOf(bridge).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.getAction());
        User.away();
        shadowOf(User.app().getPackageManager()).setCanRequestPackageInstalls(true);
        User.comeBack(ask, Activity.RESULT_OK, null);
        // Other intents may be started before the installer, so outgoing intents are skipped until
        // one with ACTION_VIEW or ACTION_INSTALL_PACKAGE turns up. That intent must carry the APK
        // MIME type, and the bridge must be finishing.
        Intent install = User.nextOutside();
        while (!Intent.ACTION_VIEW.equals(install.getAction()) && !Intent.ACTION_INSTALL_PACKAGE.equals(install.getAction())) {
            install = User.nextOutside();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(bridge.isFinishing());
    }

    @Test
    public void checkUpdateWithoutAnUrlOrWithAFailingDownload() {
        HomeActivity home = User.home();
        tap(onTab(home, R.id.rb_me, R.id.tv_check_update));
        // The default config has no update url, so tapping check-update only shows the up-to-date
        // toast and needs no dialog.
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());

        serverRule.server.config.getAsJsonObject("data").getAsJsonObject("versionUpdate")
                .addProperty("url", serverRule.server.baseUrl() + "files/new.apk");
        // Home is opened again after the url is added. The server is stopped once the update
        // dialog is up but before OK is tapped, so the download fails; a toast starting "IO:" is
        // expected and the dialog must be closed.
        home = User.home();
        tap(onTab(home, R.id.rb_me, R.id.tv_check_update));
        serverRule.server.stop();
        tapInDialog(R.id.tv_ok);
        ServerRule.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("IO:"));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
