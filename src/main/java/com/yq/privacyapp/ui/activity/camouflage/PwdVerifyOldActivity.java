/*
 * Drives a four-digit PIN keypad in one of three modes chosen by intent extras: check the stored
 * PIN and then set a new one, set a new one directly, or check the stored PIN and clear it. Each
 * key press edits inputDigits and calls refreshDots, which redraws the four cells and acts only
 * when the fourth digit arrives. A verified PIN switches the screen to set mode through
 * resetToSetPassword. A new PIN is saved at once, and a dialog then offers re-entry or
 * confirmation; confirming opens UnlockComputerActivity and bumps a stored counter. Clearing wipes
 * the PIN and finishes with RESULT_OK.
 */
package com.yq.privacyapp.ui.activity.camouflage;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import base.BaseActivity;
import com.yq.privacyapp.luban.R;
import app.clicks.AppConstants;
import app.dialog.PasswordConfirmDialog;
import prefs.PreferenceUtils;
import app.ui.ToastUtils;
import app.binding.PasswordKeypadBinding;

import java.util.ArrayList;
import java.util.List;

public class PwdVerifyOldActivity extends BaseActivity {

    /**
     * View binding for the keypad layout; it is bound in initView before resetToSetPassword or any
     * listener can call refreshDots.
     */
    public PasswordKeypadBinding binding;
    /**
     * Digits typed so far, one single-character string per key, in entry order; the key listener
     * keeps it at four entries at most.
     */
    public List<String> inputDigits = new ArrayList<>();


    /**
     * True while the stored PIN must be matched before a new one is entered; false means the next
     * four digits become the new PIN. Read from the KEY_VERIFYOLDPWD extra, default true.
     */
    public boolean verifyOld = true;
    /**
     * When true, four digits that match the stored PIN remove it instead of leading to a new one;
     * refreshDots checks this before verifyOld. Read from the KEY_CLEAR_PWD extra, default false.
     */
    public boolean clearPwd = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pwd_verify_old;
    }

    @Override
    public void initListeners() {
        // One listener serves all eleven keys: the delete key pops the last digit, and every digit
        // key appends its own label text, so each label must be exactly the digit it stands for.
        View.OnClickListener digitClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == binding.tvDel.getId()) {
                    if (inputDigits.size() > 0)
                        inputDigits.remove(inputDigits.size() - 1);
                } else {
                    // A fifth press is dropped, but refreshDots still runs, so with four digits
                    // already entered the full-PIN check runs again and can repeat its toast.
                    if (inputDigits.size() < 4) {
                        TextView tab = (TextView) v;
                        inputDigits.add(tab.getText().toString());
                    }
                }
                refreshDots();
            }
        };
        binding.tv0.setOnClickListener(digitClick);
        binding.tv1.setOnClickListener(digitClick);
        binding.tv2.setOnClickListener(digitClick);
        binding.tv3.setOnClickListener(digitClick);
        binding.tv4.setOnClickListener(digitClick);
        binding.tv5.setOnClickListener(digitClick);
        binding.tv6.setOnClickListener(digitClick);
        binding.tv7.setOnClickListener(digitClick);
        binding.tv8.setOnClickListener(digitClick);
        binding.tv9.setOnClickListener(digitClick);
        binding.tvDel.setOnClickListener(digitClick);
    }

    @Override
    public void initView(View rootView) {
        binding = PasswordKeypadBinding.bind(rootView);
        verifyOld = getIntent().getBooleanExtra("KEY_VERIFYOLDPWD", true);
        clearPwd = getIntent().getBooleanExtra("KEY_CLEAR_PWD", false);
        // Skipping verification goes straight to set mode, which retitles the screen and blanks
        // the cells.
        if (!verifyOld) resetToSetPassword();

        // Widths are known only after layout, so this waits for the first pass in which the first
        // cell has a non-zero width and then detaches itself so it runs once. It gives each of the
        // four cells a height equal to its width, making them square. The casts expect each cell's
        // parent to be a LinearLayoutCompat.
        binding.ctv1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (binding.ctv1.getWidth() == 0) return;
                binding.ctv1.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                LinearLayout.LayoutParams params1 = (LinearLayoutCompat.LayoutParams) binding.ctv1.getLayoutParams();
                params1.height = binding.ctv1.getWidth();
                binding.ctv1.setLayoutParams(params1);
                LinearLayout.LayoutParams params2 = (LinearLayoutCompat.LayoutParams) binding.ctv2.getLayoutParams();
                params2.height = binding.ctv2.getWidth();
                binding.ctv2.setLayoutParams(params2);
                LinearLayout.LayoutParams params3 = (LinearLayoutCompat.LayoutParams) binding.ctv3.getLayoutParams();
                params3.height = binding.ctv3.getWidth();
                binding.ctv3.setLayoutParams(params3);
                LinearLayout.LayoutParams params4 = (LinearLayoutCompat.LayoutParams) binding.ctv4.getLayoutParams();
                params4.height = binding.ctv4.getWidth();
                binding.ctv4.setLayoutParams(params4);
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Redraws the cells from inputDigits: cell n shows and checks digit n when more than n digits
     * exist, and is blanked otherwise. Only the arrival of the fourth digit acts on the PIN: clear
     * mode compares the joined digits with the stored PIN, and otherwise verifyOld picks between
     * checking the old PIN and saving a new one. For example, with clearPwd false and verifyOld
     * true, typing 1, 2, 3, 4 calls verifyPassword.
     */
    public final void refreshDots() {
        if (inputDigits.size() < 0) {
            binding.ctv1.setText("");
            binding.ctv1.setChecked(false);
            binding.ctv2.setText("");
            binding.ctv2.setChecked(false);
            binding.ctv3.setText("");
            binding.ctv3.setChecked(false);
            binding.ctv4.setText("");
            binding.ctv4.setChecked(false);
        }
        if (inputDigits.size() > 0) {
            binding.ctv1.setText(inputDigits.get(0));
            binding.ctv1.setChecked(true);
        } else {
            binding.ctv1.setText("");
            binding.ctv1.setChecked(false);
        }
        if (inputDigits.size() > 1) {
            binding.ctv2.setText(inputDigits.get(1));
            binding.ctv2.setChecked(true);
        } else {
            binding.ctv2.setText("");
            binding.ctv2.setChecked(false);
        }
        if (inputDigits.size() > 2) {
            binding.ctv3.setText(inputDigits.get(2));
            binding.ctv3.setChecked(true);
        } else {
            binding.ctv3.setText("");
            binding.ctv3.setChecked(false);
        }
        if (inputDigits.size() > 3) {
            binding.ctv4.setText(inputDigits.get(3));
            binding.ctv4.setChecked(true);
            if (clearPwd) {
                if (PreferenceUtils.getString(this, "KEY_UNLOCK_PWD").equals(TextUtils.join("", inputDigits))) {
                    unlockSuccess();
                } else {
                    ToastUtils.showLong(this, "密码不正确");
                }
            } else {
                if (verifyOld) {
                    verifyPassword();
                } else {
                    savePasswordAndConfirm();
                }
            }
        } else {
            binding.ctv4.setText("");
            binding.ctv4.setChecked(false);
        }
    }

    /**
     * Switches to set mode: retitles the screen, empties the digits and redraws. refreshDots runs
     * with no digits here, so no check fires. verifyOld becomes false afterwards, so the next full
     * entry is saved as the new PIN.
     */
    public final void resetToSetPassword() {
        binding.tvTitle.setText("设置密码");
        inputDigits.clear();
        refreshDots();
        verifyOld = false;
    }

    /**
     * 输入的密码和之前密码比较匹配
     */
    public final void verifyPassword() {
        // Joins the digits in order, so [1, 2, 3, 4] gives "1234", and compares the result with
        // the stored PIN. A match moves to set mode. A miss leaves the four digits in place, so
        // the user must delete before retrying.
        String oldPwd = PreferenceUtils.getString(this, "KEY_UNLOCK_PWD");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < inputDigits.size(); i++) {
            builder.append(inputDigits.get(i));
        }
        if (oldPwd.equals(builder.toString())) {
            resetToSetPassword();
        } else {
            ToastUtils.showLong(this, "密码不正确");
        }
    }

    /**
     * Clears the lock: stores an empty PIN, sets the manual-clear flag to "true", writes the
     * element at index 8 of AppConstants.launcherActivities as the enabled component, and returns
     * RESULT_OK to the caller.
     */
    public final void unlockSuccess() {
        PreferenceUtils.putString(PwdVerifyOldActivity.this, "KEY_UNLOCK_PWD", "");
        PreferenceUtils.putString(PwdVerifyOldActivity.this, AppConstants.KEY_MANUAL_CLEAR_PWD, "true");
        PreferenceUtils.putString(PwdVerifyOldActivity.this, "KEY_ENABLE_COMPONENT",
                AppConstants.launcherActivities[8]);
        setResult(RESULT_OK);
        finish();
        ToastUtils.showLong(this, "解除成功");
    }

    /**
     * 保存密码，并提示用户密码
     */
    public final void savePasswordAndConfirm() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < inputDigits.size(); i++) {
            builder.append(inputDigits.get(i));
        }
        String pwd = builder.toString();
        // The PIN is stored before the user confirms, so choosing reset in the dialog leaves this
        // value saved until the next four digits replace it.
        PreferenceUtils.putString(PwdVerifyOldActivity.this, "KEY_UNLOCK_PWD", pwd);

        PasswordConfirmDialog dialog = new PasswordConfirmDialog(this);
        dialog.show();
        SpannableString spe = new SpannableString("你的密码是" + pwd + "，请牢记您的密码。私密安全空间内的应用和数据与手机是完全隔绝。为了实现私密安全空间，我们需在启动应用时验证此密码。");
        // The text before the PIN is five characters long, and the PIN always has four digits when
        // this runs, so the end-exclusive range 5 to 9 colours exactly the PIN.
        spe.setSpan(new ForegroundColorSpan(getColor(R.color.fontPrimary)), 5, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        dialog.setMessage(spe);

        // Reset starts another entry in set mode without going back to verification.
        dialog.setOnResetClick(new Runnable() {
            @Override
            public void run() {
                inputDigits.clear();
                refreshDots();
                verifyOld = false;
            }
        });
        dialog.setOnConfirmClick(new Runnable() {
            @Override
            public void run() {
                // Confirm opens the calculator lock, reports RESULT_OK, sets the manual-clear flag
                // and bumps the stored set-PIN counter before closing.
                Intent it = new Intent(PwdVerifyOldActivity.this, UnlockComputerActivity.class);
                startActivity(it);
                setResult(RESULT_OK);//置密码走的是这一步
                PreferenceUtils.putString(PwdVerifyOldActivity.this, AppConstants.KEY_MANUAL_CLEAR_PWD, "true");
                String pwdCount = PreferenceUtils.getString(PwdVerifyOldActivity.this, AppConstants.KEY_SET_PWD_COUNT);
                // The counter is stored as a decimal string: a missing or empty value becomes "1",
                // and otherwise it is parsed and incremented, so "2" becomes "3".
                if (TextUtils.isEmpty(pwdCount)) {
                    PreferenceUtils.putString(PwdVerifyOldActivity.this, AppConstants.KEY_SET_PWD_COUNT, "1");
                } else {
                    int c = Integer.valueOf(pwdCount);
                    c += 1;
                    PreferenceUtils.putString(PwdVerifyOldActivity.this, AppConstants.KEY_SET_PWD_COUNT, "" + c);
                }
                finish();
            }
        });
    }
}
