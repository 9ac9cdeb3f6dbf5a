package server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.function.BooleanSupplier;

import prefs.PreferenceUtils;

/**
 * Starts the server replacement on a free port and points the app's base URL at it.
 */
public class ServerRule extends ExternalResource {

    public AppServer server;

    @Override
    protected void before() throws Throwable {
        // The device's shared storage, which every device has.
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        start.User.reset();
        server = new AppServer(0);
        server.start();
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "KEY_BASE_URL", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Someone with an account for the phone, on another device. */
    public AppServer.User user(String phone) {
        AppServer.User user = server.newUser();
        user.mobile = phone;
        server.usersByPhone.put(phone, user);
        return user;
    }

    /** A user signed in with a phone, as the SMS login leaves the app. */
    public AppServer.User signIn(String phone) {
        AppServer.User user = user(phone);
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "KEY_LOGIN_INFO", AppServer.GSON.toJson(user.entity()));
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "KEY_FAKELOGIN_INFO", "{\"mobile\":\"" + phone + "\"}");
        return user;
    }

    /** Billing never pays: test code alone makes this device's account a paying one. */
    public void payingDevice() {
        server.routes.put("yquser/deviceLogin", r -> {
            AppServer.User user = server.deviceUser(r);
            user.status = 1;
            user.vipTime = "2099-01-01";
            return user.entity();
        });
    }

    /** Runs the main looper until the condition holds, for up to ten seconds of real time. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
