package net.nortara.shelter.receivers;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The app's device admin: it owns the work profile. When the profile is provisioned, it lets the
 * main profile reach this app's trampoline in the work profile and turns the profile on.
 */
public class ShelterDeviceAdminReceiver extends DeviceAdminReceiver {

    public static final String[] CROSS_PROFILE_ACTIONS = {
            "net.nortara.shelter.action.TRY_START_SERVICE",
            "net.nortara.shelter.action.START_SERVICE",
            "net.nortara.shelter.action.UNFREEZE_AND_LAUNCH",
            "net.nortara.shelter.action.SYNCHRONIZE_PREFERENCE",
            "net.nortara.shelter.action.START_FILE_SHUTTLE"};

    public static ComponentName component(Context context) {
        return new ComponentName(context, ShelterDeviceAdminReceiver.class);
    }

    @Override
    public void onProfileProvisioningComplete(Context context, Intent intent) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = component(context);
        IntentFilter filter = new IntentFilter();
        for (String action : CROSS_PROFILE_ACTIONS) {
            filter.addAction(action);
        }
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        dpm.addCrossProfileIntentFilter(admin, filter, DevicePolicyManager.FLAG_PARENT_CAN_ACCESS_MANAGED);
        dpm.setProfileName(admin, "Shelter");
        dpm.setProfileEnabled(admin);
    }
}
