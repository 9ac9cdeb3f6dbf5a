package floatwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * The fast-switch button: a floating view over other apps, shown while the app is in front.
 * Tapping it dismisses it and hands over to the callback.
 */
public class FloatingWindowManager {

    public interface FloatingViewCallback {
        void onDismiss();
    }

    public static View floatingView;

    public static void show(Context context, Activity activity, FloatingViewCallback callback) {
        remove(context);
        TextView view = new TextView(activity);
        view.setText("切换");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xCC3D7BF7);
        view.setPadding(40, 24, 40, 24);
        view.setOnClickListener(v -> {
            remove(v.getContext());
            callback.onDismiss();
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        windowManager(context).addView(view, params);
        floatingView = view;
    }

    public static void remove(Context context) {
        if (floatingView != null) {
            windowManager(context).removeView(floatingView);
            floatingView = null;
        }
    }

    public static void hide() {
        if (floatingView != null) {
            floatingView.setVisibility(View.GONE);
        }
    }

    public static void display() {
        if (floatingView != null) {
            floatingView.setVisibility(View.VISIBLE);
        }
    }

    public static WindowManager windowManager(Context context) {
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
