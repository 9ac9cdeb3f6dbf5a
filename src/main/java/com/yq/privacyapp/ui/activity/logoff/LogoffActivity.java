/*
 * Shows an account-cancellation screen: initView binds the layout and wires the close button and
 * the two agreement links, and initListeners wires the cancel button, which needs the agreement
 * checkbox checked before it shows a notice dialog. Confirming that dialog calls
 * presenter.requestLogin, and the result comes back through onLoginResult. On success that method
 * clears the stored fake login entry, downgrades any stored login record, broadcasts logout and
 * closes the screen.
 */
package com.yq.privacyapp.ui.activity.logoff;

import android.content.Intent;
import android.view.View;

import com.yq.privacyapp.entity.LoginEntity;
import com.yq.privacyapp.luban.R;

import app.account.LoginCallback;

import app.account.LoginPresenter;

import app.binding.PrivacyDialogBinding;

import app.dialog2.MessageDialog;

import app.privacy.PrivacyPolicyHelper;

import app.ui.ToastUtils;

import base.BaseActivity;

import web.WebPageLauncher;

import mvp.BasePresenter;

import prefs.PreferenceUtils;

import util.JsonUtil;

public class LogoffActivity extends BaseActivity implements LoginCallback {

    public PrivacyDialogBinding binding;
    public LoginPresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        // Created lazily, so repeated calls return the same presenter that the dialog's confirm
        // action uses later.
        if (presenter == null) {
            presenter = new LoginPresenter();
        }
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff;
    }

    @Override
    public void initView(View mainView) {
        // 初始化View
        binding = PrivacyDialogBinding.bind(mainView);
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogoffActivity.this.finish();
            }
        });

        binding.tvUserprotocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogoffActivity.this.showAgreement("user-agree");
            }
        });

        binding.tvPri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogoffActivity.this.showAgreement("private");
            }
        });
    }

    @Override
    public void initListeners() {
        // Relies on binding having been set in initView before this runs.
        binding.tvLogoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the checkbox only a toast is shown and no dialog opens.
                if (!binding.tvPro1.isChecked()) {
                    ToastUtils.showLong(LogoffActivity.this, "请同意隐私和用户协议");
                } else {
                    MessageDialog dialog = new MessageDialog(LogoffActivity.this);
                    // The dialog is shown first, then its texts and confirm action are set.
                    dialog.show();
                    dialog.setTexts("注销提示", "注销需要提前申请并审核", "我知道了");
                    dialog.setConfirmAction(new Runnable() {
                        @Override
                        public void run() {
                            // This activity is the callback, so the result arrives in
                            // onLoginResult.
                            presenter.requestLogin(LogoffActivity.this);
                        }
                    });
                }
            }
        });
    }

    public final void showAgreement(String agree) {
        PrivacyPolicyHelper helper = new PrivacyPolicyHelper();
        String url = helper.buildPolicyUrl(this, agree);
        String title = "user-agree".equals(agree) ? "用户协议" : "隐私协议";
        WebPageLauncher.open(this, url, title);
    }

    /**
     * Nothing is done unless the success flag is set.
     */
    @Override
    public void onLoginResult(boolean success) {
        if (!success) {
            return;
        }
        ToastUtils.showLong(LogoffActivity.this, "注销成功");
        // The fake login entry is overwritten with an empty string rather than removed.
        PreferenceUtils.put(this, "KEY_FAKELOGIN_INFO", "");
        // A stored login JSON is rewritten with status 0 and an empty vipTime, not removed.
        if (PreferenceUtils.hasLoginInfo(this)) {
            LoginEntity entity = JsonUtil.fromJson(PreferenceUtils.get(this, "KEY_LOGIN_INFO"), LoginEntity.class);
            entity.setStatus(0);
            entity.setVipTime("");
            // 更新用户信息
            PreferenceUtils.put(this, "KEY_LOGIN_INFO", JsonUtil.toJson(entity));
        }
        // The logout broadcast is sent only after the stored entries are rewritten, and the screen
        // finishes right after.
        Intent intent = new Intent();
        intent.setAction("logout");
        sendBroadcast(intent);

        LogoffActivity.this.finish();
    }


}
