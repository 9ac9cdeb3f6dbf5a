/*
 * Keeps at most one toast showing through a shared static field. Each request cancels the stored
 * toast, then posts to the main-thread handler a task that creates the new toast, stores it and
 * shows it. The short and long variants differ only in the duration they pass.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    public static Toast currentToast;  // 用于存储当前显示的 Toast 实例
    public static Handler mainHandler; // 用于在主线程执行 UI 操作

    public static Toast getCurrentToast() {
        return currentToast;
    }

    public static Toast setCurrentToast(Toast toast) {
        currentToast = toast;
        return currentToast;
    }

    /**
     * The handler is created on first use under a lock on the class, with a second null check
     * inside the lock so that only one instance is ever made.
     */
    public static Handler getMainHandler() {
        if(mainHandler == null) {
            synchronized (ToastUtils.class) {
                if(mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static void showToast(Context context, String message, int duration) {
        // 如果当前有 Toast 正在显示，取消它
        if (currentToast != null) {
            // The toast is cancelled here and again inside the posted task, so a toast shown by a
            // task posted just earlier is also cleared.
            currentToast.cancel();
        }

        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (currentToast != null) {
                    currentToast.cancel();
                }
                // 创建并显示新的 Toast
                setCurrentToast(Toast.makeText(context, message, duration));
                // The new toast is stored before it is shown, so the next request can cancel it.
                currentToast.show();
            }
        });
    }

    public static void showShort(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }
}
