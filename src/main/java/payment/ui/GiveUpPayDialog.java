/*
 * Confirmation dialog shown before a payment is abandoned, built from the dialog_giveuppay layout.
 * The cancel button reports a click event and closes the dialog. The confirm button runs
 * giveUpAction if setGiveUpAction supplied one, then reports a click and closes. Touches outside
 * do not close it, and onDismissed drops the action so the dialog stops holding what the action
 * captured.
 */
package payment.ui;

import android.content.Context;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.BaseDialog;

import app.binding.ConfirmDialogBinding;
import app.tracking.EventReporter;

public class GiveUpPayDialog extends BaseDialog {

    public ConfirmDialogBinding binding;
    public Runnable giveUpAction;

    public GiveUpPayDialog(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_giveuppay;
    }

    @Override
    public int getHorizontalMargin() {
        return 56;
    }

    @Override
    public void initView() {
        // The binding wraps the csl_content view of the layout named by getLayoutId.
        binding = ConfirmDialogBinding.bind(findViewById(R.id.csl_content));
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.trackClick(context, "payblack-c");
                dismiss();
            }
        });
        binding.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action runs before the click is reported and the dialog closes; it stays
                // null if setGiveUpAction was never called.
                if (giveUpAction != null) {
                    giveUpAction.run();
                }
                EventReporter.trackClick(context, "payblack-s");
                dismiss();
            }
        });
    }

    public void setGiveUpAction(Runnable giveUpAction) {
        this.giveUpAction = giveUpAction;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onDismissed() {
        super.onDismissed();

        // 防止内存泄漏
        giveUpAction = null;
    }
}
