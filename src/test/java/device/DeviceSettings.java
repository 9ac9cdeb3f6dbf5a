/*
 * Robolectric shadows for the System and Secure settings. Secure answers a fixed ANDROID_ID when
 * no value is stored under that name. System sends the names in its MOVED_TO_SECURE set on to
 * Secure, so reading such a name through System reaches the same fallback.
 */
package device;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;

/**
 * The settings as a device answers them, for every test and the start (robolectric.properties):
 * the device has an ANDROID_ID in Settings.Secure, and Settings.System hands the keys that moved
 * to Settings.Secure on to it.
 */
public class DeviceSettings {

    /**
     * Returned only when no ANDROID_ID is stored, so a test that stores its own value still reads
     * that value.
     */
    public static final String ANDROID_ID = "3f2a8c1d5e7b9046";

    @Implements(Settings.System.class)
    public static class System extends ShadowSettings.ShadowSystem {
        @Implementation
        protected static String getStringForUser(ContentResolver resolver, String name, int userHandle) {
            // MOVED_TO_SECURE is a static field of the framework class, read here through
            // reflection.
            Set<String> moved = ReflectionHelpers.getStaticField(Settings.System.class, "MOVED_TO_SECURE");
            if (moved.contains(name)) {
                return Settings.Secure.getStringForUser(resolver, name, userHandle);
            }
            return ShadowSettings.ShadowSystem.getStringForUser(resolver, name, userHandle);
        }
    }

    @Implements(Settings.Secure.class)
    public static class Secure extends ShadowSettings.ShadowSecure {
        @Implementation
        protected static String getString(ContentResolver resolver, String name) {
            // Sends the plain read through getStringForUser with the resolver's user, so both
            // kinds of read get the fallback.
            return getStringForUser(resolver, name, resolver.getUserId());
        }

        @Implementation
        protected static String getStringForUser(ContentResolver resolver, String name, int userHandle) {
            String value = ShadowSettings.ShadowSecure.getStringForUser(resolver, name, userHandle);
            return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
        }
    }
}
