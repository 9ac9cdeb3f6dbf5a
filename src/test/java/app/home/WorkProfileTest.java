package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.Vault.tap;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.UserHandle;
import android.os.UserManager;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.home.HomeActivity;

import com.yq.privacyapp.ui.activity.shelter.ShelterAppsActivity;
import com.yq.privacyapp.ui.activity.shelter.ShelterUnInstallAppsActivity;

import net.nortara.shelter.receivers.ShelterDeviceAdminReceiver;
import net.nortara.shelter.util.ApplicationInfoWrapper;
import net.nortara.shelter.services.KillerService;
import net.nortara.shelter.services.ShelterServiceImpl;
import net.nortara.shelter.ui.DummyActivity;
import net.nortara.shelter.ui.SetupWizardActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.clicks.HiddenAppsManager;
import server.ServerRule;
import shelter.core.LocalStorageManager;
import vault.Vault;

/**
 * The work profile under Robolectric: one process plays both profiles. The system's forwarder
 * to the other profile is a resolve entry of the "android" package; what it forwards, the test
 * hands to this app's DummyActivity, as the other profile would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProfileOwner.class)
public class WorkProfileTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    Application app;
    HomeActivity home;
    MainFragment main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Vault.prepare(app);
        HomeActivity.globalPriceWrap = null;
        serverRule.payingDevice();
        for (String action : ShelterDeviceAdminReceiver.CROSS_PROFILE_ACTIONS) {
            forwarder(new Intent(action));
        }
        IBinder service = Robolectric.setupService(ShelterServiceImpl.class).onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ShelterServiceImpl.class), service);
        HiddenAppsManager.hiddenApps.clear();
        HiddenAppsManager.pendingApps.clear();
        HiddenAppsManager.installedLabels.clear();
        HiddenAppsManager.queuedHides.clear();
        HiddenAppsManager.autoHideApps.clear();
        HiddenAppsManager.autoHideActive = false;
    }

    void forwarder(Intent intent) {
        ResolveInfo forwarder = new ResolveInfo();
        forwarder.activityInfo = new ActivityInfo();
        forwarder.activityInfo.packageName = "android";
        forwarder.activityInfo.name = "com.android.internal.app.IntentForwarderActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, forwarder);
    }

    ActivityController<HomeActivity> homeController;

    void startHome() {
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeController.get();
        ServerRule.await(() -> HomeActivity.globalPriceWrap != null);
        main = (MainFragment) shown(home);
    }

    /** What the home screen asked of the other profile, answered there by DummyActivity. */
    void answerFromWorkProfile() {
        ServerRule.await(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("android", asked.getComponent().getPackageName());
        ActivityController<DummyActivity> dummy = Robolectric.buildActivity(DummyActivity.class,
                new Intent(asked).setComponent(new ComponentName(app, DummyActivity.class))).setup();
        ServerRule.await(() -> dummy.get().isFinishing());
        shadowOf(home).receiveResult(asked, shadowOf(dummy.get()).getResultCode(), shadowOf(dummy.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system's provisioning of a managed profile, which makes this app its owner. */
    void provision(SetupWizardActivity wizard) {
        Intent provisioning = shadowOf(wizard).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE, provisioning.getAction());
        shadowOf((UserManager) app.getSystemService(Context.USER_SERVICE)).addProfile(0, 10, "Work", android.content.pm.UserInfo.FLAG_MANAGED_PROFILE);
        shadowOf(wizard).receiveResult(provisioning, Activity.RESULT_OK, null);
    }

    /** The grid's "+" tile. */
    void tapAdd() {
        tap(Vault.item(main.binding.recyclerView, 0).findViewById(R.id.iv_pic));
    }

    @Test
    public void setupFromTheGridProvisionsTheProfileAndBindsBothServices() {
        ResolveInfo provisioner = new ResolveInfo();
        provisioner.activityInfo = new ActivityInfo();
        provisioner.activityInfo.packageName = "com.android.managedprovisioning";
        provisioner.activityInfo.name = "ProvisioningActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE), provisioner);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        startHome();
        assertFalse(LocalStorageManager.getInstance().getBoolean("has_setup"));
        tapAdd();
        Intent setup = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(SetupWizardActivity.class.getName(), setup.getComponent().getClassName());
        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class, setup).setup().get();
        assertTrue(LocalStorageManager.getInstance().getBoolean("is_setting_up"));
        provision(wizard);
        assertTrue(LocalStorageManager.getInstance().getBoolean("has_setup"));
        assertFalse(LocalStorageManager.getInstance().getBoolean("is_setting_up"));
        shadowOf(home).receiveResult(setup, shadowOf(wizard).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();

        // Now the profile's owner, the service side answers for the work profile.
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setProfileOwner(ShelterDeviceAdminReceiver.component(app));
        answerFromWorkProfile();
        answerFromWorkProfile();
        assertNotNull(main.getWorkService());
        ServerRule.await(() -> HiddenAppsManager.autoHideActive);
        java.util.List<String> started = new java.util.ArrayList<>();
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(service.getComponent().getClassName());
        }
        assertTrue(started.contains(KillerService.class.getName()));
    }

    @Test
    public void withoutProvisioningTheSetupFailsAndSaysSo() {
        startHome();
        tapAdd();
        Intent setup = shadowOf(home).getNextStartedActivityForResult().intent;
        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class, setup).setup().get();
        assertTrue(wizard.isFinishing());
        shadowOf(home).receiveResult(setup, shadowOf(wizard).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("工作资料启动失败", ShadowToast.getTextOfLatestToast());
        assertFalse(LocalStorageManager.getInstance().getBoolean("has_setup"));
    }

    /** An app of the device with a launcher icon. */
    static ApplicationInfo installApp(String pkg, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = label;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED | (system ? ApplicationInfo.FLAG_SYSTEM : 0);
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo entry = new ResolveInfo();
        entry.activityInfo = new ActivityInfo();
        entry.activityInfo.packageName = pkg;
        entry.activityInfo.name = pkg + ".Main";
        entry.activityInfo.applicationInfo = info.applicationInfo;
        pm.addResolveInfoForIntent(launcher, entry);
        return info.applicationInfo;
    }

    /** The setup of the first test, done: the profile exists and both services are bound. */
    void profileReady() {
        shadowOf((UserManager) app.getSystemService(Context.USER_SERVICE)).addProfile(0, 10, "Work", android.content.pm.UserInfo.FLAG_MANAGED_PROFILE);
        LocalStorageManager.getInstance().putBoolean("has_setup", true);
        LocalStorageManager.getInstance().putBoolean("is_setting_up", false);
        startHome();
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setProfileOwner(ShelterDeviceAdminReceiver.component(app));
        answerFromWorkProfile();
        answerFromWorkProfile();
        ServerRule.await(() -> HiddenAppsManager.autoHideActive);
    }

    @Test
    public void anAppIsClonedIntoTheProfileAndShowsAsHidden() {
        installApp("com.example.chat", "聊天", false);
        profileReady();
        tapAdd();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(ShelterUnInstallAppsActivity.class.getName(), pick.getComponent().getClassName());
        ShelterUnInstallAppsActivity picker = Robolectric.buildActivity(ShelterUnInstallAppsActivity.class, pick).setup().get();
        ServerRule.await(() -> picker.appList != null && picker.binding.recyclerView.getAdapter().getItemCount() == 1);
        tap(Vault.item(picker.binding.recyclerView, 0).findViewById(R.id.tv_add));
        ServerRule.await(() -> HiddenAppsManager.isInstalled("聊天"));
        assertTrue(prefs.PreferenceUtils.getString(app, "KEY_INSTALLED_APPS").contains("聊天"));

        // A system app is refused by the profile.
        ApplicationInfo settings = installApp("com.android.settings", "设置", true);
        picker.runCloneOrUninstall(new ApplicationInfoWrapper(settings).loadLabel(app.getPackageManager()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.clone_fail_system_app), ShadowToast.getTextOfLatestToast());

        homeController.pause().resume();
        ServerRule.await(() -> HiddenAppsManager.getHiddenApps().stream().anyMatch(a -> "聊天".equals(a.getLabel())));
    }

    @Test
    public void aHiddenAppIsLaunchedThroughTheProfileAndHiddenAgainAfterwards() {
        installApp("com.example.chat", "聊天", false);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        launcher.activityInfo.name = "Launcher";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
        HiddenAppsManager.installedLabels.add("聊天");
        profileReady();
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = ShelterDeviceAdminReceiver.component(app);
        dpm.setApplicationHidden(admin, "com.example.chat", true);
        ServerRule.await(() -> main.appAdapter.getItemCount() == 2);

        // One process plays both profiles, so they share the key the first launch hands over.
        shelter.core.AuthSignature.attachSignature(new Intent());
        tap(Vault.item(main.binding.recyclerView, 1).findViewById(R.id.iv_pic));
        Intent unfreeze = shadowOf(home).getNextStartedActivity();
        assertEquals("net.nortara.shelter.action.UNFREEZE_AND_LAUNCH", unfreeze.getAction());
        DummyActivity trampoline = Robolectric.buildActivity(DummyActivity.class, unfreeze).setup().get();
        assertFalse(dpm.isApplicationHidden(admin, "com.example.chat"));
        assertEquals("com.example.chat", shadowOf(trampoline).getNextStartedActivity().getComponent().getPackageName());

        // Back on the launcher, the queued app is hidden again.
        shadowOf((android.app.usage.UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                android.app.usage.UsageStatsManager.INTERVAL_BEST, org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName("com.example.launcher").setLastTimeUsed(System.currentTimeMillis()).build());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(dpm.isApplicationHidden(admin, "com.example.chat"));
    }

    @Test
    public void anAppIsUninstalledFromTheProfileAndItsAutoHideToggled() {
        installApp("com.example.chat", "聊天", false);
        HiddenAppsManager.installedLabels.add("聊天");
        profileReady();
        tapAdd();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(ShelterAppsActivity.class.getName(), list.getComponent().getClassName());
        ShelterAppsActivity apps = Robolectric.buildActivity(ShelterAppsActivity.class, list).setup().get();
        ServerRule.await(() -> apps.binding.recyclerView.getAdapter().getItemCount() == 1);

        tap(Vault.item(apps.binding.recyclerView, 0).findViewById(R.id.iv_info));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_auto_hide));
        assertTrue(prefs.PreferenceUtils.getString(app, "KEY_AUTIO_HIDE_APPS").contains("聊天"));
        tap(Vault.item(apps.binding.recyclerView, 0).findViewById(R.id.iv_info));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_auto_hide));
        assertEquals("none", prefs.PreferenceUtils.getString(app, "KEY_AUTIO_HIDE_APPS"));

        tap(Vault.item(apps.binding.recyclerView, 0).findViewById(R.id.iv_info));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_uninstall));
        ServerRule.await(() -> !HiddenAppsManager.isInstalled("聊天"));
        assertEquals(String.format(app.getString(R.string.uninstall_success), "聊天"), ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(app.getPackageManager().getPackageInstaller()).getLastUninstalledStatusReceiver("com.example.chat"));
    }

    @Test
    public void withoutUsageAccessTheLaunchAsksForItFirst() {
        installApp("com.example.chat", "聊天", false);
        HiddenAppsManager.installedLabels.add("聊天");
        profileReady();
        shadowOf((android.app.AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_IGNORED);
        ServerRule.await(() -> main.appAdapter.getItemCount() == 2);
        tap(Vault.item(main.binding.recyclerView, 1).findViewById(R.id.iv_pic));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
        tap(Vault.item(main.binding.recyclerView, 1).findViewById(R.id.iv_pic));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertEquals("net.nortara.shelter.action.UNFREEZE_AND_LAUNCH", shadowOf(home).getNextStartedActivity().getAction());
        assertTrue(HiddenAppsManager.queuedHides.isEmpty());
    }

    @Test
    public void theFileShuttleListsOpensAndCopiesForTheDocumentsProvider() throws Exception {
        java.io.File docs = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Documents");
        docs.mkdirs();
        java.nio.file.Files.write(new java.io.File(docs, "a.txt").toPath(), "shuttle".getBytes());
        net.nortara.shelter.services.FileShuttleService[] connected = new net.nortara.shelter.services.FileShuttleService[1];
        Bundle extra = new Bundle();
        extra.putBinder("callback", new net.nortara.shelter.services.FileShuttleCallback.FileShuttleCallbackStub() {
            @Override
            public void onConnected(net.nortara.shelter.services.FileShuttleService service) {
                connected[0] = service;
            }
        });
        Robolectric.buildActivity(DummyActivity.class, new Intent("net.nortara.shelter.action.START_FILE_SHUTTLE")
                .setClass(app, DummyActivity.class).putExtra("extra", extra)).setup();
        net.nortara.shelter.services.FileShuttleService shuttle = connected[0];
        assertEquals(1, shuttle.listFiles(docs.getPath()).size());
        assertEquals("a.txt", shuttle.resolveName(docs.getPath() + "/a.txt"));
        try (java.io.InputStream in = new android.os.ParcelFileDescriptor.AutoCloseInputStream(shuttle.openFile(docs.getPath() + "/a.txt", "r"))) {
            assertEquals("shuttle", new String(in.readAllBytes()));
        }
        String copy = shuttle.copyToTarget(docs.getPath() + "/a.txt", app.getFilesDir().getPath(), "b.txt");
        assertEquals("shuttle", new String(java.nio.file.Files.readAllBytes(new java.io.File(copy).toPath())));
    }

    static androidx.fragment.app.Fragment shown(HomeActivity home) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null && f.getView().isShown()) {
                return f;
            }
        }
        return null;
    }
}
