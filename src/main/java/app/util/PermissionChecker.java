/*
 * Checks runtime permissions against the application context taken from the given context.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionChecker {
    public final Context context;

    public PermissionChecker(final Context context) {
        this.context = context.getApplicationContext();
    }

    public final boolean isDenied(final String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Returns true at the first denied permission; with no arguments it returns false.
     */
    public boolean anyDenied(final String... permissions) {
        for (final String permission : permissions) {
            if (isDenied(permission)) {
                return true;
            }
        }
        return false;
    }
}
