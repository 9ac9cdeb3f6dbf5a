/*
 * Drives a six-digit on-screen PIN pad that first checks the current password and then submits a
 * new one through ChangePwdPresenter. Each digit click fills the next of six cells, tracked by
 * pinIndex, and a TextWatcher on the sixth cell fires when the last digit lands. In change mode
 * that watcher compares the digits with the stored KEY_PWD. On a match, showSetPwdMode swaps in a
 * second watcher whose completion sends the new password. onResponse with request code 1 then
 * stores the returned password, questions and answers and closes the screen.
 */
package com.yq.privacyapp.ui.activity.changepwd;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import app.binding.CheckedFilterBinding;
import app.ui.ToastUtils;

import base.BaseActivity;

import com.alibaba.fastjson.JSONObject;
import com.yq.privacyapp.luban.R;

import pwd.ChangePwdPresenter;
import pwd.ChangePwdView;

import mvp.BasePresenter;

import prefs.PreferenceUtils;

import util.LoadingManager;

import java.util.HashMap;

public class ActivityChangePwd extends BaseActivity implements ChangePwdView {
    public String intentFlag;
    public CheckedFilterBinding binding;
    /**
     * Number of filled cells, from 0 to 6; it is also the index of the next cell to fill.
     */
    public int pinIndex = 0;
    public String inputPassword;
    /**
     * Kept so showSetPwdMode can detach exactly this watcher before adding its own.
     */
    public TextWatcher oldPwdWatcher;

    public CheckedTextView[] pinViews;

    public ChangePwdPresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        if (presenter == null) {
            presenter = new ChangePwdPresenter();
        }
        return presenter;
    }

    @Override
    public void onResponse(int requestCode, String paramString) {
        // Only request code 1 is handled; any other code leaves the screen open and preferences
        // untouched.
        if (requestCode == 1) {
            JSONObject jo = JSONObject.parseObject(paramString);
            PreferenceUtils.put(this, "KEY_PWD", jo.getString("password"));
            PreferenceUtils.put(this, "KEY_Q1", jo.getString("question1"));
            PreferenceUtils.put(this, "KEY_Q2", jo.getString("question2"));
            PreferenceUtils.put(this, "KEY_A1", jo.getString("answer1"));
            PreferenceUtils.put(this, "KEY_A2", jo.getString("answer2"));
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_changepwd;
    }

    @Override
    public void initData() {
        intentFlag = getIntent().getStringExtra("KEY_INTENT_FLAG");
        // Only the VALUE_CHANGEPWD flag attaches the old-password watcher; with any other flag the
        // pad fills cells but nothing reacts when the sixth is entered. The extra is dereferenced
        // directly, so callers must supply it.
        if (intentFlag.equals("VALUE_CHANGEPWD")) {
            showOldPwdInput();
        }
    }


    @Override
    public void initView(View view) {
        binding = CheckedFilterBinding.bind(view);

        pinViews = new CheckedTextView[6];
        pinViews[0] = binding.ctv1;
        pinViews[1] = binding.ctv2;
        pinViews[2] = binding.ctv3;
        pinViews[3] = binding.ctv4;
        pinViews[4] = binding.ctv5;
        pinViews[5] = binding.ctv6;

        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                String text = tv.getText().toString();
                // The delete key is told apart from digits by its label text, so the label must
                // stay exactly this string. Example: with three cells filled, pinIndex is 3;
                // delete clears cell index 2 and leaves pinIndex at 2.
                if (text.equals("删除")) {
                    if (pinIndex <= 0) {
                        return;
                    }
                    pinViews[pinIndex - 1].setText("");
                    pinViews[pinIndex - 1].setChecked(false);
                    pinIndex--;
                    return;
                }
                // pinIndex 6 means all cells are full, so further digits are dropped.
                if (pinIndex > 5) {
                    return;
                }
                int i = pinIndex;
                // pinIndex is advanced before setText because setText on the sixth cell
                // synchronously runs the watcher, which may clear the cells; the setChecked(true)
                // below still runs on that cell after the watcher returns.
                pinIndex++;
                pinViews[i].setText(text);
                pinViews[i].setChecked(true);
            }
        };
        binding.tv1.setOnClickListener(l);
        binding.tv2.setOnClickListener(l);
        binding.tv3.setOnClickListener(l);
        binding.tv4.setOnClickListener(l);
        binding.tv5.setOnClickListener(l);
        binding.tv6.setOnClickListener(l);
        binding.tv7.setOnClickListener(l);
        binding.tv8.setOnClickListener(l);
        binding.tv9.setOnClickListener(l);
        binding.tv0.setOnClickListener(l);
        binding.tvDel.setOnClickListener(l);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityChangePwd.this.finish();
            }
        });
    }


    public final void showOldPwdInput() {
        binding.tvTitle.setText("请输入旧密码");
        binding.ivBack.setVisibility(View.VISIBLE);

        oldPwdWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sss = s.toString();
                // Clearing the cells sets the sixth cell to empty, which re-enters this watcher;
                // empty text is ignored, so only a newly entered sixth digit triggers
                // verification.
                if (TextUtils.isEmpty(sss)) {
                    return;
                }

                verifyPassword(new Runnable() {
                    @Override
                    public void run() {
                        showSetPwdMode();
                    }
                });
            }
        };
        binding.ctv6.addTextChangedListener(oldPwdWatcher);
    }


    public final void showSetPwdMode() {
        binding.tvTitle.setText("设置密码");
        binding.ivBack.setVisibility(View.VISIBLE);
        // The old watcher is removed before clearing and the new one is added after, so wiping the
        // cells can neither re-run verification nor start a save.
        binding.ctv6.removeTextChangedListener(oldPwdWatcher);

        for (int i = 0; i < pinViews.length; i++) {
            pinViews[i].setText("");
            pinViews[i].setChecked(false);
        }
        // Deferred by 50 ms because this runs inside the digit click, whose setChecked(true) on
        // the sixth cell executes after the watcher returns and would otherwise leave that cell
        // checked.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.ctv6.setChecked(false);
            }
        }, 50);
        pinIndex = 0;

        binding.ctv6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (TextUtils.isEmpty(s)) {
                    return;
                }

                savePassword();
            }
        });
    }

    public final void savePassword() {

        StringBuilder sb = new StringBuilder();
        sb.append(binding.ctv1.getText()).append(binding.ctv2.getText()).append(binding.ctv3.getText()).append(binding.ctv4.getText()).append(binding.ctv5.getText()).append(binding.ctv6.getText());
        // Each cell holds one digit, so a length below 6 means a cell is still empty.
        if (sb.length() < 6) {
            ToastUtils.showLong(this, "请输入6位密码");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("password", sb.toString());
        // Only the password is sent; the stored questions and answers are refreshed from the
        // response in onResponse.
        presenter.changePassword(this, params);

        inputPassword = sb.toString();
    }

    public final void verifyPassword(Runnable r) {
        // The loading indicator is shown and dismissed within this same synchronous call, because
        // the check reads local preferences instead of waiting on a request.
        LoadingManager.getInstance().show(this);

        StringBuilder sb = new StringBuilder();
        sb.append(binding.ctv1.getText()).append(binding.ctv2.getText()).append(binding.ctv3.getText()).append(binding.ctv4.getText()).append(binding.ctv5.getText()).append(binding.ctv6.getText());

        String origin_password = PreferenceUtils.get(this, "KEY_PWD");

        // Compares the six concatenated cells with the stored KEY_PWD; for example, cells
        // 1,2,3,4,5,6 give "123456".
        if (!sb.toString().equals(origin_password)) {
            ToastUtils.showLong(this, "密码错误");
            // 清空输入框
            for (int i = 0; i < pinViews.length; i++) {
                pinViews[i].setText("");
                pinViews[i].setChecked(false);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.ctv6.setChecked(false);
                    // pinIndex is reset inside the deferred runnable together with the uncheck,
                    // after the click handler has finished with the sixth cell.
                    pinIndex = 0;
                }
            }, 50);
        } else {
            // Callers in this class always pass a runnable; with null, a match simply closes the
            // screen.
            if (r == null) {
                finish();
            } else {
                r.run();
            }
        }

        LoadingManager.getInstance().dismiss();
    }
}
