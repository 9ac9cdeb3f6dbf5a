/*
 * A modal confirmation dialog that shows one message and two tappable texts, each of which runs an
 * optional Runnable and then closes the dialog. BaseDialog calls initView to bind the layout, so
 * setMessage works only once binding is set. Both actions are cleared again when the dialog is
 * dismissed.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.BaseDialog;

import app.binding.AlertDialogBinding;

public class CommonConfirmDialog extends BaseDialog {
    public AlertDialogBinding binding;
    public Runnable confirmAction;
    public Runnable cancelAction;

    @Override
    public void onDismissed() {
        // Clearing both actions after the base handling means a runnable set for one showing is
        // never run by a later showing of the same instance.
        super.onDismissed();
        cancelAction = null;
        confirmAction = null;
    }

    public CommonConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public int getHorizontalMargin() {
        return 36;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_commonconfirm;
    }

    /**
     * Returning false keeps a stray tap outside the dialog from dismissing it.
     */
    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void initView() {
        binding = AlertDialogBinding.bind(findView(R.id.csl_content));

        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmAction != null) {
                    confirmAction.run();
                }
                dismissDialog();
            }
        });

        binding.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelAction != null) {
                    cancelAction.run();
                }
                dismissDialog();
            }
        });

    }

    /**
     * Requires initView to have run, since binding is null until then.
     */
    public void setMessage(String message) {
        binding.messageText.setText(message);
    }

    public void setCancelAction(Runnable r) {
        cancelAction = r;
    }

}
