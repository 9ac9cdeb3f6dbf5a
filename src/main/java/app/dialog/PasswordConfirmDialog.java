/*
 * Shows the new password in a dialog with two buttons, each of which dismisses it and then runs
 * the Runnable set for it.
 */
package app.dialog;

import android.content.Context;

import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.BaseDialog;

import app.binding.ConfirmDialogBinding6;

/**
 * Shows the password just set: confirm keeps it, reset lets the user enter another.
 */
public class PasswordConfirmDialog extends BaseDialog {

    public ConfirmDialogBinding6 binding;
    public Runnable onResetClick;
    public Runnable onConfirmClick;

    public PasswordConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_password_confirm;
    }

    @Override
    public int getHorizontalMargin() {
        return 36;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void initView() {
        binding = ConfirmDialogBinding6.bind(findView(R.id.csl_content));
        // Dismisses first, then runs the action; onResetClick must be set before the tap, since
        // run is called on it without a check.
        binding.tvReset.setOnClickListener(v -> {
            dismiss();
            onResetClick.run();
        });
        // Same order as reset: dismiss, then run onConfirmClick, which must have been set by then.
        binding.tvOk.setOnClickListener(v -> {
            dismiss();
            onConfirmClick.run();
        });
    }

    /**
     * Reads binding, which initView assigns, so this must only be called after initView has run.
     */
    public void setMessage(CharSequence message) {
        binding.tvDesc.setText(message);
    }

    public void setOnResetClick(Runnable onResetClick) {
        this.onResetClick = onResetClick;
    }

    public void setOnConfirmClick(Runnable onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
    }
}
