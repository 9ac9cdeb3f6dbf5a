/*
 * Dialog whose OK button and close icon both just dismiss it.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.BaseDialog;

import app.binding.LottieDialogBinding;

public class FirstSetPwdDialog extends BaseDialog{
    public LottieDialogBinding binding;

    public FirstSetPwdDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_firstsetpwd;
    }

    @Override
    public int getHorizontalMargin() {
        return 48;
    }

    @Override
    public void initView() {
        // Binding is taken from the csl_content view of dialog_firstsetpwd; neither click handler
        // below reports anything back to the caller.
        binding = LottieDialogBinding.bind(findView(R.id.csl_content));
        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
