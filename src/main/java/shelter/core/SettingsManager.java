/*
 * Profile settings stored through LocalStorageManager, each mirrored to the other profile and some
 * tied to component states. Most setters follow the same order: store the value, re-apply a
 * component state where one depends on it, then send the name and value in a
 * SYNCHRONIZE_PREFERENCE Intent. applyComponentStates sets the file chooser and camera proxy
 * components to the stored values.
 */
package shelter.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import net.nortara.shelter.ui.CameraProxyActivity;
import net.nortara.shelter.util.CrossProfileDocumentsProvider;

/**
 * An interface for accessing shared preferences within the user profile.
 */
public class SettingsManager {
    /**
     * getInstance returns null until init has run; no check is made.
     */
    public static SettingsManager instance;

    public static void init(Context context) {
        instance = new SettingsManager(context);
    }

    public static SettingsManager getInstance() {
        return instance;
    }

    public Context context;
    public LocalStorageManager storage;

    public SettingsManager(Context context) {
        this.context = context;
        // LocalStorageManager must already be initialized, or this constructor throws
        // IllegalStateException.
        this.storage = LocalStorageManager.getInstance();
    }

    public void applyComponentStates() {
        updateFileChooser();
        updateCameraProxy();
    }

    public void setAutoFreezeDelay(int delay) {
        storage.putInt("auto_freeze_delay", delay);

        broadcastInt("auto_freeze_delay", delay);
    }

    public int getAutoFreezeDelay() {
        int ret = storage.getInt("auto_freeze_delay");
        // An unset delay reads as Integer.MIN_VALUE and is returned as 0.
        return ret == Integer.MIN_VALUE ? 0 : ret;
    }

    public void setDontFreezeForeground(boolean value) {
        storage.putBoolean("dont_freeze_foreground", value);
        broadcastBoolean("dont_freeze_foreground", value);
    }

    public boolean isDontFreezeForeground() {
        return storage.getBoolean("dont_freeze_foreground");
    }

    public void setCrossProfileFileChooser(boolean value) {
        storage.putBoolean("cross_profile_file_chooser", value);
        // The preference is written before updateFileChooser reads it back, so the component
        // follows the new value.
        updateFileChooser();

        broadcastBoolean("cross_profile_file_chooser", value);
    }

    public boolean isCrossProfileFileChooser() {
        return storage.getBoolean("cross_profile_file_chooser");
    }

    public void setCameraProxy(boolean value) {
        storage.putBoolean("camera_proxy", value);
        updateCameraProxy();

        broadcastBoolean("camera_proxy", value);
    }

    public boolean isCameraProxy() {
        return storage.getBoolean("camera_proxy");
    }

    public void setAutoFreezeService(boolean value) {
        // Stored only; unlike the other setters it sends no SYNCHRONIZE_PREFERENCE Intent.
        storage.putBoolean("auto_freeze_service", value);
    }

    public boolean isAutoFreezeService() {
        return storage.getBoolean("auto_freeze_service");
    }

    public void setBlockContactsSearching(boolean value) {
        storage.putBoolean("block_contacts_searching", value);
        broadcastBoolean("block_contacts_searching", value);
    }

    public boolean isBlockContactsSearching() {
        return storage.getBoolean("block_contacts_searching");
    }

    public void updateFileChooser() {
        boolean enable = isCrossProfileFileChooser();
        // DONT_KILL_APP keeps the running process alive while the component state changes.
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context, CrossProfileDocumentsProvider.class),
                enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    public void updateCameraProxy() {
        boolean enable = isCameraProxy();
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context, CameraProxyActivity.class),
                enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
        );
    }

    /**
     * The value goes in a "boolean" extra and the int variant uses "int", so the receiver can tell
     * the type by the extra present.
     */
    public final void broadcastBoolean(String name, boolean value) {
        Intent i = new Intent("net.nortara.shelter.action.SYNCHRONIZE_PREFERENCE");
        i.putExtra("name", name);
        i.putExtra("boolean", value);
        // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity when
        // startActivity is called.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ShelterUtils.prepareCrossProfileIntent(context, i);
        context.startActivity(i);
    }

    public final void broadcastInt(String name, int value) {
        Intent i = new Intent("net.nortara.shelter.action.SYNCHRONIZE_PREFERENCE");
        i.putExtra("name", name);
        i.putExtra("int", value);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ShelterUtils.prepareCrossProfileIntent(context, i);
        context.startActivity(i);
    }
}
