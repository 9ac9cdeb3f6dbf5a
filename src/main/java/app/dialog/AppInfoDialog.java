/*
 * Shows one app's label and icon in a dialog with three actions: close, a caller-supplied confirm
 * action, and an auto-hide toggle. Callers fill appInfo, an icon and onConfirm through the setters
 * before show(), which reads them into the views. show() also picks the toggle text from
 * HiddenAppsManager's current state. Auto-hide state is keyed by the app label, while the hide
 * queue is keyed by the package name.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.BaseDialog;

import net.nortara.shelter.util.ApplicationInfoWrapper;

import app.binding.UninstallDialogBinding;
import app.clicks.DebouncedClickListener;
import app.clicks.HiddenAppsManager;
import app.ui.ToastUtils;

public class AppInfoDialog extends BaseDialog {

    /**
     * Run when rlUninstall is tapped, just before the dialog closes; the handler calls it
     * directly, so assign it before showing.
     */
    public Runnable onConfirm;
    public UninstallDialogBinding binding;
    public ApplicationInfoWrapper appInfo;
    public Bitmap icon;
    public Drawable iconDrawable;

    public AppInfoDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_workspaceappinfo;
    }

    @Override
    public int getHorizontalMargin() {
        return 60;
    }

    public void setAppInfo(ApplicationInfoWrapper appInfo) {
        this.appInfo = appInfo;
    }
    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }
    public void setOnConfirm(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }
    @Override
    public void initView() {
        // Every later view access, including show(), goes through this binding, so show() relies
        // on initView() having run first.
        binding = UninstallDialogBinding.bind(findView(R.id.csl_content));
        binding.ivClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                close();
            }
        });
        binding.rlUninstall.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                onConfirm.run();
                close();
            }
        });
        binding.tvAutoHide.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                // Flips the current state. When auto-hide is on, it turns it off for the label and
                // drops the package from the hide queue. Otherwise it turns it on and queues the
                // package. Either way it toasts the new state and closes.
                if(HiddenAppsManager.isAutoHideOn(appInfo.getLabel())){
                    HiddenAppsManager.turnAutoHideOff(appInfo.getLabel());
                    HiddenAppsManager.removeQueuedHide(appInfo.getPackageName());
                    ToastUtils.showLong(context,"已关闭自动隐藏");
                }else{
                    HiddenAppsManager.turnAutoHideOn(appInfo.getLabel());
                    HiddenAppsManager.queueAutoHide(appInfo.getPackageName());
                    ToastUtils.showLong(context,"已开启自动隐藏");
                }
                close();
            }
        });
    }
    @Override
    public void show() {
        binding.tvName.setText(appInfo.getLabel());
        // The bitmap wins when both are set; with neither, ivPic keeps whatever image the layout
        // gives it.
        if(icon != null) {
            binding.ivPic.setImageBitmap(icon);
        }else if(iconDrawable!=null){
            binding.ivPic.setImageDrawable(iconDrawable);
        }

        // The button text offers the opposite of the label's current auto-hide state.
        if(HiddenAppsManager.isAutoHideOn(appInfo.getLabel())){
            binding.tvAutoHide.setText("关闭自动隐藏");
        }else{
            binding.tvAutoHide.setText("开启自动隐藏");
            binding.tvAutoHide.setTextColor(context.getColor(R.color.fontPrimary));
        }
        super.show();
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }
}
