/*
 * A one-button message dialog: setTexts fills the title, message and button label, and a tap on
 * the button dismisses the dialog and then runs confirmAction.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.BaseDialog;

import app.binding.ConfirmDialogBinding4;

public class MessageDialog extends BaseDialog {
    public ConfirmDialogBinding4 binding;

    public Runnable confirmAction;

    public MessageDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_message;
    }

    @Override
    public void initView() {
        binding = ConfirmDialogBinding4.bind(findView(R.id.csl_content));

        binding.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                confirmAction.run();
            }
        });
    }

    /**
     * Needs initView to have run, as it writes straight to the bound views.
     */
    public void setTexts(String title, String msg, String confirmText) {
        binding.titleText.setText(title);
        binding.messageText.setText(msg);
        binding.confirmText.setText(confirmText);
    }

    /**
     * The listener reads this field at tap time, so it can be set before or after the dialog is
     * shown.
     */
    public void setConfirmAction(Runnable r) {
        confirmAction = r;
    }
}
