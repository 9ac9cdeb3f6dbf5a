package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.yq.privacyapp.ui.activity.camouflage.PwdManageActivity;
import com.yq.privacyapp.ui.activity.camouflage.UnlockComputerActivity;
import com.yq.privacyapp.ui.activity.login.LoginActivity;
import com.yq.privacyapp.ui.activity.update.ActivityCheckVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import app.dialog2.CommonConfirmDialog;
import app.dialog2.ConfirmDialog;
import prefs.PreferenceUtils;
import proj.base.PrivacyApplication;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Test
    public void bothPreferenceFormsShareOneStore() {
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "KEY_PRIVACY", "1");
        assertEquals("1", PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "KEY_PRIVACY"));
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "KEY_HIDE_WINDOW", "true");
        assertEquals("true", PreferenceUtils.get(RuntimeEnvironment.getApplication(), "KEY_HIDE_WINDOW"));
    }

    @Test
    public void hooksRunInOrderAndThePresenterSeesItsScreen() {
        ActivityCheckVersion version = Robolectric.buildActivity(ActivityCheckVersion.class).setup().get();
        assertTrue(version.binding.tvVersion.getText().toString().startsWith("当前是最新版本"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertSame(login, login.presenter.getView());
    }

    @Test
    public void comingBackFromTheBackgroundRelocksUnlessTheScreenOpenedAPicker() {
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "KEY_UNLOCK_PWD", "1234");
        ActivityController<PwdManageActivity> controller = Robolectric.buildActivity(PwdManageActivity.class).setup();
        Activity screen = controller.get();
        assertNull(shadowOf(screen).getNextStartedActivity());
        controller.pause().stop();
        assertTrue(PrivacyApplication.getApp().isInBackground());
        controller.restart().start().resume();
        Intent lock = shadowOf(screen).getNextStartedActivity();
        assertEquals(UnlockComputerActivity.class.getName(), lock.getComponent().getClassName());
        assertTrue(!PrivacyApplication.getApp().isInBackground());
    }

    @Test
    public void confirmDialogsRunTheActionsTheirCallersMean() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AtomicReference<String> ran = new AtomicReference<>();
        ConfirmDialog confirm = new ConfirmDialog(activity);
        confirm.setConfirmAction(() -> ran.set("confirm"));
        confirm.setCancelAction(() -> ran.set("cancel"));
        confirm.show();
        app.ui.ClickThrottle.lastClickTime = 0;
        confirm.binding.confirmText.performClick();
        assertEquals("confirm", ran.get());

        CommonConfirmDialog delete = new CommonConfirmDialog(activity);
        delete.show();
        delete.setCancelAction(() -> ran.set("delete"));
        app.ui.ClickThrottle.lastClickTime = 0;
        delete.binding.confirmText.performClick();
        assertEquals("delete", ran.get());
    }
}
