package com.yq.privacyapp.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.Vault.tap;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.enhance_hide.EnhanceHideActivity;
import com.yq.privacyapp.ui.activity.fastswitch.FastSwitchActivity;
import com.yq.privacyapp.ui.activity.overturn.OverTurnHideActivity;
import com.yq.privacyapp.ui.activity.splash.SplashActivity;
import com.yq.privacyapp.ui.activity.winhide.WinHideActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import floatwindow.FloatingWindowManager;
import prefs.PreferenceUtils;
import server.ServerRule;
import tracker.ActivityTracker;
import vault.Vault;

@RunWith(RobolectricTestRunner.class)
public class HideFeaturesTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    Application app;
    ActivityController<HomeActivity> home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Vault.prepare(app);
        serverRule.payingDevice();
        HomeActivity.globalPriceWrap = null;
        FloatingWindowManager.floatingView = null;
    }

    void startHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        ServerRule.await(() -> HomeActivity.globalPriceWrap != null);
    }

    ActivityManager.AppTask task() {
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));
        return task;
    }

    @Test
    public void hideFromRecentsIsStoredAppliedAndReappliedOnTheNextStart() {
        startHome();
        ActivityManager.AppTask task = task();
        WinHideActivity page = Robolectric.buildActivity(WinHideActivity.class).setup().get();
        page.binding.switchWindowhide.setChecked(true);
        assertEquals("true", PreferenceUtils.getString(app, "KEY_HIDE_WINDOW"));
        assertTrue(shadowOf(task).isExcludedFromRecents());
        page.binding.switchWindowhide.setChecked(false);
        assertFalse(shadowOf(task).isExcludedFromRecents());

        page.binding.switchWindowhide.setChecked(true);
        ActivityManager.AppTask next = task();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(shadowOf(next).isExcludedFromRecents());

        // A user who doesn't pay and isn't signed in is sent to sign in instead.
        PreferenceUtils.putString(app, "KEY_LOGIN_INFO", "{\"id\":7,\"status\":0,\"vipTime\":\"\"}");
        WinHideActivity locked = Robolectric.buildActivity(WinHideActivity.class).setup().get();
        long now = SystemClock.uptimeMillis();
        locked.binding.switchWindowhide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.yq.privacyapp.ui.activity.login.LoginActivity.class.getName(), shadowOf(locked).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void flipToExitLeavesTheAppWhenThePhoneLiesFaceDown() {
        startHome();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        OverTurnHideActivity page = Robolectric.buildActivity(OverTurnHideActivity.class).setup().get();
        page.binding.windowHideSwitch.setChecked(true);
        assertEquals("true", PreferenceUtils.getString(app, "KEY_OVER_TURN"));
        assertTrue(shadowOf(sensors).hasListener(ActivityTracker.getInstance()));
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0f, 0f, 9.8f}).build());
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0f, 0f, -9.8f}).build());
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        page.binding.windowHideSwitch.setChecked(true);
        page.binding.windowHideSwitch.setChecked(false);
        assertEquals("", PreferenceUtils.getString(app, "KEY_OVER_TURN"));
        assertFalse(shadowOf(sensors).hasListener(ActivityTracker.getInstance()));
    }

    @Test
    public void theFastSwitchNeedsTheOverlayAndShowsTheFloatingButton() {
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<FastSwitchActivity> controller = Robolectric.buildActivity(FastSwitchActivity.class).setup();
        FastSwitchActivity page = controller.get();
        tap(page.binding.tvGrantFloat);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(page.binding.fastSwitch.isChecked());

        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        page.binding.fastSwitch.setChecked(true);
        assertEquals("true", PreferenceUtils.getString(app, "KEY_FAST_SWITCH"));
        assertNotNull(FloatingWindowManager.floatingView);
        tap(FloatingWindowManager.floatingView);
        assertNull(FloatingWindowManager.floatingView);
        assertEquals("https://www.baidu.com", shadowOf(page).getNextStartedActivity().getDataString());

        startHome();
        assertNotNull(FloatingWindowManager.floatingView);
        page.binding.fastSwitch.setChecked(false);
        assertEquals("", PreferenceUtils.getString(app, "KEY_FAST_SWITCH"));
        assertNull(FloatingWindowManager.floatingView);
    }

    @Test
    public void theEnhancedHidePackIsDownloadedAndHandedToTheInstaller() {
        serverRule.server.files.put("calc.apk", new byte[3000]);
        serverRule.server.config.getAsJsonObject("data").getAsJsonObject("iconAppUrl")
                .addProperty("jisuanqi01", serverRule.server.baseUrl() + "files/calc.apk");
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        vault.Vault.freshFileProvider();
        startHome();
        ServerRule.await(() -> HomeActivity.globalPriceWrap.getData().iconAppUrl.jisuanqi01 != null);
        EnhanceHideActivity page = Robolectric.buildActivity(EnhanceHideActivity.class).setup().get();
        tap(page.binding.tvToset);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Intent[] install = new Intent[1];
        ServerRule.await(() -> (install[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());

        // A download that fails says why and installs nothing.
        serverRule.server.stop();
        tap(page.binding.tvToset);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ServerRule.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("IO:"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
