package com.yq.privacyapp.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.yq.privacyapp.luban.R;

import com.google.gson.JsonObject;
import com.yq.privacyapp.ui.activity.browse.BrowseActivity;
import com.yq.privacyapp.ui.activity.camouflage.PwdManageActivity;
import com.yq.privacyapp.ui.activity.complain.ComplainFeedbackActivity;
import com.yq.privacyapp.ui.activity.login.LoginActivity;
import com.yq.privacyapp.ui.activity.permission.PermissionsActivity;
import com.yq.privacyapp.ui.activity.pic.PicAlbumsActivity;
import com.yq.privacyapp.ui.activity.vip.VipActivity;
import com.yq.privacyapp.ui.activity.winhide.WinHideActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.clicks.AppConstants;
import app.home.MainFragment;
import app.mine.MeFragment;
import app.ui.ClickThrottle;
import app.ui.tools.ToolsFragment;
import prefs.PreferenceUtils;
import server.AppServer;
import server.ServerRule;
import web.WebPageLauncher;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        HomeActivity.globalPriceWrap = null;
    }

    static final String VIP = "{\"id\":7,\"status\":1,\"vipTime\":\"2099-01-01\",\"loginKey\":\"k\"}";

    HomeActivity home;

    HomeActivity startHome() {
        // The config is answered once the tabs exist, as on a device, where the network is slower.
        java.util.concurrent.CountDownLatch tabsShown = new java.util.concurrent.CountDownLatch(1);
        AppServer.Route config = serverRule.server.routes.get("yqpricesetup/groupData");
        serverRule.server.routes.put("yqpricesetup/groupData", r -> tabsShown.await(10, java.util.concurrent.TimeUnit.SECONDS) ? config.handle(r) : null);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tabsShown.countDown();
        ServerRule.await(() -> HomeActivity.globalPriceWrap != null);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    String tap(View view) {
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void theServersConfigIsStoredAppliedAndTheDeviceSignedIn() throws Exception {
        JsonObject data = serverRule.server.config.getAsJsonObject("data");
        data.addProperty("privateBrowsing", 0);
        data.addProperty("disguiseIconHide", 0);
        data.addProperty("trialNumber", 9);
        data.addProperty("homeTitleDesc", "隐身");
        File tombstones = new File(app.getFilesDir(), "tombstones");
        tombstones.mkdirs();
        Files.write(new File(tombstones, "crash.txt").toPath(), "trace".getBytes());
        startHome();
        assertTrue(PreferenceUtils.getString(app, "KEY_GLOBAL_CONFIG").contains("\"trialNumber\":9"));
        assertEquals(9, AppConstants.maxPwdErrors);
        MainFragment main = (MainFragment) HomeActivityTest.shown(home);
        assertEquals(View.GONE, main.binding.tvWuhenliulan.getVisibility());
        assertEquals(View.GONE, main.binding.tvChangeAppicon.getVisibility());
        assertEquals("应用隐身", main.binding.tvTitle.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ServerRule.await(() -> !PreferenceUtils.getString(app, "KEY_LOGIN_INFO").isEmpty());
        assertTrue(PreferenceUtils.getString(app, "KEY_LOGIN_INFO").contains("loginKey"));
        ServerRule.await(() -> serverRule.server.records.stream().anyMatch(r -> "yqlog".equals(r.get("path"))));
        assertEquals(1, serverRule.server.files.size());
        assertFalse(new File(tombstones, "crash.txt").exists());
    }

    @Test
    public void doubleBackLeaves() {
        startHome();
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeTilesOpenTheirScreensBehindTheVipGate() {
        startHome();
        MainFragment main = (MainFragment) HomeActivityTest.shown(home);
        assertEquals(VipActivity.class.getName(), tap(main.binding.tvAlbum));
        assertEquals(VipActivity.class.getName(), tap(main.binding.tvWuhenliulan));
        assertEquals(PwdManageActivity.class.getName(), tap(main.binding.tvPwset));
        assertEquals(PermissionsActivity.class.getName(), tap(main.binding.ivPermis));
        assertEquals(WebPageLauncher.class.getName(), tap(main.binding.tvNewerCourse));
        PreferenceUtils.putString(app, "KEY_LOGIN_INFO", VIP);
        assertEquals(PicAlbumsActivity.class.getName(), tap(main.binding.tvAlbum));
        assertEquals(BrowseActivity.class.getName(), tap(main.binding.tvWuhenliulan));
    }

    @Test
    public void toolRowsOpenTheirScreensAndReportTheTap() {
        startHome();
        home.binding.rbTools.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ToolsFragment tools = (ToolsFragment) HomeActivityTest.shown(home);
        assertEquals(WinHideActivity.class.getName(), tap(tools.binding.tvWindowHide));
        assertEquals(VipActivity.class.getName(), tap(tools.binding.tvAlbum));
        ServerRule.await(() -> serverRule.server.events.stream().anyMatch(e -> "gj-ckyc".equals(e.get("btnId"))));
    }

    @Test
    public void meShowsTheAccountAndItsRowsSitBehindTheLoginGate() {
        PreferenceUtils.putString(app, "KEY_LOGIN_INFO", VIP);
        startHome();
        home.binding.rbMe.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MeFragment me = (MeFragment) HomeActivityTest.shown(home);
        TextView name = me.getView().findViewById(R.id.tv_username);
        assertEquals("Hi", name.getText().toString());
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.tv_vip_tag).getVisibility());
        assertEquals("2099-01-01到期", ((TextView) me.getView().findViewById(R.id.tv_vip_expire)).getText().toString());
        assertEquals(LoginActivity.class.getName(), tap(me.getView().findViewById(R.id.tv_complain)));
        PreferenceUtils.putString(app, "KEY_FAKELOGIN_INFO", "{\"mobile\":\"13800000000\"}");
        app.sendBroadcast(new Intent("refresh_user"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7", name.getText().toString());
        assertEquals(ComplainFeedbackActivity.class.getName(), tap(me.getView().findViewById(R.id.tv_complain)));
    }

    @Test
    public void clearCacheEmptiesTheExternalCache() throws Exception {
        PreferenceUtils.putString(app, "KEY_LOGIN_INFO", VIP);
        PreferenceUtils.putString(app, "KEY_FAKELOGIN_INFO", "{\"mobile\":\"13800000000\"}");
        File cached = new File(app.getExternalCacheDir(), "copy.pdf");
        Files.write(cached.toPath(), "x".getBytes());
        startHome();
        home.binding.rbMe.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MeFragment me = (MeFragment) HomeActivityTest.shown(home);
        me.getView().findViewById(R.id.tv_clear_cache).performClick();
        ServerRule.await(() -> !cached.exists());
    }
}
