package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import prefs.PreferenceUtils;

/**
 * The app's settings: its package, channel and server, and the device it runs on.
 */
public class AppConfig {

    public static final int SMS_TYPE = 1;

    public static Context context;

    public static String baseUrl;

    public static String packageName;

    public static String channel = "official";

    public static String pkgId = "1";

    public static int channelCode = 1;

    /**
     * The device maker in lower case, as "xiaomi".
     */
    public static String manufacturer = Build.MANUFACTURER.toLowerCase();

    /**
     * The installed packages, joined: a disguise pack is installed when its key occurs here.
     */
    public static String appKeys = "";

    /**
     * A null channel or package id keeps the default.
     */
    public static void init(Context ctx, String channelName, String packageId) {
        context = ctx.getApplicationContext();
        packageName = ctx.getPackageName();
        if (channelName != null) {
            channel = channelName;
        }
        if (packageId != null) {
            pkgId = packageId;
        }
    }

    public static void load(Context ctx) {
        StringBuilder keys = new StringBuilder();
        for (PackageInfo info : ctx.getPackageManager().getInstalledPackages(0)) {
            keys.append(info.packageName).append(',');
        }
        appKeys = keys.toString();
    }

    /**
     * The server: the setting KEY_BASE_URL where one is stored, else the app's own.
     */
    public static String getBaseUrl(Context ctx) {
        String url = PreferenceUtils.getString(ctx, "KEY_BASE_URL");
        return TextUtils.isEmpty(url) ? baseUrl : url;
    }

    /**
     * Whether the server's config decides the paywall at start: once a config is stored.
     */
    public static boolean isPayConfigEnabled() {
        return !TextUtils.isEmpty(PreferenceUtils.getString(context, "KEY_GLOBAL_CONFIG"));
    }
}
