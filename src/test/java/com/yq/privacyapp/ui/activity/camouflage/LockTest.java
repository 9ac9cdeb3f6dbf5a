/*
 * Tests the password lock: setting a four-digit password and the calculator-style lock shown at
 * launch and on return from another app. It also covers changing and clearing the password with
 * the old one checked first, and applying a chosen disguise icon. serverRule.payingDevice() is
 * called before each test. Each test begins with withPassword, which walks the whole set-password
 * flow and leaves the user on home with the first-set tip dismissed. Digits are entered by tapping
 * key views found by id under a screen's decor view, and results are read back from preferences.
 */
package com.yq.privacyapp.ui.activity.camouflage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.User.tap;
import static start.User.tapInDialog;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.home.HomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.clicks.AppConstants;
import app.dialog.FirstSetPwdDialog;
import app.dialog.FirstUnlockDialog;
import app.dialog.PasswordConfirmDialog;
import prefs.PreferenceUtils;
import proj.base.LaunchUnlockPwdActivity;
import server.ServerRule;
import start.User;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Before
    public void setUp() {
        serverRule.payingDevice();
    }

    /**
     * Taps the keys in the given order, each looked up by id under the given root view.
     */
    static void press(View screen, int... keys) {
        for (int key : keys) {
            tap(screen.findViewById(key));
        }
    }

    /** From home: the password row, "set", four digits, "I'll remember it", the lock opened with them, and back home, where a tip shows. */
    static HomeActivity withPassword(int... digits) {
        HomeActivity home = User.home();
        tap(User.onTab(home, R.id.rb_home, R.id.tv_pwset));
        PwdManageActivity manage = User.next(PwdManageActivity.class);
        // Before any password exists, the manage page offers no change option.
        assertEquals(View.GONE, manage.binding.tvChangepwd.getVisibility());
        tap(manage.binding.tvSetpwd);
        PwdVerifyOldActivity keypad = User.next(PwdVerifyOldActivity.class);
        assertEquals("设置密码", keypad.binding.tvTitle.getText().toString());
        // After four digits the keypad shows a confirm dialog. Its ok opens the lock screen with a
        // first-unlock tip on top.
        press(keypad.getWindow().getDecorView(), digits);
        PasswordConfirmDialog confirm = (PasswordConfirmDialog) User.dialog();
        tap(confirm.binding.tvOk);
        UnlockComputerActivity lock = User.next(UnlockComputerActivity.class);
        assertTrue(User.dialog() instanceof FirstUnlockDialog);
        tapInDialog(R.id.tv_ok);
        // Typing the same digits on the lock unlocks it and finishes the manage page, so back
        // lands on home, where the first-set tip shows.
        press(lock.getWindow().getDecorView(), digits);
        assertTrue(manage.isFinishing());
        User.back();
        assertTrue(User.dialog() instanceof FirstSetPwdDialog);
        tapInDialog(R.id.tv_ok);
        return home;
    }

    @Test
    public void aNewPasswordIsConfirmedTheTipShowsOnceAndTheNextStartIsLocked() {
        HomeActivity home = withPassword(R.id.tv9, R.id.tv8, R.id.tv7, R.id.tv6);
        // The digits 9, 8, 7, 6 are stored as the string "9876".
        assertEquals("9876", PreferenceUtils.getString(home, "KEY_UNLOCK_PWD"));
        // Clearing the dialog record means the null check below sees only dialogs shown after this
        // point: the first-set tip must not come back.
        ShadowDialog.reset();
        User.away();
        User.comeBack(null, 0, null);
        UnlockComputerActivity lock = User.next(UnlockComputerActivity.class);
        press(lock.getWindow().getDecorView(), R.id.tv9, R.id.tv8, R.id.tv7, R.id.tv6);
        User.back();
        assertEquals(null, ShadowDialog.getLatestDialog());

        // A fresh launch now starts at the launch lock screen.
        assertTrue(User.launch() instanceof LaunchUnlockPwdActivity);
    }

    @Test
    public void theCalculatorComputesAndOnlyThePasswordUnlocks() {
        withPassword(R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4);
        LaunchUnlockPwdActivity lock = (LaunchUnlockPwdActivity) User.launch();
        View keys = lock.getWindow().getDecorView();
        assertEquals("", lock.binding.tvInput.getText().toString());
        press(keys, R.id.tv1, R.id.tvadd, R.id.tv2);
        // The expression uses a full-width plus. The result line starts with 3 for 1＋2.
        assertEquals("1＋2", lock.binding.tvInput.getText().toString());
        assertTrue(lock.binding.tvCalculate.getText().toString().startsWith("3"));
        press(keys, R.id.tvdel);
        assertEquals("1＋", lock.binding.tvInput.getText().toString());
        // Dividing 1 by 0 leaves the error text in the result line, even after the delete key.
        press(keys, R.id.tvc, R.id.tv1, R.id.tvchu, R.id.tv0, R.id.tvresult, R.id.tvdel);
        assertEquals("错误", lock.binding.tvCalculate.getText().toString());
        // A wrong four-digit entry keeps the lock open. Entering the stored digits alone unlocks
        // it, with no result key, and home follows.
        press(keys, R.id.tvc, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8);
        assertFalse(lock.isFinishing());
        press(keys, R.id.tvc, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4);
        assertTrue(lock.isFinishing());
        User.next(HomeActivity.class);
    }

    @Test
    public void changingAndClearingCheckTheOldPasswordFirst() {
        HomeActivity home = withPassword(R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4);
        tap(User.onTab(home, R.id.rb_home, R.id.tv_pwset));
        PwdManageActivity manage = User.next(PwdManageActivity.class);
        assertEquals(View.GONE, manage.binding.tvSetpwd.getVisibility());
        tap(manage.binding.tvChangepwd);
        PwdVerifyOldActivity change = User.next(PwdVerifyOldActivity.class);
        assertEquals("请输入原密码", change.binding.tvTitle.getText().toString());
        View keys = change.getWindow().getDecorView();
        // A wrong old password keeps the keypad on its first step. After four deletes, the right
        // digits move it on to setting a new password.
        press(keys, R.id.tv0, R.id.tv0, R.id.tv0, R.id.tv0);
        assertEquals("请输入原密码", change.binding.tvTitle.getText().toString());
        press(keys, R.id.tv_del, R.id.tv_del, R.id.tv_del, R.id.tv_del, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4);
        assertEquals("设置密码", change.binding.tvTitle.getText().toString());
        press(keys, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8);
        tapInDialog(R.id.tv_ok);
        // The change takes effect at once: the new digits are stored and unlock the lock shown
        // afterwards.
        assertEquals("5678", PreferenceUtils.getString(home, "KEY_UNLOCK_PWD"));
        assertEquals("3", PreferenceUtils.getString(home, AppConstants.KEY_SET_PWD_COUNT));
        press(User.next(UnlockComputerActivity.class).getWindow().getDecorView(), R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8);
        User.back();

        tap(User.onTab(home, R.id.rb_home, R.id.tv_pwset));
        manage = User.next(PwdManageActivity.class);
        tap(manage.binding.tvClearpwd);
        PwdVerifyOldActivity clear = User.next(PwdVerifyOldActivity.class);
        keys = clear.getWindow().getDecorView();
        press(keys, R.id.tv1, R.id.tv1, R.id.tv1, R.id.tv1);
        // Clearing also checks the old password. A wrong entry leaves it stored, while the right
        // one empties it and stores launcherActivities[8] as the enabled component.
        assertEquals("5678", PreferenceUtils.getString(home, "KEY_UNLOCK_PWD"));
        press(keys, R.id.tv_del, R.id.tv_del, R.id.tv_del, R.id.tv_del, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8);
        assertEquals("", PreferenceUtils.getString(home, "KEY_UNLOCK_PWD"));
        assertEquals(AppConstants.launcherActivities[8], PreferenceUtils.getString(home, "KEY_ENABLE_COMPONENT"));
    }

    @Test
    public void comingBackFromAnotherAppShowsTheLock() {
        withPassword(R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4);
        User.away();
        User.comeBack(null, 0, null);
        User.next(UnlockComputerActivity.class);
    }

    @Test
    public void theChosenIconIsAppliedWhenTheAppGoesToTheBackground() throws Exception {
        JsonObject data = serverRule.server.config.getAsJsonObject("data");
        // The flag is put into the server config before home is opened.
        data.addProperty("disguiseIconHide", 1);
        HomeActivity home = withPassword(R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4);
        tap(User.onTab(home, R.id.rb_tools, R.id.tv_change_appicon));
        SelectAppIconActivity page = User.next(SelectAppIconActivity.class);
        tap(page.binding.tvToset);
        tapInDialog(R.id.iv3);
        assertEquals("计算器", ((TextView) User.dialog().findViewById(R.id.tv_icon3)).getText().toString());
        tapInDialog(R.id.tv_confirm);
        // Choosing the third icon stores launcherActivities[2] at once. The package manager switch
        // happens only when the app goes to the background.
        assertEquals(AppConstants.launcherActivities[2], PreferenceUtils.getString(home, "KEY_ENABLE_COMPONENT"));
        User.away();
        PackageManager pm = home.getPackageManager();
        // After User.away, the chosen alias is enabled and launcherActivities[8] is disabled. The
        // label matches the name shown in the dialog.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName(home, AppConstants.launcherActivities[2])));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(home, AppConstants.launcherActivities[8])));
        assertEquals("计算器", pm.getActivityInfo(new ComponentName(home, AppConstants.launcherActivities[2]), 0).loadLabel(pm).toString());
    }
}
