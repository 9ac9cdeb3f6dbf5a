package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import prefs.PreferenceUtils;

public class PermissionHelper {
    public static String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String[] storageAndPhonePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * request permission
     *
     * @return true:you already had these permissions
     */
    public static boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        List<String> permissionList = new ArrayList();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permissions[i]);
            }
        }

        // Only the missing permissions are requested, so already granted ones never appear in the
        // system dialog.
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), requestCode);
        } else {
            return true;
        }
        return false;
    }

    /**
     * check if there are any permissions which you don't have
     * and request them unless one of them no longer shows a rationale
     *
     * @return -1:the missing permissions were requested,
     * 0:you already had these permissions,
     * 1:shouldShowRequestPermissionRationale returned false for one or more missing permissions, nothing was requested
     */
    public static int checkPermissions(Activity activity, String[] permissions, int requestCode, String preferenceKey) {
        // The key records that a first request was made. On the first call, no rationale check is
        // done, because before any request the rationale is false and would look like "don't ask
        // again".
        String str = PreferenceUtils.getString(activity, preferenceKey);
        if (TextUtils.isEmpty(str)) {
            // When everything is already granted, nothing is requested and 0 is returned.
            if (requestPermissions(activity, permissions, requestCode)) {
                return 0;
            }
            PreferenceUtils.putString(activity, preferenceKey, "true");
            return -1;
        }
        //所有没被授权的权限
        List<String> permissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permissions[i]);
            }
        }
        if (permissionList.isEmpty()) {
            return 0;
        }
        List<String> permissionShowAlways = new ArrayList<>();
        for (int i = 0; i < permissionList.size(); i++) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionList.get(i))) {
                permissionShowAlways.add(permissionList.get(i));
                // i-- keeps the index on the element that shifted into the removed slot.
                permissionList.remove(i);
                i--;
            }
        }
        // If any missing permission lacks a rationale, none are requested, not even those that
        // still have one.
        if (permissionShowAlways.isEmpty()) {
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), requestCode);
            return -1;
        } else {
            return 1;
        }
    }
}
