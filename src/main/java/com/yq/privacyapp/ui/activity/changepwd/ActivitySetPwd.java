/*
 * Sets the first password and a security question on one screen. A six-cell PIN pad, driven by
 * pinIndex as on the change-password screen, collects the digits. Two question fields each open a
 * QuestionPopup listing five fixed questions, while a drawable-level animation flips their arrow
 * icons. The save button validates the PIN, question1 and answer1 and passes them to
 * SetPwdPresenter, and onResponse with code 1 stores the returned values and closes. System back
 * is swallowed, so the screen can only be left by a successful save or by the back icon.
 */
package com.yq.privacyapp.ui.activity.changepwd;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import app.binding.SecurityQuestionBinding;
import app.dialog.QuestionPopup;
import app.tracking.EventReporter;
import app.ui.ClickThrottle;
import app.ui.ToastUtils;

import base.BaseActivity;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.alibaba.fastjson.JSONObject;
import com.yq.privacyapp.luban.R;

import pwd.SetPwdPresenter;
import pwd.SetPwdView;

import mvp.BasePresenter;

import prefs.PreferenceUtils;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivitySetPwd extends BaseActivity implements SetPwdView {

    /**
     * Number of filled PIN cells, 0 to 6, and the index of the next cell to fill.
     */
    public int pinIndex = 0;
    public SecurityQuestionBinding binding;
    public CheckedTextView[] pinViews;

    /**
     * Empty override, so the system back action cannot leave this screen; ivBack still calls
     * finish.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    public SetPwdPresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        if (presenter == null) {
            presenter = new SetPwdPresenter();
        }
        return presenter;
    }

    @Override
    public void onResponse(int requestCode, String paramString) {
        // Unlike the other password screens, only question1 and answer1 are stored; nothing is
        // written for a second question.
        if (requestCode == 1) {
            JSONObject jo = JSONObject.parseObject(paramString);
            PreferenceUtils.put(this, "KEY_PWD", jo.getString("password"));
            PreferenceUtils.put(this, "KEY_Q1", jo.getString("question1"));
            PreferenceUtils.put(this, "KEY_A1", jo.getString("answer1"));
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setpwd;
    }

    @Override
    public void initData() {
        // initData uses binding, so initView must have run first.
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clicks that ClickThrottle reports as rapid are skipped, so one tap cannot start
                // two saves.
                if (ClickThrottle.isRapidClick()) {
                    return;
                }

                savePassword();
                // The click is reported after savePassword returns, including when validation
                // fails and only a toast is shown.
                EventReporter.trackClick(ActivitySetPwd.this, "mm-bc");
            }
        });
    }

    /**
     * Each question field gets its own arrow drawable so their levels animate independently.
     */
    public Drawable question1Arrow, question2Arrow;

    /**
     * Holds the animation most recently started by animateArrow.
     */
    public ObjectAnimator animator = null;

    // Rotates the arrow by animating the drawable level between 0 and 10000
    public final void animateArrow(View view, boolean up) {
        // Opening animates the level from 0 to 10000 and closing from 10000 back to 0; 10000 is
        // the top of a drawable's level range.
        int fromLevel = up ? 0 : 10000;
        int toLevel = up ? 10000 : 0;

        if (view == binding.question1) {
            animator = ObjectAnimator.ofInt(question1Arrow, "level", fromLevel, toLevel);
        }
        if (view == binding.question2) {
            animator = ObjectAnimator.ofInt(question2Arrow, "level", fromLevel, toLevel);
        }
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.start();
    }

    public List<String> questionOptions = new ArrayList<>();

    public final Drawable createArrowDrawable() {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.arrow_down_up);
        if (drawable != null) {
            // wrap followed by mutate gives each returned drawable its own state, so changing one
            // arrow's level leaves the other unchanged.
            drawable = DrawableCompat.wrap(drawable).mutate();
        }
        return drawable;
    }

    /**
     * The arrow turns up when the popup opens and turns back in onDismiss; the same view decides
     * which field receives the picked question.
     */
    public final void showDropdown(View view) {
        animateArrow(view, true);
        QuestionPopup bottomSheet = new QuestionPopup();
        if (view == binding.question1) {
            bottomSheet.show(this, binding.question1);
            bottomSheet.setQuestions(questionOptions);
        }
        if (view == binding.question2) {
            bottomSheet.show(this, binding.question2);
            bottomSheet.setQuestions(questionOptions);
        }
        bottomSheet.setListener(new QuestionPopup.QuestionListener() {
            @Override
            public void onClick(int pos) {
                if (view == binding.question1) {
                    // pos indexes questionOptions, so the popup must list those same entries in
                    // the same order.
                    binding.question1.setText(questionOptions.get(pos));
                }
                if (view == binding.question2) {
                    binding.question2.setText(questionOptions.get(pos));
                }
            }

            @Override
            public void onDismiss() {
                animateArrow(view, false);
            }
        });
    }

    @Override
    public void initView(View view) {
        binding = SecurityQuestionBinding.bind(view);

        pinViews = new CheckedTextView[6];
        pinViews[0] = binding.option1;
        pinViews[1] = binding.option2;
        pinViews[2] = binding.option3;
        pinViews[3] = binding.option4;
        pinViews[4] = binding.option5;
        pinViews[5] = binding.option6;

        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                String text = tv.getText().toString();
                // Same rules as the change-password pad: a label-matched delete, and digits
                // dropped once six are entered. No watcher is attached here, so entry completes
                // only when save is pressed.
                if (text.equals("删除")) {
                    if (pinIndex <= 0) {
                        return;
                    }
                    pinViews[pinIndex - 1].setText("");
                    pinViews[pinIndex - 1].setChecked(false);
                    pinIndex--;
                    return;
                }
                if (pinIndex > 5) {
                    return;
                }
                int i = pinIndex;
                pinIndex++;
                pinViews[i].setText(text);
                pinViews[i].setChecked(true);
            }
        };
        binding.digit1.setOnClickListener(l);
        binding.digit2.setOnClickListener(l);
        binding.digit3.setOnClickListener(l);
        binding.digit4.setOnClickListener(l);
        binding.digit5.setOnClickListener(l);
        binding.digit6.setOnClickListener(l);
        binding.digit7.setOnClickListener(l);
        binding.digit8.setOnClickListener(l);
        binding.digit9.setOnClickListener(l);
        binding.digit0.setOnClickListener(l);
        binding.deleteButton.setOnClickListener(l);


        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.trackClick(ActivitySetPwd.this, "mm-fh");
                finish();

            }
        });


        question1Arrow = createArrowDrawable();
        question2Arrow = createArrowDrawable();
        binding.ivQuestion1.setImageDrawable(question1Arrow);
        binding.ivQuestion2.setImageDrawable(question2Arrow);

        // The five options shared by both question dropdowns; the picked text is stored and sent
        // verbatim.
        questionOptions.add("您的小学学校名称");
        questionOptions.add("您的初中学校名称");
        questionOptions.add("您的高中学校名称");
        questionOptions.add("您的父亲名字");
        questionOptions.add("你最好的朋友");


        binding.question1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDropdown(view);
            }
        });
        binding.question2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDropdown(view);
            }
        });
    }


    public final void savePassword() {
        StringBuilder sb = new StringBuilder();
        sb.append(binding.option1.getText()).append(binding.option2.getText()).append(binding.option3.getText()).append(binding.option4.getText()).append(binding.option5.getText()).append(binding.option6.getText());
        // Six one-digit cells make a full PIN, so any empty cell leaves the length under 6.
        if (sb.length() < 6) {
            ToastUtils.showLong(this, "请输入6位密码");
            return;
        }
        // The second question field is neither required nor sent.
        if (TextUtils.isEmpty(binding.question1.getText().toString()) || TextUtils.isEmpty(binding.answer1.getText().toString())) {
            ToastUtils.showLong(this, "请设置密保");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("password", sb.toString());
        params.put("question1", binding.question1.getText().toString());
        params.put("answer1", binding.answer1.getText().toString());
        // Nothing is stored locally here; preferences change only when onResponse receives code 1.
        presenter.setPassword(this, params);
    }
}
