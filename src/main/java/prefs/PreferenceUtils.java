package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The app's key/value store: every value is a string, an absent key reads as "".
 */
public class PreferenceUtils {

    public static final String FILE = "privacy_config";

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key) {
        return getString(context, key);
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    /**
     * Login info is stored for every device; a user who signed in with a phone also has its
     * mobile stored under KEY_FAKELOGIN_INFO, which logout and logoff clear.
     */
    public static boolean hasLoginInfo(Context context) {
        return !TextUtils.isEmpty(getString(context, "KEY_LOGIN_INFO"));
    }

    public static boolean isLoggedIn(Context context) {
        return hasLoginInfo(context) && !TextUtils.isEmpty(getString(context, "KEY_FAKELOGIN_INFO"));
    }

    /**
     * The device id is saved at start once the privacy terms are accepted.
     */
    public static boolean isInitialized(Context context) {
        return !TextUtils.isEmpty(getAndroidId(context));
    }

    public static void saveDeviceId(Context context, String id) {
        putString(context, "KEY_DEVICE_ID", id);
    }

    public static String getAndroidId(Context context) {
        return getString(context, "KEY_DEVICE_ID");
    }

    public static String getDefaultUserId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getImei(Context context) {
        return getString(context, "KEY_IMEI");
    }

    public static String getOaid(Context context) {
        return getString(context, "KEY_OAID");
    }
}
