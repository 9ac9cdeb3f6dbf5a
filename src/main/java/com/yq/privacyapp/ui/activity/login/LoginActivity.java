/*
 * Drives a phone-and-SMS-code login screen: initView wires the view binding, the two clickable
 * agreement links, the back and login buttons, and a text watcher that gates the login button.
 * Tapping the code button validates the phone number, locks the button behind a 30-second
 * countdown and asks the presenter to send a code. The login button checks the number and the
 * agreement checkbox, then hands the encoded number and the raw code to the presenter. The
 * presenter answers through onVerifyCodeResult and onLoginResult, which show toasts and either
 * route to HomeActivity or display the error.
 */
package com.yq.privacyapp.ui.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.home.HomeActivity;

import login.LoginPresenter;

import login.LoginView;

import app.binding.LoginBinding;

import base.BaseActivity;

import codec.HexCodec;

import util.PhoneUtils;

import web.WebPageLauncher;

import app.privacy.PrivacyPolicyHelper;

import app.ui.ToastUtils;

import mvp.BasePresenter;

import proj.base.PrivacyApplication;

import util.AppConfig;

public class LoginActivity extends BaseActivity implements LoginView {

    public LoginBinding binding;
    /**
     * Created with the activity and handed to the base class by createPresenter, so it is the same
     * instance that sendCode and login are called on.
     */
    public LoginPresenter presenter = new LoginPresenter();
    /**
     * Read from the KEY_BACK_2MAIN extra in initView, defaulting to false; when true, both the
     * system back key and the back button open HomeActivity instead of only finishing.
     */
    public boolean backToMain = false;
    public String preEvent;
    /**
     * Set only when a code is requested and null until then, which is why onDestroy checks it.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a running countdown, so its onTick and onFinish no longer touch the
        // binding of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the back key with backToMain set is consumed (returns true); this screen is not
            // finished here.
            if (backToMain) {
                Intent intent = new Intent(PrivacyApplication.getApp(), HomeActivity.class);
                startActivity(intent);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initView(View mainView) {
        binding = LoginBinding.bind(mainView);
        backToMain = getIntent().getBooleanExtra("KEY_BACK_2MAIN", false);
        preEvent = getIntent().getStringExtra("preEvent");
        // Span ends are exclusive, so 0 to 6 covers the six characters of the first bracketed
        // title, index 6 is the joining character left plain, and 7 to 13 covers the second title.
        SpannableString span = new SpannableString("《隐私政策》和《用户协议》");
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                LoginActivity.this.showAgreement("user-agree");
            }
        }, 7, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // The first title opens the "private" document and the second, set above, opens
                // "user-agree", matching the order of the text.
                span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                LoginActivity.this.showAgreement("private");
            }
        }, 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getColor(R.color.fontPrimary)), 7, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getColor(R.color.fontPrimary)), 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.cbProtocal1.setText(span);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        binding.cbProtocal1.setMovementMethod(LinkMovementMethod.getInstance());


        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors onKeyDown, but without backToMain this button finishes the screen
                // explicitly.
                if (backToMain) {
                    Intent intent = new Intent(PrivacyApplication.getApp(), HomeActivity.class);
                    LoginActivity.this.startActivity(intent);
                } else {
                    LoginActivity.this.finish();
                }
            }
        });

        binding.tvLogin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.this.doLogin();
            }
        });


        // One watcher is shared by both fields, so an edit to either rechecks both: the login
        // button is enabled only while neither the phone nor the code field is empty.
        TextWatcher tx = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(binding.etPhone.getText().toString())
                        && !TextUtils.isEmpty(binding.etPwd.getText().toString())) {
                    binding.tvLogin1.setEnabled(true);
                } else {
                    binding.tvLogin1.setEnabled(false);
                }
            }
        };
        binding.etPhone.addTextChangedListener(tx);
        binding.etPwd.addTextChangedListener(tx);

        resetSendButton();

    }

    /**
     * Restores the code button's idle label, background and click handler; called during setup and
     * by the countdown's onFinish, so the button becomes usable again after 30 seconds.
     */
    public final void resetSendButton() {
        binding.tvPwd.setText("获取验证码");
        binding.tvPwd.setBackgroundResource(R.drawable.shape_fontprimary_rr25dp);
        binding.tvPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.this.sendVerifyCode();
            }
        });
    }

    public final void requestVerifyCode() {
        presenter.sendCode(this, binding.etPhone.getText().toString(), AppConfig.SMS_TYPE + "");
    }

    public final void sendVerifyCode() {
        // An empty number gets its own message before the format check; either error shows in
        // tvErr and is hidden again 1000 ms later.
        if (TextUtils.isEmpty(binding.etPhone.getText().toString())) {
            binding.tvErr.setVisibility(View.VISIBLE);
            binding.tvErr.setText("请输入手机号码");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.tvErr.setVisibility(View.INVISIBLE);
                }
            }, 1000);
        } else if (!PhoneUtils.isValidPhone(binding.etPhone.getText().toString())) {
            binding.tvErr.setVisibility(View.VISIBLE);
            binding.tvErr.setText(" *手机号码格式错误，请检查后重试！");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.tvErr.setVisibility(View.INVISIBLE);
                }
            }, 1000);
        } else {
            binding.tvPwd.setBackgroundResource(R.drawable.shape_r15dp_b9);
            binding.tvPwd.setTextColor(Color.WHITE);
            // Removing the listener blocks repeat requests until resetSendButton attaches it
            // again.
            binding.tvPwd.setOnClickListener(null);
            // Runs 30000 ms with a tick every 1000 ms; the label uses truncating division, so
            // 29500 ms left shows as 29.
            countDownTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millSecond) {
                    binding.tvPwd.setText(millSecond / 1000 + "s后重发");
                }

                @Override
                public void onFinish() {
                    resetSendButton();
                }
            };
            // The countdown starts before the request, so the button stays locked for the full 30
            // seconds even if sending fails; onVerifyCodeResult only shows a toast.
            countDownTimer.start();
            requestVerifyCode();
        }
    }

    public final void doLogin() {

        // Unlike sendVerifyCode there is no separate empty-number message; the format check alone
        // decides.
        if (!PhoneUtils.isValidPhone(binding.etPhone.getText().toString())) {
            binding.tvErr.setVisibility(View.VISIBLE);
            binding.tvErr.setText(" *手机号码格式错误，请检查后重试！");

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.tvErr.setVisibility(View.INVISIBLE);
                }
            }, 1000);
            return;
        }
        // The agreement checkbox is cbProtocal, a different view from cbProtocal1, which only
        // carries the link text.
        if (!binding.cbProtocal.isChecked()) {
            binding.tvErr.setText(" *请同意隐私政策和用户协议后重试");
            binding.tvErr.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.tvErr.setVisibility(View.INVISIBLE);
                }
            }, 1000);
            return;
        }
        // Only the phone number goes through HexCodec.encode before reaching the presenter; the
        // code is sent as typed, along with AppConfig.channel.
        String phone = HexCodec.encode(binding.etPhone.getText().toString());
        String vertifyCode = binding.etPwd.getText().toString();
        presenter.login(this, phone, vertifyCode, AppConfig.channel);
    }

    @Override
    public void onLoginResult(boolean success, String message) {
        if (success) {
            ToastUtils.showLong(PrivacyApplication.getApp(), "登录成功");
            // When a HomeActivity exists it is told through the login_success broadcast instead of
            // being started again; otherwise a new one is launched.
            if (HomeActivity.currentActivity != null) {
                Intent intent = new Intent();
                intent.setAction("login_success");
                sendBroadcast(intent);
            } else {
                Intent intent2main = new Intent(PrivacyApplication.getApp(), HomeActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application
                // context, not this activity.
                intent2main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PrivacyApplication.getApp().startActivity(intent2main);
            }
            LoginActivity.this.finish();
        } else {
            ToastUtils.showLong(PrivacyApplication.getApp(), message);
            binding.tvErr.setText(message);
            binding.tvErr.setVisibility(View.VISIBLE);
            // Login errors stay visible for 2000 ms, twice as long as the input errors.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.tvErr.setVisibility(View.INVISIBLE);
                }
            }, 2000);
        }
    }

    @Override
    public void onVerifyCodeResult(boolean success) {
        if (!success) {
            ToastUtils.showLong(PrivacyApplication.getApp(), "验证码发送失败");
        } else {
            ToastUtils.showLong(PrivacyApplication.getApp(), "验证码发送成功");
        }
    }

    /**
     * Builds the document URL for the given key and opens it in a web page; "user-agree" gets the
     * user agreement title and every other key gets the privacy title.
     */
    public final void showAgreement(String agree) {
        PrivacyPolicyHelper helper = new PrivacyPolicyHelper();
        String url = helper.buildPolicyUrl(this, agree);
        String title = "user-agree".equals(agree) ? "用户协议" : "隐私协议";
        WebPageLauncher.open(this, url, title);
    }
}
