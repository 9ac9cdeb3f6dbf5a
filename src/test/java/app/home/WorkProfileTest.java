/*
 * Robolectric tests that drive the work-profile feature from the home screen. They cover
 * provisioning from the grid's add tile, cloning an installed app into the profile, launching a
 * hidden app through the profile, uninstalling and toggling auto-hide, asking for usage access,
 * and listing the other profile's files. Two ShelterServiceImpl controllers stand for the two
 * profiles' services, and bindTo swaps which one answers a bind. inWorkProfile plays the other
 * side of each forwarded intent by swapping in that profile's auth_key, its service and the owner
 * flag, then restoring the main side.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.User.onTab;
import static start.User.tap;
import static start.User.tapInDialog;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.PowerManager;
import android.os.UserManager;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.yq.privacyapp.ui.activity.shelter.ShelterAppsActivity;
import com.yq.privacyapp.ui.activity.shelter.ShelterUnInstallAppsActivity;

import net.nortara.shelter.receivers.ShelterDeviceAdminReceiver;
import net.nortara.shelter.services.KillerService;
import net.nortara.shelter.services.ShelterService;
import net.nortara.shelter.services.ShelterServiceImpl;
import net.nortara.shelter.ui.DummyActivity;
import net.nortara.shelter.ui.SetupWizardActivity;
import net.nortara.shelter.util.CrossProfileDocumentsProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.clicks.HiddenAppsManager;
import prefs.PreferenceUtils;
import server.ServerRule;
import shelter.core.LocalStorageManager;
import shelter.core.SettingsManager;
import start.User;
import vault.Vault;

/**
 * The work profile: one process plays both profiles. What this app sends through the system's
 * forwarder to the other profile, the test hands to this app's trampoline there, as that profile
 * would; each profile keeps its own copy of the shared signing key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProfileOwner.class)
public class WorkProfileTest {

    /**
     * Gives the tests a fake server; one test edits its config before the home screen starts.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();

    ServiceController<ShelterServiceImpl> mainService;
    ServiceController<ShelterServiceImpl> workService;
    /**
     * The work profile's auth_key, kept between visits to that profile. It is null before the
     * first visit, and keep turns that null into a removed entry.
     */
    String workKey;
    HomeActivity home;

    @Before
    public void setUp() {
        // The flag is static and outlives each test, so it is reset before anything reads it.
        ShadowProfileOwner.playingWorkProfile = false;
        mainService = Robolectric.buildService(ShelterServiceImpl.class).create();
        workService = Robolectric.buildService(ShelterServiceImpl.class).create();
        // The main profile's service answers binds by default; inWorkProfile swaps in the work one
        // only while that profile's code runs.
        bindTo(mainService);
        // HiddenAppsManager holds its lists and autoHideActive in static fields. These survive
        // between tests in the same process, so each test starts them empty.
        HiddenAppsManager.hiddenApps.clear();
        HiddenAppsManager.pendingApps.clear();
        HiddenAppsManager.installedLabels.clear();
        HiddenAppsManager.queuedHides.clear();
        HiddenAppsManager.autoHideOffApps.clear();
        HiddenAppsManager.autoHideActive = false;
    }

    void bindTo(ServiceController<ShelterServiceImpl> service) {
        IBinder binder = service.get().onBind(null);
        // The main service's binder is registered as it is. The work one is wrapped so that
        // asInterface hands callers the proxy below instead of the stub.
        if (service == workService) {
            ShelterService work = ShelterService.ShelterStub.asInterface(binder);
            // Each call of the work profile's service runs as that profile's code.
            ShelterService calls = (ShelterService) Proxy.newProxyInstance(ShelterService.class.getClassLoader(), new Class<?>[]{ShelterService.class}, (proxy, method, args) -> {
                // The previous value is saved and restored in finally, rather than set back to
                // false. A call made while the test already plays the work profile therefore
                // leaves the flag on afterwards.
                boolean before = ShadowProfileOwner.playingWorkProfile;
                ShadowProfileOwner.playingWorkProfile = true;
                try {
                    return method.invoke(work, args);
                } catch (InvocationTargetException e) {
                    // Rethrows the service's own exception, not the reflection wrapper, so callers
                    // see what the real call threw.
                    throw e.getCause();
                } finally {
                    ShadowProfileOwner.playingWorkProfile = before;
                }
            });
            // A local Binder whose queryLocalInterface returns the proxy for any descriptor, so
            // asInterface yields the proxy directly.
            binder = new Binder() {
                @Override
                public IInterface queryLocalInterface(String descriptor) {
                    return calls;
                }
            };
        }
        // Robolectric hands this binder to later bindService calls for the service's component,
        // replacing the one registered before.
        shadowOf(User.app()).setComponentNameAndServiceForBindService(new ComponentName(User.app(), ShelterServiceImpl.class), binder);
    }

    /** The other profile's part: its trampoline gets what was forwarded, with that profile's key and service. */
    DummyActivity inWorkProfile(Intent forwarded) {
        // Only intents aimed at the forwarder under package android may cross; ShadowProfileOwner
        // registers the forwarder under that package.
        assertEquals("android", forwarded.getComponent().getPackageName());
        LocalStorageManager store = LocalStorageManager.getInstance();
        // The main key is saved and the work key installed, so the trampoline reads and writes
        // that profile's copy in the one shared store.
        String mainKey = store.getString("auth_key");
        keep(store, workKey);
        bindTo(workService);
        ShadowProfileOwner.playingWorkProfile = true;
        // The forwarded intent is re-aimed at this app's DummyActivity, as the forwarder would
        // deliver it on the other side.
        ActivityController<DummyActivity> trampoline = Robolectric.buildActivity(DummyActivity.class,
                new Intent(forwarded).setComponent(new ComponentName(User.app(), DummyActivity.class))).setup();
        // Lets the trampoline's queued work run before the work side is switched back.
        User.idle(100);
        ShadowProfileOwner.playingWorkProfile = false;
        bindTo(mainService);
        // The work side's key, as it left it, is kept for the next visit. The main key then goes
        // back in, and the entry is deleted if main had none.
        workKey = store.getString("auth_key");
        keep(store, mainKey);
        return trampoline.get();
    }

    static void keep(LocalStorageManager store, String key) {
        // A null key means the profile had no entry, so the entry is removed rather than stored as
        // null.
        if (key == null) {
            store.remove("auth_key");
        } else {
            store.putString("auth_key", key);
        }
    }

    /** What home asked of the other profile for a result, answered there. */
    void answerFromWorkProfile() {
        // A one-slot array, because the lambda can only write through an effectively final local.
        Intent[] forwarded = new Intent[1];
        // Drains home's started-for-result activities until one aimed at the forwarder turns up.
        // Any others taken off the queue before it are skipped.
        ServerRule.await(() -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult next; forwarded[0] == null
                    && (next = shadowOf(home).getNextStartedActivityForResult()) != null; ) {
                if (next.intent.getComponent() != null && "android".equals(next.intent.getComponent().getPackageName())) {
                    forwarded[0] = next.intent;
                }
            }
            return forwarded[0] != null;
        });
        Intent asked = forwarded[0];
        DummyActivity trampoline = inWorkProfile(asked);
        ServerRule.await(trampoline::isFinishing);
        // The trampoline's result code and data go back to home as if the system had returned them
        // across profiles.
        shadowOf(home).receiveResult(asked, shadowOf(trampoline).getResultCode(), shadowOf(trampoline).getResultIntent());
        User.idle(100);
    }

    RecyclerView grid() {
        return (RecyclerView) onTab(home, R.id.rb_home, R.id.recycler_view);
    }

    void tapAdd() {
        // The first shown cell of the grid is the add tile; the tests later find the cloned app at
        // index 1.
        tap(Vault.shown(grid()).get(0).findViewById(R.id.iv_pic));
    }

    /** From the start, the grid's "+": the setup wizard and the system's provisioning of the profile. */
    SetupWizardActivity startSetup() {
        home = Vault.home(serverRule);
        // Setup must not have run yet; in that state the add tile opens the wizard.
        assertFalse(LocalStorageManager.getInstance().getBoolean("has_setup"));
        User.idle(1000);
        tapAdd();
        return User.next(SetupWizardActivity.class);
    }

    /** The profile set up from the grid; both services bound. */
    void profileReady() {
        // Registers an activity for ACTION_PROVISION_MANAGED_PROFILE.
        // withoutProvisioningTheSetupFailsAndSaysSo leaves this out, and there the wizard finishes
        // with a failure toast.
        ResolveInfo provisioner = new ResolveInfo();
        provisioner.activityInfo = new ActivityInfo();
        provisioner.activityInfo.packageName = "com.android.managedprovisioning";
        provisioner.activityInfo.name = "ProvisioningActivity";
        shadowOf(User.app().getPackageManager()).addResolveInfoForIntent(new Intent(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE), provisioner);
        shadowOf((PowerManager) User.app().getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(User.app().getPackageName(), true);
        SetupWizardActivity wizard = startSetup();
        // is_setting_up stays on while the provisioning screen is away; the first test checks that
        // it is cleared once setup finishes.
        assertTrue(LocalStorageManager.getInstance().getBoolean("is_setting_up"));
        Intent provisioning = User.nextOutside();
        assertEquals(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE, provisioning.getAction());
        User.away();
        // The system makes the profile, this app its owner, and tells the app there.
        shadowOf((UserManager) User.app().getSystemService(Context.USER_SERVICE)).addProfile(0, 10, "Work", android.content.pm.UserInfo.FLAG_MANAGED_PROFILE);
        DevicePolicyManager dpm = (DevicePolicyManager) User.app().getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(dpm).setProfileOwner(ShelterDeviceAdminReceiver.component(User.app()));
        // The completion callback runs as the work profile's code, so the shadow answers it as
        // profile owner only for that call.
        ShadowProfileOwner.playingWorkProfile = true;
        new ShelterDeviceAdminReceiver().onProfileProvisioningComplete(User.app(), new Intent(android.app.admin.DeviceAdminReceiver.ACTION_PROFILE_PROVISIONING_COMPLETE));
        ShadowProfileOwner.playingWorkProfile = false;
        User.comeBack(provisioning, Activity.RESULT_OK, null);
        assertTrue(LocalStorageManager.getInstance().getBoolean("has_setup"));
        User.back();
        // Each of the two forwarded requests is answered on the work side, and afterwards home
        // must hold the work profile's service.
        answerFromWorkProfile();
        answerFromWorkProfile();
        assertNotNull(MainFragment.getInstance().getWorkService());
    }

    @Test
    public void setupFromTheGridProvisionsTheProfileAndBindsBothServices() {
        profileReady();
        assertFalse(LocalStorageManager.getInstance().getBoolean("is_setting_up"));
        // Waits for auto-hide to switch on, then drains every service start recorded so far to
        // look for KillerService among them.
        ServerRule.await(() -> HiddenAppsManager.autoHideActive);
        java.util.List<String> started = new java.util.ArrayList<>();
        for (Intent service; (service = shadowOf(User.app()).getNextStartedService()) != null; ) {
            started.add(service.getComponent().getClassName());
        }
        assertTrue(started.contains(KillerService.class.getName()));
    }

    @Test
    public void withoutProvisioningTheSetupFailsAndSaysSo() {
        SetupWizardActivity wizard = startSetup();
        // With no provisioning activity registered, the wizard finishes at once and has_setup
        // stays off.
        assertTrue(wizard.isFinishing());
        User.back();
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
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(User.app().getPackageManager());
        pm.installPackage(info);
        // The MAIN/LAUNCHER entry, limited to this package, is what gives the app a launcher icon
        // in queries that look for one.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo entry = new ResolveInfo();
        entry.activityInfo = new ActivityInfo();
        entry.activityInfo.packageName = pkg;
        entry.activityInfo.name = pkg + ".Main";
        entry.activityInfo.applicationInfo = info.applicationInfo;
        pm.addResolveInfoForIntent(launcher, entry);
        return info.applicationInfo;
    }

    /** Adds the app from the grid's "+" list, as the user does. */
    void cloneIntoProfile(String label) {
        User.idle(1000);
        tapAdd();
        ShelterUnInstallAppsActivity picker = User.next(ShelterUnInstallAppsActivity.class);
        // The picker fills its list later, so rows are checked only once at least one is laid out.
        ServerRule.await(() -> picker.binding.recyclerView.getChildCount() > 0);
        for (View row : Vault.shown(picker.binding.recyclerView)) {
            // Matches on the row's shown name; every row with that label gets its add button
            // tapped.
            if (label.contentEquals(((android.widget.TextView) row.findViewById(R.id.tv_name)).getText())) {
                tap(row.findViewById(R.id.tv_add));
            }
        }
        // The clone counts as done once HiddenAppsManager reports the label installed; back then
        // returns to home.
        ServerRule.await(() -> HiddenAppsManager.isInstalled(label));
        User.pressBack();
    }

    @Test
    public void anAppInstalledSinceTheLastStartIsAmongThePresetAppsOnTheNextStart() {
        // The server config presets the app by label before home starts. The app itself is
        // installed only afterwards, so it can appear only on a later start.
        serverRule.server.config.getAsJsonObject("data").addProperty("preselectApp", "聊天");
        home = Vault.home(serverRule);
        User.idle(1000);
        // With no preset app installed yet, the grid holds only the add tile.
        assertEquals(1, grid().getChildCount());
        installApp("com.example.chat", "聊天", false);
        // A second home start, which must now find the preset app among the installed ones and
        // show it after the add tile.
        home = User.home();
        ServerRule.await(() -> grid().getChildCount() == 2);
        assertEquals("聊天", ((android.widget.TextView) Vault.shown(grid()).get(1).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void anAppIsClonedIntoTheProfileAndShowsAsHidden() {
        installApp("com.example.chat", "聊天", false);
        profileReady();
        cloneIntoProfile("聊天");
        // The clone is recorded by label in the KEY_INSTALLED_APPS preference.
        assertTrue(PreferenceUtils.getString(home, "KEY_INSTALLED_APPS").contains("聊天"));
        ServerRule.await(() -> grid().getChildCount() == 2);
        assertEquals("聊天", ((android.widget.TextView) Vault.shown(grid()).get(1).findViewById(R.id.tv_title)).getText().toString());

    }

    @Test
    public void aHiddenAppIsLaunchedThroughTheProfileAndHiddenAgainOnTheLauncher() {
        installApp("com.example.chat", "聊天", false);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        launcher.activityInfo.name = "Launcher";
        // Registers a home-screen app, so that later usage of that package reads as being back on
        // the launcher.
        shadowOf(User.app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
        profileReady();
        cloneIntoProfile("聊天");
        DevicePolicyManager dpm = (DevicePolicyManager) User.app().getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = ShelterDeviceAdminReceiver.component(User.app());
        ServerRule.await(() -> grid().getChildCount() == 2);
        // Hides the app as the profile owner would, so the tap below has to unhide it first.
        ShadowProfileOwner.playingWorkProfile = true;
        dpm.setApplicationHidden(admin, "com.example.chat", true);
        ShadowProfileOwner.playingWorkProfile = false;

        tap(Vault.shown(grid()).get(1).findViewById(R.id.iv_pic));
        DummyActivity inMain = User.next(DummyActivity.class);
        // The main-side trampoline finishes at once after handing the launch to the forwarder.
        assertTrue(inMain.isFinishing());
        Intent forwarded = User.nextOutside();
        assertEquals("net.nortara.shelter.action.UNFREEZE_AND_LAUNCH", forwarded.getAction());
        DummyActivity inWork = inWorkProfile(forwarded);
        // On the work side the trampoline unhides the app and then starts its launcher activity.
        assertFalse(dpm.isApplicationHidden(admin, "com.example.chat"));
        assertEquals("com.example.chat", shadowOf(inWork).getNextStartedActivity().getComponent().getPackageName());
        User.away();

        // Used now, the app stays visible; back on the launcher, the queued app is hidden again.
        long now = System.currentTimeMillis();
        UsageStatsManager usage = (UsageStatsManager) User.app().getSystemService(Context.USAGE_STATS_SERVICE);
        // Fresh usage by the app itself keeps it visible through 3 s of idle time.
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.chat").setFirstTimeStamp(now - 60000).setLastTimeStamp(now).setLastTimeUsed(now).build());
        User.idle(3000);
        assertFalse(dpm.isApplicationHidden(admin, "com.example.chat"));
        // Launcher usage one second later than the app's marks the user as back home, and the
        // queued app is hidden again within 1 s.
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.launcher").setFirstTimeStamp(now - 60000).setLastTimeStamp(now + 1000).setLastTimeUsed(now + 1000).build());
        User.idle(1000);
        assertTrue(dpm.isApplicationHidden(admin, "com.example.chat"));
    }

    @Test
    public void anAppIsUninstalledFromTheProfileAndItsAutoHideToggled() {
        installApp("com.example.chat", "聊天", false);
        profileReady();
        cloneIntoProfile("聊天");
        tapAdd();
        ShelterAppsActivity apps = User.next(ShelterAppsActivity.class);
        // After a clone, the add tile opens the list of apps already in the profile, which holds
        // the one clone.
        ServerRule.await(() -> apps.binding.recyclerView.getChildCount() == 1);

        tap(Vault.shown(apps.binding.recyclerView).get(0).findViewById(R.id.iv_info));
        tapInDialog(R.id.tv_auto_hide);
        // The first toggle adds the label to KEY_AUTIO_HIDE_APPS. The second empties it, and the
        // empty list is stored as the string none.
        assertTrue(PreferenceUtils.getString(home, "KEY_AUTIO_HIDE_APPS").contains("聊天"));
        tap(Vault.shown(apps.binding.recyclerView).get(0).findViewById(R.id.iv_info));
        tapInDialog(R.id.tv_auto_hide);
        assertEquals("none", PreferenceUtils.getString(home, "KEY_AUTIO_HIDE_APPS"));

        tap(Vault.shown(apps.binding.recyclerView).get(0).findViewById(R.id.iv_info));
        tapInDialog(R.id.tv_uninstall);
        ServerRule.await(() -> !HiddenAppsManager.isInstalled("聊天"));
        assertEquals(String.format(home.getString(R.string.uninstall_success), "聊天"), ShadowToast.getTextOfLatestToast());
        // The uninstall goes through the package installer, which must hold a status receiver for
        // the package.
        assertNotNull(shadowOf(home.getPackageManager().getPackageInstaller()).getLastUninstalledStatusReceiver("com.example.chat"));
    }

    @Test
    public void withoutUsageAccessTheLaunchAsksForItFirst() {
        installApp("com.example.chat", "聊天", false);
        profileReady();
        cloneIntoProfile("聊天");
        // MODE_IGNORED makes hasUsageStatsPermission report false, so a launch first shows the
        // usage-access dialog.
        shadowOf((android.app.AppOpsManager) home.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), home.getPackageName(), android.app.AppOpsManager.MODE_IGNORED);
        ServerRule.await(() -> grid().getChildCount() == 2);
        tap(Vault.shown(grid()).get(1).findViewById(R.id.iv_pic));
        // Confirming sends the user to the usage-access settings screen instead of launching.
        tapInDialog(R.id.tv_confirm);
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, User.nextOutside().getAction());
        tap(Vault.shown(grid()).get(1).findViewById(R.id.iv_pic));
        // Cancelling still launches through the profile, but with no usage access nothing is
        // queued to be hidden again.
        tapInDialog(R.id.tv_cancel);
        User.next(DummyActivity.class);
        assertEquals("net.nortara.shelter.action.UNFREEZE_AND_LAUNCH", User.nextOutside().getAction());
        assertTrue(HiddenAppsManager.queuedHides.isEmpty());
    }

    /** The one thing that turns the file shuttle on; nothing in the program calls it. */
    @Test
    public void theFileShuttleShowsTheOtherProfilesFilesInTheDocumentsPicker() throws Exception {
        File docs = new File(android.os.Environment.getExternalStorageDirectory(), "Documents");
        docs.mkdirs();
        Files.write(new File(docs, "a.txt").toPath(), "shuttle".getBytes());
        profileReady();
        SettingsManager.getInstance().setCrossProfileFileChooser(true);
        // Turning the setting on sends a preference sync toward the work side, which the test
        // delivers there.
        inWorkProfile(User.nextOutside("net.nortara.shelter.action.SYNCHRONIZE_PREFERENCE"));
        // The provider is looked up by its authority to get the ProviderInfo needed to create it.
        android.content.pm.ProviderInfo offered = home.getPackageManager().resolveContentProvider("com.yq.privacyapp.luban.documents", 0);
        assertNotNull(offered);
        CrossProfileDocumentsProvider provider = Robolectric.buildContentProvider(CrossProfileDocumentsProvider.class).create(offered).get();
        // The system's documents picker asks on its own thread; the other profile answers meanwhile.
        CompletableFuture<Cursor> listed = CompletableFuture.supplyAsync(() -> {
            try {
                return provider.queryChildDocuments(docs.getPath(), new String[]{DocumentsContract.Document.COLUMN_DISPLAY_NAME}, (String) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Intent[] shuttle = new Intent[1];
        ServerRule.await(() -> (shuttle[0] = User.nextOutside("net.nortara.shelter.action.START_FILE_SHUTTLE")) != null);
        inWorkProfile(shuttle[0]);
        // Waits up to 5 s for the listing once the work side has started the shuttle.
        Cursor files = listed.get(5, TimeUnit.SECONDS);
        assertTrue(files.moveToFirst());
        assertEquals("a.txt", files.getString(0));
        // The stream closes the returned descriptor when the try block ends.
        try (java.io.InputStream in = new android.os.ParcelFileDescriptor.AutoCloseInputStream(provider.openDocument(docs.getPath() + "/a.txt", "r", null))) {
            assertEquals("shuttle", new String(in.readAllBytes()));
        }
        // Saving a new file there through the picker makes it in the other profile's folder.
        assertEquals(new File(docs, "b.txt").getPath(), provider.createDocument(docs.getPath(), "text/plain", "b.txt"));
        assertTrue(new File(docs, "b.txt").isFile());
    }
}
