/*
 * Invite screen: shows the user's invite code, lists invite rows and lets each row's reward be
 * claimed. initView binds the layout and fixes margins and underlines once the header image is
 * measured. initData, which relies on that binding, wires the listeners, fills the code from the
 * stored login JSON and requests the list. onInviteListResult hands the rows to the adapter. A tap
 * on a row's obtain button runs obtainVip, then onObtainVipResult, then refreshUserInfo, then
 * onUserInfoResult, which rewrites the stored login and broadcasts refresh_user. Back and close
 * both open an exit dialog whose cancel action triggers sharing.
 */
package com.yq.privacyapp.ui.activity.activitycenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseActivity;
import contract.InvitePresenter;
import contract.InviteView;
import app.binding.InviteRulesBinding;
import util.JsonUtil;
import app.clicks.DebouncedClickListener;
import mvp.BasePresenter;
import app.dialog.InviteExitDialog;
import prefs.PreferenceUtils;
import wechat.WxShareHelper;
import app.ui.ScreenUtils;
import app.ui.ToastUtils;

import com.yq.privacyapp.entity.InviteFriendInfoEntity;
import com.yq.privacyapp.entity.LoginEntity;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.adapter.InviteFriendVipAdapter;

import java.util.HashMap;

public class InviteFriendAndGetVipActivity extends BaseActivity implements InviteView {

    public InviteRulesBinding binding;

    public InviteFriendVipAdapter adapter;
    /**
     * -1 means no obtain request has been sent; obtainVip stores the tapped row here so
     * onObtainVipResult can update that row.
     */
    public int pendingPosition = -1;

    /**
     * Null until onInviteListResult parses the list; the adapter's rows come from its list, so
     * adapter positions index it directly.
     */
    public InviteFriendInfoEntity inviteInfo;

    public InvitePresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        // Created once, so repeated calls return the same instance this field holds.
        if (presenter == null) presenter = new InvitePresenter();
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitefriendandgetvip;
    }

    @Override
    public void initData() {
        // Replaces the finish-only listener set in initView, so close now asks for confirmation
        // first.
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        // Shares a web page through WxShareHelper; the exit dialog's cancel action also reaches
        // this through performClick.
        binding.ivVipSlogan.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View view) {
                WxShareHelper.shareWebPage(InviteFriendAndGetVipActivity.this);
            }
        });

        LoginEntity login = null;
        // Login JSON is read only when PreferenceUtils reports a login, and the code is shown only
        // if that JSON parses.
        if (PreferenceUtils.isLoggedIn(this)) {
            String loginValue = PreferenceUtils.getString(this, "KEY_LOGIN_INFO");
            login = JsonUtil.fromJson(loginValue, LoginEntity.class);
        }

        if (login != null) binding.tvInvitecodecontent.setText(login.getInvitationCode());

        binding.tvInvitecodecontent.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View view) {
                String clip = binding.tvInvitecodecontent.getText().toString();
                // Empty text means no code was loaded, so nothing is copied.
                if (TextUtils.isEmpty(clip)) return;

                ClipboardManager clipboard = (ClipboardManager) InviteFriendAndGetVipActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("invitecode", binding.tvInvitecodecontent.getText().toString());
                clipboard.setPrimaryClip(clipData);
                ToastUtils.showLong(view.getContext(), "");
            }
        });

        // Horizontal list of invite rows; each row's obtain button calls obtainVip with its
        // adapter position.
        LinearLayoutManager priceLayoutManager = new LinearLayoutManager(this);
        priceLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(priceLayoutManager);

        adapter = new InviteFriendVipAdapter();
        binding.recyclerView.setAdapter(adapter);

        adapter.setCallback(new InviteFriendVipAdapter.Callback() {
            @Override
            public void onClickObtainBtn(int position) {
                obtainVip(position);
            }
        });

        HashMap<String, Object> typeParams = new HashMap<>();
        typeParams.put("page", 1);
        // Requests up to 100 rows in a single call; only page 1 is ever requested.
        typeParams.put("limit", 100);
        presenter.loadInviteList(this, typeParams);
    }

    @Override
    public void initView(View view) {

        binding = InviteRulesBinding.bind(view);

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InviteFriendAndGetVipActivity.this.finish();
            }
        });

        // Waits until iv1 has a measured height, then detaches so the adjustments run only once.
        binding.iv1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(binding.iv1.getHeight() != 0) {
                    binding.iv1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    {
                        ConstraintLayout.MarginLayoutParams params = (ConstraintLayout.LayoutParams)binding.scroll.getLayoutParams();
                        // Pulls the scroll area up so it overlaps iv1's bottom by 30 dp; for
                        // example, a 600 px iv1 with 30 dp = 90 px gives a top margin of 510.
                        params.topMargin = binding.iv1.getHeight() - ScreenUtils.dp2px(binding.iv1.getContext(), 30);
                        binding.scroll.setLayoutParams(params);
                    }
                    {
                        ConstraintLayout.MarginLayoutParams params = (ConstraintLayout.LayoutParams)binding.iv2.getLayoutParams();
                        // A negative 15 dp margin lifts iv2 so it overlaps the view above it.
                        params.topMargin = - ScreenUtils.dp2px(binding.iv2.getContext(), 15);
                        binding.iv2.setLayoutParams(params);
                    }

                    // 设置三个红色分割线的宽高
                    {
                        // Each label gets its own drawable, bounded to that label's measured width
                        // and 8 dp tall and drawn below its text; setCompoundDrawables uses these
                        // bounds rather than the intrinsic size.
                        Drawable drawable = getDrawable(R.drawable.shape_ff787c);
                        drawable.setBounds(0, 0, binding.tvInvitecode.getWidth(), ScreenUtils.dp2px(binding.iv1.getContext(), 8));
                        binding.tvInvitecode.setCompoundDrawables(null, null, null, drawable);
                    }
                    {
                        Drawable drawable = getDrawable(R.drawable.shape_ff787c);
                        drawable.setBounds(0, 0, binding.tvStep.getWidth(), ScreenUtils.dp2px(binding.iv1.getContext(), 8));
                        binding.tvStep.setCompoundDrawables(null, null, null, drawable);
                    }
                    {
                        Drawable drawable = getDrawable(R.drawable.shape_ff787c);
                        drawable.setBounds(0, 0, binding.tvRules.getWidth(), ScreenUtils.dp2px(binding.iv1.getContext(), 8));
                        binding.tvRules.setCompoundDrawables(null, null, null, drawable);
                    }
                }
            }
        });
    }

    public final void obtainVip(int position) {
        // Only status 0 sends a request, carrying item.id; statuses 1, 2 and 3 just toast, and any
        // other status does nothing.
        InviteFriendInfoEntity.InviteFriendInfo item = inviteInfo.list.get(position);
        if (item.status == 0) {
            pendingPosition = position;
            HashMap<String, Object> typeParams = new HashMap<>();
            typeParams.put("", item.id);
            presenter.requestObtainVip(this, typeParams);
        } else if (item.status == 1) {
            ToastUtils.showLong(this, "");
        } else if (item.status == 2) {
            ToastUtils.showLong(this, "");
        } else if (item.status == 3) {
            ToastUtils.showLong(this, "");
        }
    }

    public final void showExitDialog() {
        InviteExitDialog dialog = new InviteExitDialog(this);
        dialog.show();
        // Actions are attached after show(); confirm closes the screen, and cancel simulates a tap
        // on the share image.
        dialog.setConfirmAction(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        dialog.setCancelAction(new Runnable() {
            @Override
            public void run() {
                binding.ivVipSlogan.performClick();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so it opens the exit dialog instead of finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onInviteListResult(int code, String result) {
        // The result is logged before the code check; on failure the adapter keeps its current
        // rows.
        Log.e("tag", result);
        if (code == 1) {
            inviteInfo = JsonUtil.fromJson(result, InviteFriendInfoEntity.class);
            adapter.setNewData(inviteInfo.list);
        }
    }

    @Override
    public void onObtainVipResult(int code, String result) {
        if (code == 1) {
            ToastUtils.showLong(this, "");
            // On success the stored user info is refreshed, and the tapped row is set to status 1
            // locally and redrawn alone rather than reloading the whole list.
            presenter.refreshUserInfo(this);
            if (pendingPosition != -1) {
                InviteFriendInfoEntity.InviteFriendInfo item = inviteInfo.list.get(pendingPosition);
                item.status = 1;
                adapter.notifyItemChanged(pendingPosition);
            }
        }
    }

    @Override
    public void onUserInfoResult(boolean success, String result) {
        if (success) {
            // Stores the JSON only if it parses, under the same key initData reads the invite code
            // from; the refresh_user broadcast lets registered receivers reload the user.
            LoginEntity entity = JsonUtil.fromJson(result, LoginEntity.class);
            if (entity != null) {
                PreferenceUtils.putString(this, "KEY_LOGIN_INFO", result);
                Intent intent = new Intent();
                intent.setAction("refresh_user");
                sendBroadcast(intent);
            }
        } else {
            // On failure the result text itself is shown as the toast.
            ToastUtils.showLong(this, result);
        }
    }
}
