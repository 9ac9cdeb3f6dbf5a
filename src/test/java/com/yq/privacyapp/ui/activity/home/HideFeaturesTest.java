/*
 * Robolectric tests check the hiding features on the tools tab: hiding the task from recents,
 * leaving the app when the phone is turned face down, a floating quick-switch button, and
 * downloading an enhanced-hide install package. For each switch, the test checks the preference it
 * stores ("true" when on, an empty string when off) and its effect on a shadowed system service:
 * the app task, the sensor manager, the overlay setting or the package installer. The sign-in test
 * instead checks that a user who has not signed in is turned away.
 */
package com.yq.privacyapp.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.User.onTab;
import static start.User.tap;
import static start.User.tapInDialog;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.enhance_hide.EnhanceHideActivity;
import com.yq.privacyapp.ui.activity.fastswitch.FastSwitchActivity;
import com.yq.privacyapp.ui.activity.login.LoginActivity;
import com.yq.privacyapp.ui.activity.overturn.OverTurnHideActivity;
import com.yq.privacyapp.ui.activity.winhide.WinHideActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import floatwindow.FloatingWindowManager;
import prefs.PreferenceUtils;
import server.ServerRule;
import start.User;
import tracker.ActivityTracker;
import vault.Vault;

@RunWith(RobolectricTestRunner.class)
public class HideFeaturesTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Before
    public void setUp() {
        // The floating view is held in a static field, which would otherwise carry a button from
        // one test into the next and break the null checks.
        FloatingWindowManager.floatingView = null;
    }

    /** The app's task as the system lists it in recent tasks. */
    static ActivityManager.AppTask task() {
        // A new shadow AppTask becomes the only listed task. Calling task() again replaces the
        // list, so the app must look its task up anew to affect the new one.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf((ActivityManager) User.app().getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));
        return task;
    }

    @Test
    public void hideFromRecentsIsStoredAppliedAndReappliedOnTheNextStart() {
        HomeActivity home = Vault.home(serverRule);
        ActivityManager.AppTask task = task();
        tap(onTab(home, R.id.rb_tools, R.id.tv_window_hide));
        WinHideActivity page = User.next(WinHideActivity.class);
        tap(page.binding.switchWindowhide);
        // Switching on stores "true" and excludes the current task from recents; switching off
        // brings the task back.
        assertEquals("true", PreferenceUtils.getString(home, "KEY_HIDE_WINDOW"));
        assertTrue(shadowOf(task).isExcludedFromRecents());
        tap(page.binding.switchWindowhide);
        assertFalse(shadowOf(task).isExcludedFromRecents());

        tap(page.binding.switchWindowhide);
        // The switch is left on, a new task is listed and the app is relaunched. The stored
        // preference alone must exclude the new task at start.
        ActivityManager.AppTask next = task();
        User.launch();
        assertTrue(shadowOf(next).isExcludedFromRecents());
    }

    @Test
    public void aUserWhoNeitherPaysNorSignedInIsSentToSignIn() {
        // This home is built without the rule's home setup, so the device has not signed in; the
        // switch snaps back, a toast asks for sign-in, and the login screen opens.
        HomeActivity home = User.home();
        tap(onTab(home, R.id.rb_tools, R.id.tv_window_hide));
        WinHideActivity page = User.next(WinHideActivity.class);
        tap(page.binding.switchWindowhide);
        assertFalse(page.binding.switchWindowhide.isChecked());
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        User.next(LoginActivity.class);
    }

    @Test
    public void flipToExitLeavesTheAppWhenThePhoneLiesFaceDown() {
        HomeActivity home = Vault.home(serverRule);
        SensorManager sensors = (SensorManager) home.getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is registered with the shadow sensor manager so the feature has a
        // sensor to listen to.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        tap(onTab(home, R.id.rb_tools, R.id.tv_fanzhuanexit));
        OverTurnHideActivity page = User.next(OverTurnHideActivity.class);
        tap(page.binding.windowHideSwitch);
        assertEquals("true", PreferenceUtils.getString(home, "KEY_OVER_TURN"));
        // The registered listener is the ActivityTracker singleton, not the page.
        assertTrue(shadowOf(sensors).hasListener(ActivityTracker.getInstance()));
        // z = +9.8 is the reading of a phone lying face up, and nothing is sent. z = -9.8 is face
        // down and must send an intent in the HOME category.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0f, 0f, 9.8f}).build());
        assertNull(User.nextOutside());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0f, 0f, -9.8f}).build());
        assertTrue(User.nextOutside().hasCategory(Intent.CATEGORY_HOME));

        tap(page.binding.windowHideSwitch);
        // Switching off stores an empty string rather than "false" and removes the listener.
        assertEquals("", PreferenceUtils.getString(home, "KEY_OVER_TURN"));
        assertFalse(shadowOf(sensors).hasListener(ActivityTracker.getInstance()));
    }

    @Test
    public void theFastSwitchNeedsTheOverlayAndShowsTheFloatingButton() {
        // Overlay permission is refused at first, so the grant button sends the system's
        // overlay-permission screen and the switch stays off.
        ShadowSettings.setCanDrawOverlays(false);
        HomeActivity home = Vault.home(serverRule);
        tap(onTab(home, R.id.rb_tools, R.id.tv_fast_switch));
        FastSwitchActivity page = User.next(FastSwitchActivity.class);
        tap(page.binding.tvGrantFloat);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, User.nextOutside().getAction());
        assertFalse(page.binding.fastSwitch.isChecked());
        User.away();
        // Permission is granted while the app is away; on return, the label must read "已授权".
        ShadowSettings.setCanDrawOverlays(true);
        User.comeBack(null, 0, null);
        assertEquals("已授权", page.binding.tvGrantFloat.getText().toString());

        tap(page.binding.fastSwitch);
        assertEquals("true", PreferenceUtils.getString(home, "KEY_FAST_SWITCH"));
        // Switching on creates and shows the floating view. Clicking it clears the view to null
        // and opens that web address.
        assertNotNull(FloatingWindowManager.floatingView);
        assertTrue(FloatingWindowManager.floatingView.isShown());
        FloatingWindowManager.floatingView.performClick();
        User.idle(100);
        assertNull(FloatingWindowManager.floatingView);
        assertEquals("https://www.baidu.com", User.nextOutside().getDataString());

        User.pressBack();
        // After the app is left and relaunched past the VIP page, the stored preference brings the
        // floating view back. Switching off on a new FastSwitch page clears both the preference
        // and the view.
        User.pastVipPage(User.launch());
        assertNotNull(FloatingWindowManager.floatingView);
        tap(onTab(User.top(), R.id.rb_tools, R.id.tv_fast_switch));
        tap(User.next(FastSwitchActivity.class).binding.fastSwitch);
        assertEquals("", PreferenceUtils.getString(home, "KEY_FAST_SWITCH"));
        assertNull(FloatingWindowManager.floatingView);
    }

    @Test
    public void theEnhancedHidePackIsDownloadedAndHandedToTheInstaller() {
        // A 3000-byte package is served at files/calc.apk. The other pack points at loopback port
        // 1, a download this test expects to fail.
        serverRule.server.files.put("calc.apk", new byte[3000]);
        com.google.gson.JsonObject urls = serverRule.server.config.getAsJsonObject("data").getAsJsonObject("iconAppUrl");
        urls.addProperty("jisuanqi01", serverRule.server.baseUrl() + "files/calc.apk");
        urls.addProperty("jisuanqi02", "http://127.0.0.1:1/calc.apk");
        // Package installs are allowed so the app can go on to hand the download to the installer.
        shadowOf(User.app().getPackageManager()).setCanRequestPackageInstalls(true);
        HomeActivity home = Vault.home(serverRule);
        tap(onTab(home, R.id.rb_tools, R.id.tv_stronger_hide));
        EnhanceHideActivity page = User.next(EnhanceHideActivity.class);

        // A pack whose download fails says why, closes the dialog and installs nothing.
        tap(page.binding.tvToset);
        // Choosing iv3 and confirming leads to the failing download, whose toast starts with
        // "IO:".
        tapInDialog(R.id.iv3);
        tapInDialog(R.id.tv_confirm);
        ServerRule.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("IO:"));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertNull(User.nextOutside());

        tap(page.binding.tvToset);
        // On the second opening ll_icon1 is hidden; the dialog is confirmed without choosing a
        // pack, and that download succeeds.
        assertEquals(View.GONE, User.dialog().findViewById(R.id.ll_icon1).getVisibility());
        tapInDialog(R.id.tv_confirm);
        // The progress bar must be on screen while the download runs.
        User.reachable(User.dialog().findViewById(R.id.pb_download_percent));
        Intent[] install = new Intent[1];
        ServerRule.await(() -> (install[0] = User.nextOutside()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        // Once the download is done, the cancel button is relabelled to offer an immediate
        // install.
        ServerRule.await(() -> "立即安装".contentEquals(((android.widget.TextView) User.dialog().findViewById(R.id.tv_cancel)).getText()));
    }
}
