/*
 * Settings screen that mirrors five on/off preferences into switches, lets a logged-in user log
 * out, and links to the account-deletion screen. Each switch is stored as the string "1" or "0"
 * under its own key: initListeners reads the stored values into the switches, and the listeners
 * attached in initView write every toggle back. Logging out goes through a debounced click, then a
 * confirm dialog, then clearing the stored login state, then a broadcast with action "logout".
 * onResume and a successful onLoginResult both call updateVipEntry, so the logout entry always
 * matches the current login state.
 */
package com.yq.privacyapp.ui.activity.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import base.BaseActivity;

import com.yq.privacyapp.entity.LoginEntity;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.yq.privacyapp.ui.activity.logoff.LogoffActivity;

import app.account.LoginCallback;
import app.account.LoginPresenter;
import app.binding.SettingsBinding2;
import app.clicks.DebouncedClickListener;
import app.dialog2.ConfirmDialog;
import app.ui.ToastUtils;

import mvp.BasePresenter;

import prefs.PreferenceUtils;

import util.JsonUtil;

public class SettingActivity extends BaseActivity implements LoginCallback {

    public SettingsBinding2 binding;
    public LoginPresenter presenter;

    /**
     * Sets entry visibility from the stored login state. The logout entry is shown only for a
     * logged-in user, while the account-deletion entry is shown in every case.
     */
    public final void updateVipEntry() {
        if (PreferenceUtils.isLoggedIn(this)) {
            // 已登录用户显示退出登录入口
            binding.logoutText.setVisibility(View.VISIBLE);
        } else {
            // 未登录用户不显示退出登录入口
            binding.logoutText.setVisibility(View.GONE);

            if (HomeActivity.globalPriceWrap != null && HomeActivity.globalPriceWrap.getData() != null) {
                int loginSwitch = HomeActivity.globalPriceWrap.getData().loginEntrySwitch;
                // 无论开关状态如何，未登录用户都不显示
            }
        }
        

        binding.logoffText.setVisibility(View.VISIBLE);
    }

    @Override
    public BasePresenter createPresenter() {
        // Created once and reused, so repeated calls return the same LoginPresenter that delivers
        // onLoginResult to this activity.
        if (presenter == null) {
            presenter = new LoginPresenter();
        }
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Uses binding, so initView must already have run. Each value maps to a switch state: null,
     * empty or "0" gives unchecked, and any other string, such as "1" or "yes", gives checked.
     */
    @Override
    public void initListeners() {
        // 加载设置
        String openBackservice = PreferenceUtils.getString(this,"KEY_OPEN_BACKSERVICE");
        if(TextUtils.isEmpty(openBackservice) || openBackservice.equals("0")){
            binding.backgroundServiceSwitch.setChecked(false);
        }else{
            binding.backgroundServiceSwitch.setChecked(true);
        }

        String showPrompt = PreferenceUtils.getString(this,"KEY_SHOW_PROMPT");
        if(TextUtils.isEmpty(showPrompt) || showPrompt.equals("0")){
            binding.showPromptSwitch.setChecked(false);
        }else{
            binding.showPromptSwitch.setChecked(true);
        }

        String openUpdate = PreferenceUtils.getString(this,"KEY_SHOW_UPDATE_DIALOG");
        if(TextUtils.isEmpty(openUpdate) || openUpdate.equals("0")){
            binding.updatePromptSwitch.setChecked(false);
        }else{
            binding.updatePromptSwitch.setChecked(true);
        }

        // 加载个性化推荐设置
        String personalRecommend = PreferenceUtils.getString(this,"KEY_PERSONAL_RECOMMEND");
        if(TextUtils.isEmpty(personalRecommend) || personalRecommend.equals("0")){
            binding.personalRecommendSwitch.setChecked(false);
        }else{
            binding.personalRecommendSwitch.setChecked(true);
        }

        // 加载个性化广告设置
        String personalAdRecommend = PreferenceUtils.getString(this,"KEY_PERSONAL_AD_RECOMMEND");
        if(TextUtils.isEmpty(personalAdRecommend) || personalAdRecommend.equals("0")){
            binding.personalAdSwitch.setChecked(false);
        }else{
            binding.personalAdSwitch.setChecked(true);
        }
    }

    @Override
    public void initView(View  view) {
        // Every view reference below, and in the other methods, goes through this binding.
        binding = SettingsBinding2.bind(view);

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.logoffText.setOnClickListener(v -> openLogoff());

        binding.backgroundServiceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Toggling writes immediately. There is no save step, and the value read back in
            // initListeners is exactly "1" or "0".
            PreferenceUtils.putString(buttonView.getContext(), "KEY_OPEN_BACKSERVICE", isChecked ? "1":"0");
        });

        binding.showPromptSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PreferenceUtils.putString(buttonView.getContext(), "KEY_SHOW_PROMPT", isChecked ? "1":"0");
        });

        binding.updatePromptSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PreferenceUtils.putString(buttonView.getContext(), "KEY_SHOW_UPDATE_DIALOG", isChecked ? "1":"0");
        });

        // 个性化推荐开关监听
        binding.personalRecommendSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PreferenceUtils.putString(buttonView.getContext(), "KEY_PERSONAL_RECOMMEND", isChecked ? "1":"0");
        });

        // 个性化广告开关监听
        binding.personalAdSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PreferenceUtils.putString(buttonView.getContext(), "KEY_PERSONAL_AD_RECOMMEND", isChecked ? "1":"0");
        });

        // 退出登录按钮点击
        binding.logoutText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                showLogoutConfirm();
            }
        });
    }
    /**
     * Opens the account-deletion screen on top of this one. When it returns, onResume re-evaluates
     * the logout entry.
     */
    public final void openLogoff(){
        Intent intent = new Intent(this, LogoffActivity.class);
        startActivity(intent);
    }
    // 显示退出登录确认对话框
    public final void showLogoutConfirm() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("确定要退出吗？");
        dialog.setTitle("提示");
        dialog.setButtonTexts("取消","确认");
        dialog.setConfirmAction(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong(SettingActivity.this,"成功退出");

                // Clears the fake-login record first, whether or not a real login record exists.
                PreferenceUtils.putString(SettingActivity.this, "KEY_FAKELOGIN_INFO", "");
                // 更新本地登录信息的状态
                if (PreferenceUtils.hasLoginInfo(SettingActivity.this)) {
                    // 转换本地存储的登录信息
                    String localLoginInfo =  PreferenceUtils.getString(SettingActivity.this,"KEY_LOGIN_INFO");
                    // Rebuilds the stored login entity from JSON so that only status and VIP time
                    // change. Every other stored field is written back as it was.
                    LoginEntity loginEntity = JsonUtil.fromJson(localLoginInfo, LoginEntity.class);

                    // 清除状态和会员时间
                    loginEntity.setStatus(0);
                    loginEntity.setVipTime("");

                    // 更新本地存储
                    PreferenceUtils.putString(SettingActivity.this, "KEY_LOGIN_INFO", JsonUtil.toJson(loginEntity));
                }

                // 提交登录状态变化
                Intent mIntent = new Intent();
                // Other screens learn of the logout through this action string. Any receiver
                // registered for "logout" gets it, and the screen then closes.
                mIntent.setAction("logout");
                sendBroadcast(mIntent);
                finish();
            }
        });
        dialog.showDialog();
    }

    @Override
    public void onLoginResult(boolean success) {
        if (success) {
            ToastUtils.showLong(this, "注销成功");

            PreferenceUtils.putString(this, "KEY_FAKELOGIN_INFO", "");
            // 更新UI显示
            updateVipEntry();

            // 发送广播通知其他界面更新状态
            Intent intent = new Intent();
            intent.setAction("logout");
            sendBroadcast(intent);
        } else {
            ToastUtils.showLong(this, "注销失败");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 检查登录状态，更新UI
        updateVipEntry();
    }

}
