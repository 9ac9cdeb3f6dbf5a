/*
 * Stateless helpers for the work-profile code. They aim an intent either at the system's
 * cross-profile forwarder or at this app's own activity, report whether a second user profile
 * exists and whether usage-stats access is granted, and render any drawable as a bitmap.
 */
package shelter.core;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;
import android.os.UserManager;
import android.text.TextUtils;

import java.util.List;

/**
 * Helpers of the work-profile part: intents between the profiles, the profile's state, usage
 * access, icons.
 */
public class ShelterUtils {

    /**
     * Compares the raw Build.MANUFACTURER with one fixed maker name, ignoring case.
     */
    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Intrinsic sizes are -1 for drawables with no natural size, such as a plain colour.
        // createBitmap rejects a zero or negative dimension, so Math.max clamps each side to 1,
        // and such a drawable comes back as a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static String join(String separator, String[] items) {
        return TextUtils.join(separator, items);
    }

    /**
     * Points the intent at the system's forwarder to the other profile; throws
     * IllegalStateException when there is no other profile to reach.
     */
    public static void prepareCrossProfileIntent(Context context, Intent intent) {
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : infos) {
            // Any handler whose package differs from this app's is taken as the forwarder. The
            // first such match wins, and the caller's intent is changed in place.
            if (!info.activityInfo.packageName.equals(context.getPackageName())) {
                intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                return;
            }
        }
        throw new IllegalStateException("Cannot find an intent in other profile");
    }

    /**
     * Points the intent at this app's own component that handles it.
     */
    public static void resolveLocalComponent(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 0);
        if (!infos.isEmpty()) {
            // Only the first of this app's matching activities is used. With none, the intent
            // keeps just its package restriction and gets no explicit component.
            intent.setComponent(new ComponentName(context.getPackageName(), infos.get(0).activityInfo.name));
        }
    }

    public static boolean isWorkProfileAvailable(Context context) {
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        // getUserProfiles includes the calling user itself, so a count above one means at least
        // one linked profile exists.
        return userManager.getUserProfiles().size() > 1;
    }

    public static boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts as granted. MODE_DEFAULT is reported as not granted here.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }
}
