package hook;

import android.content.Context;

/**
 * Holds the base context the Application is attached to, from the first moment of the process.
 */
public class BaseContextHook {

    public static Context baseContext;

    public static void attach(Context base) {
        baseContext = base;
    }
}
