/*
 * Shows a one-button notice from the first-unlock layout. Tapping tvOk or outside the dialog
 * closes it, and nothing is reported back to the caller.
 */
package app.dialog;

import android.content.Context;

import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.BaseDialog;

import app.binding.TipDialogBinding;

public class FirstUnlockDialog extends BaseDialog {

    public TipDialogBinding binding;

    public FirstUnlockDialog(Context context) {
        super(context);
    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_first_unlock;
    }

    @Override
    public int getHorizontalMargin() {
        return 48;
    }

    @Override
    public void initView() {
        // tvOk gets the only click handler here, and it just closes the dialog.
        binding = TipDialogBinding.bind(findView(R.id.csl_content));
        binding.tvOk.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                close();
            }
        });
    }
    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }
}
