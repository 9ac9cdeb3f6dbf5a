/*
 * Manages the stored passcode. initData reads KEY_UNLOCK_PWD and, when it is empty, hides the
 * change and clear options and shows only set. Each option opens PwdVerifyOldActivity for a
 * result, with its own request code and extras. onActivityResult closes this page when any of the
 * three returns RESULT_OK.
 */
package com.yq.privacyapp.ui.activity.camouflage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.binding.PasswordSettingsBinding;

import base.BaseActivity;

import com.yq.privacyapp.luban.R;

import prefs.PreferenceUtils;

import app.ui.ClickThrottle;

/**
 * 管理密码
 */
public class PwdManageActivity extends BaseActivity {

    public PasswordSettingsBinding binding;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1000 is change, 1001 is clear and 1002 is set. A cancelled or other result
        // keeps this page open so another option can be chosen.
        if(requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            finish();
        }

        if(requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            finish();
        }

        if(requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pwdmanage;
    }

    @Override
    public void initData() {
        // An empty or missing stored code switches to set-only mode. Otherwise each option keeps
        // the visibility the layout gives it.
        if(TextUtils.isEmpty(
                PreferenceUtils.getString(this, "KEY_UNLOCK_PWD"))) {
            binding.tvChangepwd.setVisibility(View.GONE);
            binding.tvClearpwd.setVisibility(View.GONE);
            binding.tvSetpwd.setVisibility(View.VISIBLE);
        }

        //删除密码
        binding.tvClearpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickThrottle.isRapidClick())
                    return;

                Intent intent = new Intent(PwdManageActivity.this, PwdVerifyOldActivity.class);
                // All three options open PwdVerifyOldActivity and differ only in extras and
                // request code: clear passes KEY_CLEAR_PWD true, while change passes no extras.
                intent.putExtra("KEY_CLEAR_PWD", true);
                startActivityForResult(intent, 1001);
            }
        });

        //修改密码
        binding.tvChangepwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickThrottle.isRapidClick())
                    return;

                Intent intent = new Intent(PwdManageActivity.this, PwdVerifyOldActivity.class);
                startActivityForResult(intent, 1000);
            }
        });

        //设置密码
        binding.tvSetpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickThrottle.isRapidClick())
                    return;

                Intent intent = new Intent(PwdManageActivity.this, PwdVerifyOldActivity.class);
                // KEY_VERIFYOLDPWD false is sent only by the set option, which is the one shown
                // when no code is stored.
                intent.putExtra("KEY_VERIFYOLDPWD", false);
                startActivityForResult(intent, 1002);
            }
        });
    }

    @Override
    public void initView(View view) {
        binding = PasswordSettingsBinding.bind(view);

        //返回键
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
