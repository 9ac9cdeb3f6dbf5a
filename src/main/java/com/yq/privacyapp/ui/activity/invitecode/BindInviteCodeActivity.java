/*
 * Screen for binding a friend's invite code. initView wires the close button, a link to the
 * invite-friends page and the submit button. initData swaps the input for the invite prompt once
 * the app has been installed for more than ten days. A submit sends the typed code through
 * BindInvitePresenter, which answers in onBindResult: result 1 toasts success and closes the
 * screen, and anything else toasts failure.
 */
package com.yq.privacyapp.ui.activity.invitecode;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.activitycenter.InviteFriendAndGetVipActivity;

import java.util.HashMap;

import base.BaseActivity;
import app.clicks.DebouncedClickListener;
import app.binding.InviteCodeDialogBinding;
import invite.BindInvitePresenter;
import invite.BindInviteView;
import mvp.BasePresenter;
import prefs.PreferenceUtils;
import app.ui.ToastUtils;

public class BindInviteCodeActivity extends BaseActivity implements BindInviteView {

    public InviteCodeDialogBinding binding;
    public BindInvitePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindinvitecode;
    }

    @Override
    public void initView(View view) {
        binding = InviteCodeDialogBinding.bind(view);

        binding.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.inviteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), InviteFriendAndGetVipActivity.class);
                startActivity(intent);
            }
        });

        binding.bindCodeText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View view) {
                submitInviteCode();
            }
        });
    }

    @Override
    public void initData() {
        // 安装超过 10 天：显示邀请入口与提示文案，隐藏邀请码输入
        long timed = Long.valueOf(PreferenceUtils.getString(this, "KEY_INSTALL_TIME"));
        // KEY_INSTALL_TIME holds epoch milliseconds as a string; the limit 10 * 24 * 3600 * 1000
        // is 864,000,000 ms, within int range. Example: an install 11 days ago gives 950,400,000,
        // which switches the layout.
        long interval = System.currentTimeMillis() - timed;
        if (interval > 10 * 24 * 3600 * 1000) {
            binding.inviteText.setVisibility(View.VISIBLE);
            binding.messageText.setVisibility(View.VISIBLE);
            binding.inviteCodeInput.setVisibility(View.GONE);
            binding.bindCodeText.setVisibility(View.GONE);
        }

    }

    public final void submitInviteCode() {
        // The text is sent as typed, with no trimming; only an empty field is rejected before any
        // request.
        String inviteCode = binding.inviteCodeInput.getText().toString();
        if (TextUtils.isEmpty(inviteCode)) {
            ToastUtils.showLong(this, "请输入好友邀请码");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The request carries the code under the field name invitationCode.
        params.put("invitationCode", inviteCode);

        // 请求绑定邀请码
        presenter.bindInviteCode(this, params);
    }

    @Override
    public void onBindResult(int result, String message) {
        // Only result 1 counts as success; message is not shown in either case.
        if (result == 1) {
            ToastUtils.showLong(this, "绑定成功");
            finish();
        } else {
            ToastUtils.showLong(this, "绑定失败");
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Created lazily; later calls return the same presenter.
        if (presenter == null) {
            presenter = new BindInvitePresenter();
        }
        return presenter;
    }

}
