package onekey;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the carrier's one-key login, a sign-in service that can't be had here: it reports
 * at once that the service is not available, and each caller falls back to the SMS login.
 */
public class OneKeyLoginHelper {

    /** The carrier's service is not available on this device. */
    public static final int CODE_UNAVAILABLE = -1;

    public static void startLogin(Context context, boolean autoFinish, String userAgreeUrl, String privacyUrl,
                                  String preEvent, OneKeyLoginCallback callback, int timeoutSeconds) {
        callback.code = CODE_UNAVAILABLE;
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
