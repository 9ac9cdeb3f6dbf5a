package net.nortara.shelter.ui;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContract;

import net.nortara.shelter.receivers.ShelterDeviceAdminReceiver;

import shelter.core.LocalStorageManager;
import shelter.core.ShelterUtils;

/**
 * Sets up the work profile: asks the system to provision a managed profile owned by this app,
 * and records the setup as started (is_setting_up) and done (has_setup).
 */
public class SetupWizardActivity extends Activity {

    public static final int REQUEST_PROVISION = 1;

    /** Starts a new setup; the result says whether a work profile came of it. */
    public static class SetupContract extends ActivityResultContract<Void, Boolean> {
        @Override
        public Intent createIntent(Context context, Void input) {
            return new Intent(context, SetupWizardActivity.class);
        }

        @Override
        public Boolean parseResult(int resultCode, Intent intent) {
            return resultCode == RESULT_OK;
        }
    }

    /** Resumes a setup that was started and not finished. */
    public static class ResumeSetupContract extends SetupContract {
        @Override
        public Intent createIntent(Context context, Void input) {
            return super.createIntent(context, input).putExtra("resume", true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("resume", false) && ShelterUtils.isWorkProfileAvailable(this)) {
            finishSetup(true);
            return;
        }
        LocalStorageManager.getInstance().putBoolean("is_setting_up", true);
        Intent provision = new Intent(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE);
        provision.putExtra(DevicePolicyManager.EXTRA_PROVISIONING_DEVICE_ADMIN_COMPONENT_NAME, ShelterDeviceAdminReceiver.component(this));
        provision.putExtra(DevicePolicyManager.EXTRA_PROVISIONING_SKIP_ENCRYPTION, true);
        if (provision.resolveActivity(getPackageManager()) == null) {
            finishSetup(false);
            return;
        }
        startActivityForResult(provision, REQUEST_PROVISION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PROVISION) {
            finishSetup(resultCode == RESULT_OK);
        }
    }

    public void finishSetup(boolean done) {
        LocalStorageManager storage = LocalStorageManager.getInstance();
        storage.putBoolean("is_setting_up", false);
        storage.putBoolean("has_setup", done);
        setResult(done ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
