package app.home;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDevicePolicyManager;

/** The profile owner's install of an app that the device already has, which Robolectric lacks. */
@Implements(DevicePolicyManager.class)
public class ShadowProfileOwner extends ShadowDevicePolicyManager {

    @Implementation
    protected boolean installExistingPackage(ComponentName admin, String packageName) {
        return isProfileOwnerApp(admin.getPackageName());
    }
}
