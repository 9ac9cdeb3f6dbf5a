/*
 * Process-wide wrapper over the private SharedPreferences file "prefs" that other classes reach
 * through getInstance. init must run first, or getInstance throws. Besides scalar getters and
 * setters it stores string lists as one comma-joined string, so list items must not contain
 * commas. Writes go through apply(), which commits to disk asynchronously.
 */
package shelter.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocalStorageManager {
    public static LocalStorageManager instance;

    /**
     * Calling init again replaces the instance; objects that kept the old one still use it.
     */
    public static void init(Context ctx) {
        instance = new LocalStorageManager(ctx);
    }

    public static LocalStorageManager getInstance() {
        if (instance == null)
            throw new IllegalStateException("LocalStorageManager must be initialized at start-up");

        return instance;
    }

    public SharedPreferences prefs = null;

    public LocalStorageManager(Context ctx) {
        prefs = ctx.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public int getInt(String key) {
        // Integer.MIN_VALUE marks an unset key; SettingsManager maps it to 0.
        return prefs.getInt(key, Integer.MIN_VALUE);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String[] getStringList(String key) {
        String str = prefs.getString(key, "");
        return str.split(",");
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void putBoolean(String key, boolean v) {
        prefs.edit().putBoolean(key, v).apply();
    }

    public void putInt(String key, int val) {
        prefs.edit().putInt(key, val).apply();
    }

    public void putString(String key, String val) {
        prefs.edit().putString(key, val).apply();
    }

    public void putStringList(String key, String[] val) {
        // Joined with commas so that getStringList can split it back into the same items.
        prefs.edit().putString(key, ShelterUtils.join(",", val)).apply();
    }

    public void appendToList(String key, String item) {
        // Appends without a duplicate check, so repeated calls store the same item more than once.
        String tmp = prefs.getString(key, null);

        if (tmp != null) {
            tmp = tmp + "," + item;
        } else {
            tmp = item;
        }

        prefs.edit().putString(key, tmp).apply();

    }

    public void removeFromList(String key, String item) {
        List<String> list = new ArrayList<>(Arrays.asList(getStringList(key)));
        // Removes every entry equal to the item, not just the first.
        list.removeIf(item::equals);
        putStringList(key, list.toArray(new String[0]));
    }

    public boolean containsInList(String key, String item) {
        String[] list = getStringList(key);

        // Matches whole entries exactly, so "ab" is not found in a list holding "abc".
        return Arrays.asList(list).indexOf(item) >= 0;
    }
}
