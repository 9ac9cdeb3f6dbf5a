package app.permission;

import app.util.PermissionUtil;
import proj.base.PrivacyApplication;

/**
 * Whether the picker may read the device's pictures.
 */
public class PermissionChecker {

    public static boolean isGranted() {
        return PermissionUtil.hasStoragePermission(PrivacyApplication.getApp());
    }
}
