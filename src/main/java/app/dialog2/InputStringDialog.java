/*
 * A dialog that asks for one line of text. The confirm text hands the trimmed input to a
 * StringRunnable through its stringValue field and then closes the dialog. Blank input is refused
 * with a long toast, and the dialog stays open. A close view empties the field. Setters write to
 * views bound in initView, so they need it to have run.
 */
package app.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.BaseDialog;

import app.binding.EditDialogBinding;
import app.clicks.DebouncedClickListener;
import app.holder.ref.StringRunnable;
import app.ui.ToastUtils;

public class InputStringDialog extends BaseDialog {
    public EditDialogBinding binding;

    public Runnable confirmAction;
    public StringRunnable inputCallback;

    public InputStringDialog(Context context) {
        super(context);
    }

    @Override
    public int getHorizontalMargin() {
        return 64;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_inputstring;
    }

    @Override
    public void initView() {
        binding = EditDialogBinding.bind(findView(R.id.csl_content));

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
                // The emptiness check uses the trimmed text, so input of only spaces is refused
                // like empty input.
                if (TextUtils.isEmpty(binding.messageEdit.getText().toString().trim())) {
                    ToastUtils.showLong(context, "内容不能为空");
                    return;
                }
                if (inputCallback != null) {
                    // The value is stored on the callback before run(), since StringRunnable takes
                    // no argument; for example, input of "  abc " arrives as "abc".
                    inputCallback.stringValue = binding.messageEdit.getText().toString().trim();
                    inputCallback.run();
                }
                dismissDialog();
            }
        });


        // Clearing only empties the field; the dialog stays open.
        binding.closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                binding.messageEdit.setText("");
            }
        });
    }

    /**
     * Despite its parameter name, this fills the title view; the editable area is filled by
     * setInputText.
     */
    public void setMessage(String title) {
        binding.titleText.setText(title);
    }

    public void setInputText(String inputText) {
        binding.messageEdit.setText(inputText);
    }

    public void setButtonTexts(String cancelText, String confirmText) {
        binding.cancelText.setText(cancelText);
        binding.confirmText.setText(confirmText);
    }


    public void setInputCallback(StringRunnable r) {
        this.inputCallback = r;
    }
}
