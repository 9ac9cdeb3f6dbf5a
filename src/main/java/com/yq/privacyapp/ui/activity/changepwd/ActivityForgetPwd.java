/*
 * Resets the password by answering the stored first security question. initData shows the KEY_Q1
 * question in the question field, and the OK button calls submit. submit requires a non-empty
 * answer and new password, then passes password, question and answer to ForgetPwdPresenter. When
 * the presenter reports request code 1, onResponse copies the returned password, both questions
 * and both answers into preferences and closes the screen.
 */
package com.yq.privacyapp.ui.activity.changepwd;

import android.text.TextUtils;
import android.view.View;

import app.binding.ResetPwdBinding;
import app.ui.ToastUtils;

import base.BaseActivity;

import com.alibaba.fastjson.JSONObject;
import com.yq.privacyapp.luban.R;

import pwd.ForgetPwdPresenter;
import pwd.ForgetPwdView;

import mvp.BasePresenter;

import prefs.PreferenceUtils;

import java.util.HashMap;

public class ActivityForgetPwd extends BaseActivity implements ForgetPwdView {
    public ResetPwdBinding binding;

    public ForgetPwdPresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        if (presenter == null) {
            presenter = new ForgetPwdPresenter();
        }
        return presenter;
    }


    @Override
    public void onResponse(int requestCode, String paramString) {
        if (requestCode == 1) {
            // The response JSON carries the same five fields the change-password screen stores;
            // each is written under its matching KEY_ preference.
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
        return R.layout.activity_forgetpwd;
    }

    @Override
    public void initData() {
        showSecurityQuestion();
    }


    @Override
    public void initView(View view) {
        binding = ResetPwdBinding.bind(view);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    public final void showSecurityQuestion() {
        // The question comes from local preferences, so it shows whatever the last successful set,
        // change or reset response saved.
        binding.etQuestion1.setText(PreferenceUtils.get(this, "KEY_Q1"));
    }

    public final void submit() {

        // Only the answer and the new password are checked here; the question field is sent as
        // shown.
        if (TextUtils.isEmpty(binding.etAnswer1.getText().toString())) {
            ToastUtils.showLong(this, "信息不完整");
            return;
        }
        if (TextUtils.isEmpty(binding.etNewpwd.getText().toString())) {
            ToastUtils.showLong(this, "信息不完整");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("password", binding.etNewpwd.getText().toString());
        params.put("question1", binding.etQuestion1.getText().toString());
        params.put("answer1", binding.etAnswer1.getText().toString());
        presenter.resetPassword(this, params);
    }
}
