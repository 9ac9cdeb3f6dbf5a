package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

/**
 * Access to the shared storage that the vaults hide files from and restore them to: all-files
 * access from Android 11, the storage permissions before.
 */
public class PermissionUtil {

    public static final int REQUEST_STORAGE = 1001;

    public static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return !new PermissionChecker(context).anyDenied(PermissionHelper.storagePermissions);
    }

    public static void requestStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            openStorageSettings(activity);
        } else {
            PermissionHelper.requestPermissions(activity, PermissionHelper.storagePermissions, REQUEST_STORAGE);
        }
    }

    /**
     * True when storage can be used now; otherwise asks for it and answers false.
     */
    public static boolean checkPermissions(Activity activity) {
        if (hasStoragePermission(activity)) {
            return true;
        }
        requestStoragePermission(activity);
        return false;
    }

    public static void openStorageSettings(Context context) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
