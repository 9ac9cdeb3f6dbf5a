package net.nortara.shelter.ui;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import net.nortara.shelter.receivers.ShelterDeviceAdminReceiver;
import net.nortara.shelter.services.FileShuttleCallback;
import net.nortara.shelter.services.FileShuttleServiceImpl;
import net.nortara.shelter.services.ShelterServiceImpl;

import shelter.core.AuthSignature;
import shelter.core.LocalStorageManager;
import shelter.core.SettingsManager;
import shelter.core.ShelterUtils;

/**
 * The trampoline between the profiles: the other profile starts it with one of the actions, it
 * does that here and finishes.
 */
public class DummyActivity extends Activity {

    /**
     * Signs an intent for the other profile's trampoline.
     */
    public static Intent signIntent(Intent intent) {
        AuthSignature.attachSignature(intent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String action = String.valueOf(intent.getAction());
        switch (action) {
            case "net.nortara.shelter.action.TRY_START_SERVICE":
                startService(new Intent(this, ShelterServiceImpl.class));
                setResult(RESULT_OK);
                finish();
                break;
            case "net.nortara.shelter.action.START_SERVICE":
                bindService(new Intent(this, ShelterServiceImpl.class), new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        Bundle extra = new Bundle();
                        extra.putBinder("service", service);
                        setResult(RESULT_OK, new Intent().putExtra("extra", extra));
                        finish();
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, BIND_AUTO_CREATE);
                break;
            case "net.nortara.shelter.action.UNFREEZE_AND_LAUNCH":
                DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
                if (!dpm.isProfileOwnerApp(getPackageName())) {
                    // In the main profile: the app is hidden in the work profile, which launches it.
                    intent.setComponent(null);
                    try {
                        ShelterUtils.prepareCrossProfileIntent(this, intent);
                        startActivity(intent);
                    } catch (IllegalStateException e) {
                        // the work profile is gone
                    }
                } else if (AuthSignature.verifySignature(intent)) {
                    String pkg = intent.getStringExtra("packageName");
                    dpm.setApplicationHidden(ShelterDeviceAdminReceiver.component(this), pkg, false);
                    Intent launch = getPackageManager().getLaunchIntentForPackage(pkg);
                    if (launch != null) {
                        startActivity(launch);
                    }
                }
                finish();
                break;
            case "net.nortara.shelter.action.SYNCHRONIZE_PREFERENCE":
                String name = intent.getStringExtra("name");
                if (intent.hasExtra("boolean")) {
                    LocalStorageManager.getInstance().putBoolean(name, intent.getBooleanExtra("boolean", false));
                } else {
                    LocalStorageManager.getInstance().putInt(name, intent.getIntExtra("int", 0));
                }
                SettingsManager.getInstance().applyComponentStates();
                finish();
                break;
            case "net.nortara.shelter.action.START_FILE_SHUTTLE":
                FileShuttleCallback callback = FileShuttleCallback.FileShuttleCallbackStub.asInterface(
                        intent.getBundleExtra("extra").getBinder("callback"));
                try {
                    callback.onConnected(new FileShuttleServiceImpl());
                } catch (RemoteException e) {
                    // the provider that asked is gone
                }
                finish();
                break;
            default:
                finish();
        }
    }
}
