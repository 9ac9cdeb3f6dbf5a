/*
 * Covers the splash screen: the consent dialog, what agreeing or declining stores, where first and
 * returning starts lead, and the work-profile case. consent builds SplashActivity and advances the
 * clock 1600 ms, after which the consent dialog is expected to be up. decliningEndsTheApp catches
 * the app's System.exit by installing a SecurityManager that throws on checkExit, and restores the
 * previous manager in a finally block.
 */
package com.yq.privacyapp.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Context;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.yq.privacyapp.ui.activity.vip.VipActivity;

import net.nortara.shelter.receivers.ShelterDeviceAdminReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import device.DeviceSettings;
import dialog.PrivacyDialog;
import prefs.PreferenceUtils;
import server.ServerRule;
import start.User;
import web.WebPageLauncher;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    PrivacyDialog consent() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // 1600 ms is the delay this file allows for the dialog; closingBeforeTheDialogShowsNone
        // waits the same time to show that no dialog appears.
        User.idle(1600);
        return (PrivacyDialog) User.dialog();
    }

    @Test
    public void agreeingStoresConsentAndTheDeviceIdAndLeadsANewUserToTheVipPage() {
        // A new user who agrees ends on VipActivity, with KEY_PRIVACY set to "1" and
        // DeviceSettings.ANDROID_ID stored as the Android id.
        Activity first = User.launch();
        assertTrue(first instanceof VipActivity);
        assertEquals("1", PreferenceUtils.getString(first, "KEY_PRIVACY"));
        assertEquals(DeviceSettings.ANDROID_ID, PreferenceUtils.getAndroidId(first));
    }

    @Test
    public void decliningEndsTheApp() {
        PrivacyDialog dialog = consent();
        User.tap(dialog.binding.disagreeText);
        // The exit comes during the idle after the tap, so the idle runs inside try. checkExit
        // throws with the status in its message, and the empty checkPermission lets every other
        // check through.
        AtomicReference<String> exit = new AtomicReference<>();
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            User.idle(1000);
        } catch (SecurityException expected) {
            exit.set(expected.getMessage());
        } finally {
            // Restoring the previous manager in finally keeps System.exit from staying blocked for
            // later code in the same JVM.
            System.setSecurityManager(previous);
        }
        // The exit status must be 0, and KEY_PRIVACY must still be empty, so declining stores no
        // consent.
        assertEquals("exit 0", exit.get());
        assertEquals("", PreferenceUtils.getString(User.app(), "KEY_PRIVACY"));
    }

    @Test
    public void closingBeforeTheDialogShowsNone() {
        ActivityController<SplashActivity> start = Robolectric.buildActivity(SplashActivity.class).setup();
        // Pressing back and fully destroying the activity before the delay passes must leave no
        // dialog after 1600 ms.
        start.get().onBackPressed();
        start.pause().stop().destroy();
        User.idle(1600);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aLinkOpensTheAgreementPage() {
        PrivacyDialog dialog = consent();
        // Tapping the linked span in noteText opens WebPageLauncher with a url on the fake
        // server's privacy page that carries type=private.
        User.tapText(dialog.binding.noteText, "《隐私政策》");
        WebPageLauncher page = User.next(WebPageLauncher.class);
        assertTrue(page.getIntent().getStringExtra("url").startsWith(serverRule.server.baseUrl() + "yqprotocolsetup/privacy.html?"));
        assertTrue(page.getIntent().getStringExtra("url").contains("type=private"));
    }

    @Test
    public void aSecondStartSkipsTheDialogAndAPayingUserGoesHome() {
        // A paying device and a prior run through User.home come first; ShadowDialog.reset clears
        // dialogs from that run, so the null check applies only to the second launch.
        serverRule.payingDevice();
        User.home();
        ShadowDialog.reset();
        assertTrue(User.launch() instanceof HomeActivity);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void inTheWorkProfileTheStartEndsAtOnce() {
        DevicePolicyManager dpm = (DevicePolicyManager) User.app().getSystemService(Context.DEVICE_POLICY_SERVICE);
        // With ShelterDeviceAdminReceiver as profile owner, the splash must be finishing within
        // 1600 ms, showing no dialog and starting no activity.
        shadowOf(dpm).setProfileOwner(ShelterDeviceAdminReceiver.component(User.app()));
        ActivityController<SplashActivity> start = Robolectric.buildActivity(SplashActivity.class).setup();
        User.idle(1600);
        assertTrue(start.get().isFinishing());
        start.pause().stop().destroy();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(shadowOf(User.app()).getNextStartedActivity() != null);
    }
}
