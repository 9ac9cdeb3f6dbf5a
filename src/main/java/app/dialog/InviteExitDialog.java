/*
 * Exit dialog with a close icon and two buttons: closeView only dismisses, cancelText runs
 * confirmAction, and okText runs cancelAction, each after dismiss.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.BaseDialog;

import app.binding.MessageDialogBinding;

public class InviteExitDialog extends BaseDialog{
    public Runnable confirmAction;
    public Runnable cancelAction;
    public MessageDialogBinding binding;

    public InviteExitDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_inviteexit;
    }

    @Override
    public int getHorizontalMargin() {
        return 0;
    }

    @Override
    public void initView() {
        binding = MessageDialogBinding.bind(findView(R.id.csl_content));
        binding.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss comes before the action, so the dialog is already closed when
                // confirmAction runs. The action has no null check, so setConfirmAction must be
                // called first.
                dismiss();
                confirmAction.run();
            }
        });
        binding.okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order for okText, which runs cancelAction and needs setCancelAction
                // beforehand.
                dismiss();
                cancelAction.run();
            }
        });
    }

    public void setConfirmAction(Runnable confirmAction) {
        this.confirmAction = confirmAction;
    }

    public void setCancelAction(Runnable cancelAction) {
        this.cancelAction = cancelAction;
    }
}
