package base;

import android.content.Intent;
import android.text.TextUtils;

import com.yq.privacyapp.ui.activity.camouflage.UnlockComputerActivity;
import com.yqtech.common.base.CommonActivity;

import prefs.PreferenceUtils;
import proj.base.PrivacyApplication;

/**
 * A screen behind the lock: coming back to it from the background shows the calculator lock
 * again while a password is set.
 */
public abstract class BaseActivity extends CommonActivity {

    @Override
    public void onResume() {
        super.onResume();
        PrivacyApplication app = PrivacyApplication.getApp();
        boolean relock = isStatusBarEnabled();
        if (relock && app.isInBackground() && !TextUtils.isEmpty(PreferenceUtils.getString(this, "KEY_UNLOCK_PWD"))) {
            startActivity(new Intent(this, UnlockComputerActivity.class));
        }
        app.clearBackgroundFlag();
    }

    /**
     * Whether coming back relocks this screen. A screen that opened a picker or a system page of
     * its own answers false once when it comes back from it.
     */
    public boolean isStatusBarEnabled() {
        return true;
    }
}
