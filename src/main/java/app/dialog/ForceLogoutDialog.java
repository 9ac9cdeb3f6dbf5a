/*
 * Asks the user to confirm a forced logout. Only the confirm button runs the caller's onConfirm,
 * and either button closes the dialog. Outside taps don't close it, and onConfirm is cleared once
 * the dialog is dismissed.
 */
package app.dialog;

import android.content.Context;

import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.BaseDialog;

import app.binding.ConfirmDialogBinding2;
import app.ui.ScreenUtils;

public class ForceLogoutDialog extends BaseDialog {

    public ConfirmDialogBinding2 binding;
    public Runnable onConfirm;
    public ForceLogoutDialog(Context context) {
        // Passes 280dp, converted by ScreenUtils, as BaseDialog's second constructor argument.
        super(context, ScreenUtils.dp2px(context,280));
    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_force_logout;
    }

    @Override
    public int getHorizontalMargin() {
        return 48;
    }

    @Override
    public void initView() {
        binding = ConfirmDialogBinding2.bind(findView(R.id.csl_content));
        binding.tvCancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                close();
            }
        });
        binding.tvConfirm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (onConfirm != null) {
                    onConfirm.run();
                }
                close();
            }
        });
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onDismissed() {
        super.onDismissed();
        // Drops the runnable after dismissal so the dialog no longer holds the caller's action;
        // assign onConfirm again before reusing this instance.
        onConfirm = null;
    }
}
