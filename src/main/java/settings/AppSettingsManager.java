package settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The right to show the floating button over other apps.
 */
public class AppSettingsManager {

    public static final AppSettingsManager INSTANCE = new AppSettingsManager();

    /** Set when the user was sent to the setting, so the screen knows to look again. */
    public boolean permissionRequested;

    public static AppSettingsManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public void requestPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void setPermissionRequested(boolean requested) {
        this.permissionRequested = requested;
    }
}
