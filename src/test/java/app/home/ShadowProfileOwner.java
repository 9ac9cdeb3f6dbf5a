package app.home;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDevicePolicyManager;

import java.util.Iterator;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's two profiles in one process. The app owns the work profile once it is set up, but
 * only the code that runs there answers as its owner: the work profile's service, and its
 * trampoline while the test plays that profile. The owner's cross-profile filters make the
 * system's forwarder answer those actions in the main profile, and its install of an app the
 * device already has succeeds, which Robolectric lacks.
 */
@Implements(DevicePolicyManager.class)
public class ShadowProfileOwner extends ShadowDevicePolicyManager {

    /** True while the work profile's code runs. */
    public static boolean playingWorkProfile;

    @Implementation
    protected boolean isProfileOwnerApp(String packageName) {
        return super.isProfileOwnerApp(packageName) && playingWorkProfile;
    }

    @Implementation
    protected boolean installExistingPackage(ComponentName admin, String packageName) {
        return isProfileOwnerApp(admin.getPackageName());
    }

    @Implementation
    protected void addCrossProfileIntentFilter(ComponentName admin, IntentFilter filter, int flags) {
        Context app = RuntimeEnvironment.getApplication();
        for (Iterator<String> actions = filter.actionsIterator(); actions.hasNext(); ) {
            ResolveInfo forwarder = new ResolveInfo();
            forwarder.activityInfo = new ActivityInfo();
            forwarder.activityInfo.packageName = "android";
            forwarder.activityInfo.name = "com.android.internal.app.IntentForwarderActivity";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(actions.next()), forwarder);
        }
    }
}
