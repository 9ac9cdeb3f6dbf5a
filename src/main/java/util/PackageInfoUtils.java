/*
 * Caches this app's PackageInfo in a static field on first use. Every entry point goes through
 * init, and the version getters fall back to an empty name or to code 0 when the lookup failed.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own package info, read once.
 */
public class PackageInfoUtils {

    public static PackageInfo packageInfo;

    public static void init(Context context) {
        // A failed lookup leaves the field null, so the next call tries again.
        if (packageInfo != null) {
            return;
        }
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void collect(Context context) {
        init(context);
    }

    public static void initWithActivity(Activity activity) {
        init(activity);
    }

    public static String getVersionName(Context context) {
        init(context);
        return packageInfo == null ? "" : packageInfo.versionName;
    }

    public static int getVersionCode(Context context) {
        init(context);
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }
}
