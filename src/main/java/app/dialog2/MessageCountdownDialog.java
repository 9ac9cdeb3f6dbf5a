/*
 * A non-cancellable notice whose single button counts down from 5 and is made unclickable by
 * startCountdown until the count ends. show fills the title and message and draws the button in
 * its waiting style. startCountdown then posts a chain of one-second Handler callbacks through
 * updateCountdown, which relabels the button and finally switches it to the ready background and
 * text color. A tap dismisses the dialog first, then runs confirmAction.
 */
package app.dialog2;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.BaseDialog;

import app.binding.ConfirmDialogBinding5;

public class MessageCountdownDialog extends BaseDialog {
    public ConfirmDialogBinding5 binding;
    /**
     * Shown in tvTitle, and only when it is non-empty.
     */
    public String message;
    public SpannableString spannedMessage;

    public Runnable confirmAction;
    /**
     * Created at construction, so its callbacks run on the looper of the thread that builds the
     * dialog.
     */
    public Handler handler = new Handler();
    public String buttonText = "我已了解";

    public int readyBackground = R.drawable.shape_fontprimary_rr25dp;
    public int countdownBackground = R.drawable.shape_rr25dp_a20fontprimary;

    public int readyTextColor = 0xffffffff;
    public int countdownTextColor = 0xff006043;

    public MessageCountdownDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_message_countdown;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public void initView() {
        binding = ConfirmDialogBinding5.bind(findView(R.id.csl_content));


        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                if (confirmAction != null) {
                    confirmAction.run();
                }
            }
        });

    }

    public void setSpannedMessage(SpannableString spannedMessage) {
        this.spannedMessage = spannedMessage;
    }

    /**
     * Shows (5) at once and schedules 4 one second later; binding must exist, so call it after
     * initView.
     */
    public void startCountdown() {
        binding.tvConfirm.setClickable(false);
        binding.tvConfirm.setText(buttonText + "(5)");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateCountdown(4);
            }
        }, 1000);
    }

    /**
     * Each call labels the button with its value and reschedules with one less. At 0 the next
     * value is -1, so the (0) label is replaced at once by the plain text. The user therefore sees
     * 5 down to 1, then the ready button after about five seconds.
     */
    public final void updateCountdown(int countdownValue) {
        binding.tvConfirm.setText(buttonText + "(" + countdownValue + ")");
        int nextValue = countdownValue - 1;
        if (nextValue < 0) {
            binding.tvConfirm.setText(buttonText);
            binding.tvConfirm.setBackgroundResource(readyBackground);
            binding.tvConfirm.setTextColor(readyTextColor);
            binding.tvConfirm.setClickable(true);
        } else {
            binding.tvConfirm.setBackgroundResource(countdownBackground);
            binding.tvConfirm.setTextColor(countdownTextColor);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateCountdown(nextValue);
                }
            }, 1000);
        }
    }

    @Override
    public void show() {
        if (!TextUtils.isEmpty(message)) {
            binding.tvTitle.setText(message);
        }
        if (!TextUtils.isEmpty(spannedMessage)) {
            binding.tvMessage.setText(spannedMessage);
        }

        // Resetting the waiting style here undoes any ready style left by an earlier countdown on
        // a reused dialog.
        binding.tvConfirm.setBackgroundResource(countdownBackground);
        binding.tvConfirm.setTextColor(countdownTextColor);
        binding.tvConfirm.setText(buttonText + "(5)");

        super.show();
    }


}
