package com.yq.privacyapp.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.yq.privacyapp.ui.activity.vip.VipActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import dialog.PrivacyDialog;
import prefs.PreferenceUtils;
import server.ServerRule;
import web.WebPageLauncher;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return splash;
    }

    PrivacyDialog consentDialog() {
        return (PrivacyDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeingStoresConsentAndLeadsANewUserToTheVipPage() {
        SplashActivity splash = start();
        PrivacyDialog dialog = consentDialog();
        assertTrue(dialog.isShowing());
        dialog.binding.agreeText.performClick();
        assertEquals("1", PreferenceUtils.getString(splash, "KEY_PRIVACY"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningEndsTheApp() {
        SplashActivity splash = start();
        consentDialog().binding.disagreeText.performClick();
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(splash.isFinishing());
        assertEquals("", PreferenceUtils.getString(splash, "KEY_PRIVACY"));
    }

    @Test
    public void aLinkOpensTheAgreementPage() {
        SplashActivity splash = start();
        consentDialog().privacyLinkAction.run();
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebPageLauncher.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith(serverRule.server.baseUrl() + "yqprotocolsetup/privacy.html?"));
        assertTrue(page.getStringExtra("url").contains("type=private"));
    }

    @Test
    public void aSecondStartSkipsTheDialogAndAVipGoesHome() {
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "KEY_PRIVACY", "1");
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "KEY_LOGIN_INFO", "{\"id\":1,\"status\":1,\"vipTime\":\"2099-01-01\"}");
        SplashActivity splash = start();
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PreferenceUtils.getString(splash, "KEY_PRIVACY").isEmpty());
    }
}
