package dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.function.Supplier;

import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.BaseDialog;

import app.binding.AgreementDialogBinding;

/**
 * The consent dialog at first start: the terms with links to the user agreement and the privacy
 * policy; agreeing or declining goes to the listener.
 */
public class PrivacyDialog extends BaseDialog {

    public interface AgreeListener {
        void onAgree();

        void onCancel();
    }

    public static final String NOTE = "欢迎使用！请阅读并同意《用户协议》和《隐私政策》，我们会按照协议保护您的个人信息。";

    public AgreementDialogBinding binding;
    public AgreeListener agreeListener;
    public Runnable privacyLinkAction;
    public Runnable userAgreementLinkAction;

    public PrivacyDialog(Context context, int widthPx) {
        super(context, widthPx);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy;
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
        binding = AgreementDialogBinding.bind(findView(R.id.csl_content));
        SpannableString note = new SpannableString(NOTE);
        link(note, "《用户协议》", () -> userAgreementLinkAction);
        link(note, "《隐私政策》", () -> privacyLinkAction);
        binding.noteText.setText(note);
        binding.noteText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.agreeText.setOnClickListener(v -> {
            dismiss();
            agreeListener.onAgree();
        });
        binding.disagreeText.setOnClickListener(v -> {
            dismiss();
            agreeListener.onCancel();
        });
    }

    /**
     * Makes the part of the text a link to the action set at the time of the tap.
     */
    public static void link(SpannableString text, String part, Supplier<Runnable> action) {
        int start = text.toString().indexOf(part);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (action.get() != null) {
                    action.get().run();
                }
            }
        }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setAgreeListener(AgreeListener listener) {
        this.agreeListener = listener;
    }

    public void setPrivacyLinkAction(Runnable action) {
        this.privacyLinkAction = action;
    }

    public void setUserAgreementLinkAction(Runnable action) {
        this.userAgreementLinkAction = action;
    }
}
