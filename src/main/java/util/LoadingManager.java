package util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loading indicator: one dialog with a spinner over the screen that asked for it.
 */
public class LoadingManager {

    public static final LoadingManager INSTANCE = new LoadingManager();

    public Dialog dialog;

    public static LoadingManager getInstance() {
        return INSTANCE;
    }

    public void show(Context context) {
        dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the screen that showed it is gone already
            }
        }
        dialog = null;
    }
}
