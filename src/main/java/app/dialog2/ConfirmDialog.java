/*
 * A two-button confirmation dialog with a settable title, message and button labels, where each
 * button runs its optional Runnable and then dismisses the dialog. Both clicks pass through
 * ClickThrottle first, so a repeat tap that comes too fast is dropped before it can run an action
 * or dismiss a second time. The text setters write to the binding made in initView, so they must
 * be called after it.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.BaseDialog;

import app.binding.ConfirmDialogBinding;
import app.ui.ClickThrottle;

public class ConfirmDialog extends BaseDialog {
    public ConfirmDialogBinding binding;

    public Runnable confirmAction;
    public Runnable cancelAction;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public int getHorizontalMargin() {
        return 56;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comfirm;
    }

    @Override
    public void initView() {
        binding = ConfirmDialogBinding.bind(findView(R.id.csl_content));

        binding.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isRapidClick()) return;
                if (confirmAction != null) {
                    confirmAction.run();
                }
                dismissDialog();
            }
        });

        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isRapidClick()) return;
                if (cancelAction != null) {
                    cancelAction.run();
                }
                dismissDialog();
            }
        });

    }

    public void setTitle(String title) {
        binding.titleText.setText(title);
    }

    public void setMessage(String message) {
        binding.messageText.setText(message);
    }

    /**
     * The first argument labels cancelText and the second labels confirmText, the same order the
     * two listeners use for their actions.
     */
    public void setButtonTexts(String cancelText, String confirmText) {
        binding.cancelText.setText(cancelText);
        binding.confirmText.setText(confirmText);
    }

    /**
     * An action set after initView still takes effect, because each listener reads the field when
     * tapped, not when it is attached.
     */
    public void setCancelAction(Runnable r) {
        this.cancelAction = r;
    }

    public void setConfirmAction(Runnable r) {
        this.confirmAction = r;
    }
}
