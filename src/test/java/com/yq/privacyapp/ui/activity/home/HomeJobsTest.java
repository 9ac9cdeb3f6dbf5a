/*
 * Robolectric tests of the home screen cover the server config being stored and applied, the
 * sign-in and log upload at start, back handling, tab switching, and which tiles and rows open
 * their screens or stop at the login or VIP gate. Each test builds home with User.home() and so
 * starts as a device that has not signed in. The Me-tab and clear-cache tests call signIn partway
 * through to pass the gate. The opens helper returns to home after each screen, so its calls can
 * be chained.
 */
package com.yq.privacyapp.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.User.onTab;
import static start.User.tap;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.camouflage.PwdManageActivity;
import com.yq.privacyapp.ui.activity.complain.ComplainFeedbackActivity;
import com.yq.privacyapp.ui.activity.login.LoginActivity;
import com.yq.privacyapp.ui.activity.permission.PermissionsActivity;
import com.yq.privacyapp.ui.activity.vip.VipActivity;
import com.yq.privacyapp.ui.activity.winhide.WinHideActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.clicks.AppConstants;
import prefs.PreferenceUtils;
import server.ServerRule;
import start.User;
import web.WebPageLauncher;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /** Taps the view and leaves the screen it opened with the back key, so that the next tap starts from home again. */
    static void opens(View view, Class<? extends android.app.Activity> screen) {
        tap(view);
        User.next(screen);
        User.pressBack();
    }

    @Test
    public void theServersConfigIsStoredAppliedAndTheDeviceSignedIn() throws Exception {
        JsonObject data = serverRule.server.config.getAsJsonObject("data");
        // With privateBrowsing and disguiseIconHide at 0, two home tiles are hidden; trialNumber 9
        // becomes AppConstants.maxPwdErrors. A crash file is placed in filesDir/tombstones before
        // start.
        data.addProperty("privateBrowsing", 0);
        data.addProperty("disguiseIconHide", 0);
        data.addProperty("trialNumber", 9);
        data.addProperty("homeTitleDesc", "隐身");
        File tombstones = new File(User.app().getFilesDir(), "tombstones");
        tombstones.mkdirs();
        Files.write(new File(tombstones, "crash.txt").toPath(), "trace".getBytes());
        HomeActivity home = User.home();
        // The whole config is stored as JSON text under KEY_GLOBAL_CONFIG.
        assertTrue(PreferenceUtils.getString(home, "KEY_GLOBAL_CONFIG").contains("\"trialNumber\":9"));
        assertEquals(9, AppConstants.maxPwdErrors);
        assertEquals(View.GONE, onTab(home, R.id.rb_home, R.id.tv_wuhenliulan).getVisibility());
        assertEquals(View.GONE, onTab(home, R.id.rb_home, R.id.tv_change_appicon).getVisibility());
        // The title is "应用" followed by homeTitleDesc: given "隐身", it reads "应用隐身".
        assertEquals("应用隐身", ((TextView) onTab(home, R.id.rb_home, R.id.tv_title)).getText().toString());
        // Start also signs the device in, and the login info it stores contains "loginKey".
        assertTrue(PreferenceUtils.getString(home, "KEY_LOGIN_INFO").contains("loginKey"));
        ServerRule.await(() -> serverRule.server.records.stream().anyMatch(r -> "yqlog".equals(r.get("path"))));
        // The crash file is uploaded as the server's only file and then deleted locally.
        assertEquals(1, serverRule.server.files.size());
        assertFalse(new File(tombstones, "crash.txt").exists());
    }

    @Test
    public void aHomeMadeAfterTheConfigArrivedShowsItsTitle() throws Exception {
        serverRule.server.config.getAsJsonObject("data").addProperty("homeTitleDesc", "隐身");
        User.home();
        java.util.concurrent.CountDownLatch later = new java.util.concurrent.CountDownLatch(1);
        // The groupData route is held on the latch for up to 10 s, so the recreated home is
        // checked while that request is still pending and its titles cannot come from that
        // response.
        serverRule.server.routes.put("yqpricesetup/groupData", r -> {
            later.await(10, java.util.concurrent.TimeUnit.SECONDS);
            return null;
        });
        HomeActivity again = (HomeActivity) User.turn();
        assertEquals("应用隐身", ((TextView) onTab(again, R.id.rb_home, R.id.tv_title)).getText().toString());
        // The apps label is homeTitleDesc followed by "应用": "隐身" gives "隐身应用".
        assertEquals("隐身应用", ((TextView) onTab(again, R.id.rb_home, R.id.tv_apps)).getText().toString());
        // Releasing the latch frees the server thread still waiting in that route.
        later.countDown();
    }

    @Test
    public void doubleBackLeaves() {
        HomeActivity home = User.home();
        // The first back press does not finish home; only the second one does.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void tabsSwitchAndTheVipTabAsksANewUserToSignInEachTime() {
        HomeActivity home = User.home();
        assertTrue(((RadioButton) home.findViewById(R.id.rb_home)).isChecked());
        onTab(home, R.id.rb_tools, R.id.tv_window_hide);
        onTab(home, R.id.rb_me, R.id.tv_setting);
        opens(home.findViewById(R.id.rb_vip), LoginActivity.class);
        // For a new user the VIP tab opens login and is not left checked, so a second tap opens
        // login again.
        assertFalse(((RadioButton) home.findViewById(R.id.rb_vip)).isChecked());
        opens(home.findViewById(R.id.rb_vip), LoginActivity.class);
    }

    @Test
    public void homeTilesOpenTheirScreensAndTheVaultsAskANewUserToPay() {
        HomeActivity home = User.home();
        opens(onTab(home, R.id.rb_home, R.id.tv_pwset), PwdManageActivity.class);
        opens(onTab(home, R.id.rb_home, R.id.iv_permis), PermissionsActivity.class);
        opens(onTab(home, R.id.rb_home, R.id.tv_newer_course), WebPageLauncher.class);
        // The slogan image leads to login, while the album tile leads to the VIP page.
        opens(onTab(home, R.id.rb_home, R.id.iv_vip_slogan), LoginActivity.class);
        tap(onTab(home, R.id.rb_home, R.id.tv_album));
        User.next(VipActivity.class);
    }

    @Test
    public void toolRowsOpenTheirScreensAndReportTheTap() {
        HomeActivity home = User.home();
        opens(onTab(home, R.id.rb_tools, R.id.tv_window_hide), WinHideActivity.class);
        tap(onTab(home, R.id.rb_tools, R.id.tv_album));
        User.next(VipActivity.class);
        // The tap on the tool row is reported to the server as an event with btnId "gj-ckyc".
        ServerRule.await(() -> serverRule.server.events.stream().anyMatch(e -> "gj-ckyc".equals(e.get("btnId"))));
    }

    @Test
    public void meShowsTheAccountAndItsRowsSitBehindTheLoginGate() {
        // A paying device shows the VIP tag and the expiry text, yet the complain row still leads
        // to login until the device signs in.
        serverRule.payingDevice();
        HomeActivity home = User.home();
        TextView name = (TextView) onTab(home, R.id.rb_me, R.id.tv_username);
        assertEquals(View.VISIBLE, onTab(home, R.id.rb_me, R.id.tv_vip_tag).getVisibility());
        assertEquals("2099-01-01到期", ((TextView) onTab(home, R.id.rb_me, R.id.tv_vip_expire)).getText().toString());
        opens(onTab(home, R.id.rb_me, R.id.tv_complain), LoginActivity.class);
        serverRule.signIn("13800000000");
        // The refresh_user broadcast, limited to this package, makes the Me tab reload the account
        // so the name is no longer "Hi".
        home.sendBroadcast(new android.content.Intent("refresh_user").setPackage(home.getPackageName()));
        User.idle(100);
        assertFalse("Hi".equals(name.getText().toString()));
        opens(onTab(home, R.id.rb_me, R.id.tv_complain), ComplainFeedbackActivity.class);
    }

    @Test
    public void clearCacheEmptiesTheExternalCache() throws Exception {
        // The cache file is written after home exists. The first tap on clear-cache is stopped at
        // login, so the file must survive until the device signs in.
        File cached = new File(User.app().getExternalCacheDir(), "copy.pdf");
        HomeActivity home = User.home();
        Files.write(cached.toPath(), "x".getBytes());
        opens(onTab(home, R.id.rb_me, R.id.tv_clear_cache), LoginActivity.class);
        assertTrue(cached.exists());
        serverRule.signIn("13800000000");
        tap(onTab(home, R.id.rb_me, R.id.tv_clear_cache));
        ServerRule.await(() -> !cached.exists());
    }
}
