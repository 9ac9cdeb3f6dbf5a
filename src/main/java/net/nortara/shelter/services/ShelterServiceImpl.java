package net.nortara.shelter.services;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.UserManager;

import net.nortara.shelter.receivers.ShelterDeviceAdminReceiver;
import net.nortara.shelter.util.ApplicationInfoWrapper;
import net.nortara.shelter.util.UriForwardProxy;

import java.util.ArrayList;
import java.util.List;

import shelter.core.ShelterUtils;

/**
 * The work-profile service of one profile: it lists this profile's apps, hides and shows them,
 * clones apps into it and removes them, all as the profile's owner, and starts activities through
 * the proxy the main profile's UI gives it.
 */
public class ShelterServiceImpl extends Service {

    /** The result for an app the profile can't clone or remove: a system app. */
    public static final int RESULT_SYSTEM_APP = 100001;

    public StartActivityService startActivityProxy;
    public boolean enabled = true;
    public final List<String> hiddenApps = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public DevicePolicyManager dpm() {
        return (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
    }

    public boolean isOwner() {
        return dpm().isProfileOwnerApp(getPackageName());
    }

    public ComponentName admin() {
        return ShelterDeviceAdminReceiver.component(this);
    }

    /**
     * Starts the activity in the main profile, through the UI there.
     */
    public void startActivityThroughProxy(Intent intent) throws RemoteException {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (startActivityProxy != null) {
            startActivityProxy.startActivity(intent);
        } else {
            startActivity(intent);
        }
    }

    public final ShelterService.ShelterStub binder = new ShelterService.ShelterStub() {
        @Override
        public void start() {
            enabled = true;
        }

        @Override
        public void setEnabled(boolean value) {
            enabled = value;
        }

        @Override
        public void registerListener(AppsCallback callback, boolean setup) throws RemoteException {
            PackageManager pm = getPackageManager();
            List<ApplicationInfoWrapper> apps = new ArrayList<>();
            for (ApplicationInfo info : pm.getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES)) {
                boolean hidden = isOwner() && dpm().isApplicationHidden(admin(), info.packageName);
                if (info.packageName.equals(getPackageName()) || (!hidden && pm.getLaunchIntentForPackage(info.packageName) == null)) {
                    continue;
                }
                apps.add(new ApplicationInfoWrapper(info).loadLabel(pm).setHidden(hidden));
            }
            callback.onAppsLoaded(apps);
        }

        @Override
        public void fetchIcon(ApplicationInfoWrapper app, LoadIconCallback callback) throws RemoteException {
            if (app.getInfo() == null) {
                // an app known only by its label: the caller keeps its default icon
                return;
            }
            callback.callback(ShelterUtils.toBitmap(app.getInfo().loadUnbadgedIcon(getPackageManager())));
        }

        @Override
        public void launchApp(ApplicationInfoWrapper app, AppInstallCallback callback) throws RemoteException {
            unfreezeApp(app);
            Intent launch = getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) {
                callback.onResult(Activity.RESULT_CANCELED);
                return;
            }
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launch);
            callback.onResult(Activity.RESULT_OK);
        }

        @Override
        public void forwardUri(UriForwardProxy proxy, AppInstallCallback callback) throws RemoteException {
            Intent view = new Intent(Intent.ACTION_VIEW, proxy.uri);
            view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityThroughProxy(view);
            callback.onResult(Activity.RESULT_OK);
        }

        @Override
        public void queryApp(ApplicationInfoWrapper app, AppInstallCallback callback) throws RemoteException {
            try {
                getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.MATCH_UNINSTALLED_PACKAGES);
                callback.onResult(Activity.RESULT_OK);
            } catch (PackageManager.NameNotFoundException e) {
                callback.onResult(Activity.RESULT_CANCELED);
            }
        }

        @Override
        public void freezeApp(ApplicationInfoWrapper app) {
            setAppFrozen(app.getPackageName(), true);
        }

        @Override
        public void unfreezeApp(ApplicationInfoWrapper app) {
            setAppFrozen(app.getPackageName(), false);
        }

        @Override
        public boolean isSetupDone() {
            return isOwner();
        }

        @Override
        public boolean isProfileRunning() {
            UserManager userManager = (UserManager) getSystemService(USER_SERVICE);
            return userManager.isUserUnlocked();
        }

        @Override
        public boolean isRunning() {
            return enabled;
        }

        @Override
        public List<String> getHiddenApps() {
            return new ArrayList<>(hiddenApps);
        }

        @Override
        public boolean setAppFrozen(String pkg, boolean frozen) {
            if (!isOwner() || pkg == null) {
                return false;
            }
            return dpm().setApplicationHidden(admin(), pkg, frozen);
        }

        @Override
        public void setStartActivityProxy(StartActivityService proxy) {
            startActivityProxy = proxy;
        }

        @Override
        public void installApp(ApplicationInfoWrapper app, AppInstallCallback callback) throws RemoteException {
            if (app.isSystem()) {
                callback.onResult(RESULT_SYSTEM_APP);
                return;
            }
            boolean installed = isOwner() && dpm().installExistingPackage(admin(), app.getPackageName());
            callback.onResult(installed ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        }

        @Override
        public void uninstallApp(ApplicationInfoWrapper app, AppInstallCallback callback) throws RemoteException {
            if (app.isSystem()) {
                callback.onResult(RESULT_SYSTEM_APP);
                return;
            }
            PendingIntent done = PendingIntent.getBroadcast(ShelterServiceImpl.this, 0, new Intent("net.nortara.shelter.action.UNINSTALLED"), PendingIntent.FLAG_IMMUTABLE);
            getPackageManager().getPackageInstaller().uninstall(app.getPackageName(), done.getIntentSender());
            callback.onResult(Activity.RESULT_OK);
        }

        /**
         * Hides the given packages, the ones queued for auto-hide once the user leaves them.
         */
        @Override
        public void setHiddenApps(List<String> packages) {
            for (String pkg : packages) {
                if (setAppFrozen(pkg, true) && !hiddenApps.contains(pkg)) {
                    hiddenApps.add(pkg);
                }
            }
        }
    };
}
