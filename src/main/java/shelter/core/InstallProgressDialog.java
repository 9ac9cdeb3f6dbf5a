/*
 * Modal progress dialog for one PackageInstaller session, fed by the installer's session
 * callbacks. The constructor inflates the layout and shows the dialog at once. Progress and finish
 * events are filtered by the stored sessionId, and finishing or dismissDialog closes the dialog,
 * unregisters this callback and drops the cancel listener.
 */
package shelter.core;

import android.app.Activity;
import android.content.pm.PackageInstaller;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import app.clicks.DebouncedClickListener;

import com.yq.privacyapp.luban.R;

/**
 * 当有apk需要install时，需要展示安装的进度条dialog。<br>
 * 该类实现 PackageInstaller.SessionCallback 接口，代表监控安装的session的一些变化行为，从中回调接口，展示
 * 安装过程的进度条。
 */
public class InstallProgressDialog extends PackageInstaller.SessionCallback {

    public AlertDialog dialog;
    public ProgressBar progressBar;
    public PackageInstaller installer;
    public int sessionId;
    /**
     * Notified when the close icon is clicked; null after teardown.
     */
    public DialogCancelListener listener;

    public InstallProgressDialog(Activity context, PackageInstaller installer, int sessionId) {
        this.installer = installer;
        this.sessionId = sessionId;
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).
                inflate(R.layout.progress_dialog,
                        (ViewGroup) context.getWindow().getDecorView(), false);
        progressBar = rootView.findViewById(R.id.progress);
        rootView.findViewById(R.id.iv_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                // The close icon only notifies the listener; closing the dialog is left to the
                // listener, such as by calling dismissDialog.
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // setCancelable(false) keeps back presses and outside touches from closing the dialog, so
        // it ends only through dismissDialog or onFinished.
        dialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.app_installing)
                .setView(rootView)// 设置对话框布局
                .create();
        dialog.show();
    }

    public void dismissDialog() {
        dialog.hide();
        dialog.dismiss();
        // Unregistering stops further session events reaching a dialog that is already dismissed.
        installer.unregisterSessionCallback(this);
        this.listener = null;
    }

    @Override
    public void onCreated(int sessionId) {
    }

    @Override
    public void onBadgingChanged(int sessionId) {
    }

    @Override
    public void onActiveChanged(int sessionId, boolean active) {
    }

    @Override
    public void onProgressChanged(int sessionId, float progress) {
        // Session callbacks arrive for every session of the installer, so events for other
        // sessions are ignored.
        if (sessionId != this.sessionId) {
            return;
        }
        // Progress arrives as a fraction; 0.42 is scaled to 42.
        progressBar.setProgress((int) (progress * 100));
        Log.e("tag", "progress=" + progress);
    }

    @Override
    public void onFinished(int sessionId, boolean success) {
        if (sessionId != this.sessionId) {
            return;
        }
        // Same teardown as dismissDialog, whether the install succeeded or failed.
        dialog.hide();
        dialog.dismiss();
        installer.unregisterSessionCallback(this);
        this.listener = null;
    }

    public void setListener(DialogCancelListener listener) {
        this.listener = listener;
    }

    public interface DialogCancelListener {
        void onCancel();
    }
}
