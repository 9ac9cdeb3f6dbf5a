package com.yq.privacyapp.ui.activity.camouflage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.yq.privacyapp.ui.activity.splash.SplashActivity;
import com.yq.privacyapp.ui.activity.vip.VipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.clicks.AppConstants;
import app.dialog.FirstUnlockDialog;
import app.dialog.PasswordConfirmDialog;
import app.dialog.SelectAppIconDialog;
import app.ui.ClickThrottle;
import prefs.PreferenceUtils;
import proj.base.LaunchUnlockPwdActivity;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PreferenceUtils.putString(app, "KEY_UNLOCK_PWD", "1234");
    }

    static void press(View... keys) {
        for (View key : keys) {
            ClickThrottle.lastClickTime = 0;
            key.performClick();
        }
    }

    /** The lock as the start opens it, from the splash screen of a returning user. */
    LaunchUnlockPwdActivity openLock() {
        PreferenceUtils.putString(app, "KEY_PRIVACY", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LaunchUnlockPwdActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LaunchUnlockPwdActivity.class, next).setup().get();
    }

    @Test
    public void theCalculatorComputesAndOnlyThePasswordUnlocks() {
        PreferenceUtils.putString(app, "KEY_LOGIN_INFO", "{\"id\":1,\"status\":1,\"vipTime\":\"2099-01-01\"}");
        LaunchUnlockPwdActivity lock = openLock();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FirstUnlockDialog);
        assertEquals("1", PreferenceUtils.getString(app, AppConstants.KEY_FIRST_UNLOCK_COMPUTER));
        press(lock.binding.tv1, lock.binding.tvadd, lock.binding.tv2);
        assertEquals("1＋2", lock.binding.tvInput.getText().toString());
        assertTrue(lock.binding.tvCalculate.getText().toString().startsWith("3"));
        press(lock.binding.tvdel);
        assertEquals("1＋", lock.binding.tvInput.getText().toString());
        press(lock.binding.tvc, lock.binding.tv5, lock.binding.tv6, lock.binding.tv7, lock.binding.tv8);
        assertFalse(lock.isFinishing());
        press(lock.binding.tvc, lock.binding.tv1, lock.binding.tv2, lock.binding.tv3, lock.binding.tv4);
        assertTrue(lock.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserWhoIsNotVipGoesToTheVipPageAndTheTipShowsOnce() {
        PreferenceUtils.putString(app, AppConstants.KEY_FIRST_UNLOCK_COMPUTER, "1");
        LaunchUnlockPwdActivity lock = openLock();
        assertNull(ShadowDialog.getLatestDialog());
        press(lock.binding.tv1, lock.binding.tv2, lock.binding.tv3, lock.binding.tv4);
        assertEquals(VipActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    PwdVerifyOldActivity keypad(boolean verifyOld, boolean clear) {
        Intent intent = new Intent(app, PwdVerifyOldActivity.class).putExtra("KEY_VERIFYOLDPWD", verifyOld).putExtra("KEY_CLEAR_PWD", clear);
        return Robolectric.buildActivity(PwdVerifyOldActivity.class, intent).setup().get();
    }

    @Test
    public void settingAPasswordSavesItAndConfirmingOpensTheLock() {
        PreferenceUtils.putString(app, "KEY_UNLOCK_PWD", "");
        PwdVerifyOldActivity screen = keypad(false, false);
        press(screen.binding.tv9, screen.binding.tv8, screen.binding.tv7, screen.binding.tv6);
        assertEquals("9876", PreferenceUtils.getString(app, "KEY_UNLOCK_PWD"));
        PasswordConfirmDialog dialog = (PasswordConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.binding.tvOk.performClick();
        assertEquals("1", PreferenceUtils.getString(app, AppConstants.KEY_SET_PWD_COUNT));
        assertEquals(UnlockComputerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changingAndClearingCheckTheOldPasswordFirst() {
        PwdVerifyOldActivity change = keypad(true, false);
        press(change.binding.tv0, change.binding.tv0, change.binding.tv0, change.binding.tv0);
        assertTrue(change.verifyOld);
        press(change.binding.tvDel, change.binding.tvDel, change.binding.tvDel, change.binding.tvDel);
        press(change.binding.tv1, change.binding.tv2, change.binding.tv3, change.binding.tv4);
        assertFalse(change.verifyOld);
        press(change.binding.tv5, change.binding.tv6, change.binding.tv7, change.binding.tv8);
        assertEquals("5678", PreferenceUtils.getString(app, "KEY_UNLOCK_PWD"));

        PwdVerifyOldActivity clear = keypad(true, true);
        press(clear.binding.tv1, clear.binding.tv1, clear.binding.tv1, clear.binding.tv1);
        assertEquals("5678", PreferenceUtils.getString(app, "KEY_UNLOCK_PWD"));
        press(clear.binding.tvDel, clear.binding.tvDel, clear.binding.tvDel, clear.binding.tvDel);
        press(clear.binding.tv5, clear.binding.tv6, clear.binding.tv7, clear.binding.tv8);
        assertEquals("", PreferenceUtils.getString(app, "KEY_UNLOCK_PWD"));
        assertEquals(AppConstants.launcherActivities[8], PreferenceUtils.getString(app, "KEY_ENABLE_COMPONENT"));
    }

    @Test
    public void theChosenIconIsAppliedWhenTheAppGoesToTheBackground() {
        ActivityController<SelectAppIconActivity> controller = Robolectric.buildActivity(SelectAppIconActivity.class).setup();
        press(controller.get().binding.tvToset);
        SelectAppIconDialog dialog = (SelectAppIconDialog) ShadowDialog.getLatestDialog();
        press(dialog.binding.iv3, dialog.binding.tvConfirm);
        assertEquals(AppConstants.launcherActivities[2], PreferenceUtils.getString(app, "KEY_ENABLE_COMPONENT"));
        controller.pause().stop();
        PackageManager pm = app.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName(app, AppConstants.launcherActivities[2])));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(app, AppConstants.launcherActivities[8])));
    }
}
