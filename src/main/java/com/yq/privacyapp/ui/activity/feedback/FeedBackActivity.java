/*
 * Collects feedback text and sends it through FeedbackPresenter, which reports back through
 * onSubmitResult. The submit button follows the input: it is enabled only while the text is
 * non-empty. A tap passes the current text to the presenter, with this activity as the view. A
 * result code of 1 shows success and closes the screen.
 */
package com.yq.privacyapp.ui.activity.feedback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.yq.privacyapp.luban.R;

import base.BaseActivity;
import app.binding.FeedbackBinding2;
import feedback.FeedbackPresenter;
import feedback.FeedBackView;
import mvp.BasePresenter;
import app.ui.ToastUtils;
import session.SessionManager;

/**
 * 反馈
 */
public class FeedBackActivity extends BaseActivity implements FeedBackView {
    public FeedbackBinding2 binding;
    public FeedbackPresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        // The presenter is created once and cached, so the base class and submitFeedbackContent
        // work with the same object.
        if (presenter == null) {
            presenter = new FeedbackPresenter();
        }
        return presenter;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        binding = FeedbackBinding2.bind(view);
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFeedbackContent();
            }
        });
        binding.feedbackInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // TextUtils.isEmpty checks only the length, so text made only of spaces still
                // enables the button.
                binding.submitButton.setEnabled(!TextUtils.isEmpty(content));
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public final void submitFeedbackContent() {
        String content = binding.feedbackInput.getText().toString();
        // The presenter field is assigned only in createPresenter, so this call relies on
        // createPresenter having run before the button is tapped.
        presenter.submitFeedback(this, content);
    }

    @Override
    public void onSubmitResult(int code) {
        if (code == 1) {
            ToastUtils.showLong(this, "提交成功");
            finish();
        } else {
            ToastUtils.showLong(this, "提交失败");
            // Any code other than 1 arrives here and is passed unchanged to
            // SessionManager.forceLogout after the failure toast.
            SessionManager.forceLogout(code);
        }
    }

}
