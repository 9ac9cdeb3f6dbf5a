/*
 * Lets the user hide the app's task from the recent-apps list. On each resume, refreshHideSwitch
 * sets the switch from the KEY_HIDE_WINDOW preference and then picks its behaviour from the VIP
 * check. Non-VIP users get a touch listener that swallows every touch and sends them to login or
 * the VIP screen. VIP users get a checked listener that stores the flag and applies it to the
 * first app task. Login goes through OneKeyLoginHelper first and falls back to LoginActivity for
 * most result codes.
 */
package com.yq.privacyapp.ui.activity.winhide;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.yq.privacyapp.ui.activity.login.LoginActivity;
import com.yq.privacyapp.ui.activity.vip.VipActivity;

import java.util.List;

import onekey.OneKeyLoginCallback;
import onekey.OneKeyLoginHelper;
import base.BaseActivity;
import app.binding.FloatWindowGuideBinding;
import prefs.PreferenceUtils;
import app.privacy.PrivacyPolicyHelper;
import app.tracking.EventReporter;
import app.ui.ToastUtils;

public class WinHideActivity extends BaseActivity {
    public FloatWindowGuideBinding binding;

    /**
     * Only the first AppTask in the list is changed. When the service is null or the task list is
     * null or empty, nothing happens, though the caller still stores the preference.
     */
    public final void applyExcludeFromRecents(boolean excluded) {
        ActivityManager mActivityManager = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        if (mActivityManager != null) {
            List<ActivityManager.AppTask> appTasks = mActivityManager.getAppTasks();
            if (appTasks != null && appTasks.size() > 0) {
                appTasks.get(0).setExcludeFromRecents(excluded);
            }
        }
    }

    public final void refreshHideSwitch() {
        // Any non-empty value counts as on. The checked listener below stores "true" for on and an
        // empty string for off.
        if (!TextUtils.isEmpty(PreferenceUtils.getString(this, "KEY_HIDE_WINDOW"))) {
            binding.switchWindowhide.setChecked(true);
        } else {
            binding.switchWindowhide.setChecked(false);
        }
        // HomeActivity.currentActivity is read statically, so it must be non-null whenever this
        // screen resumes.
        if (!HomeActivity.currentActivity.checkVip(false)) {
            binding.switchWindowhide.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Returning true below consumes every touch, so the switch never toggles on
                    // this branch. Only ACTION_DOWN triggers navigation and tracking, so one tap
                    // acts once rather than again on move or up.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        //没登陆时
                        if (!PreferenceUtils.isLoggedIn(WinHideActivity.this) && HomeActivity.globalPriceWrap != null && HomeActivity.globalPriceWrap.getData() != null && HomeActivity.globalPriceWrap.getData().loginEntrySwitch == 1) {
                            // The login path is taken only when the user is logged out and the
                            // price data exists with loginEntrySwitch equal to 1. If that data is
                            // null, a logged-out user goes straight to the VIP screen.
                            WinHideActivity.startPrivacyCheck(WinHideActivity.this, "");
                            ToastUtils.showLong(WinHideActivity.this, "请登录");
                        } else {
                            VipActivity.startVipActivity(WinHideActivity.this);
                            ToastUtils.showLong(WinHideActivity.this, "请开通SVIP");
                        }

                        // Both branches, and the VIP checked path, report the same event key.
                        EventReporter.trackClick(view.getContext(), "gj-ckyc-djckyckg");
                    }
                    return true;
                }
            });
        } else {
            binding.switchWindowhide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // On stores "true", excludes the task from recents and shows a toast. Off
                    // stores an empty string and includes the task again, with no toast.
                    if (b) {
                        PreferenceUtils.putString(compoundButton.getContext(), "KEY_HIDE_WINDOW", "true");
                        setExcludeFromRecents2(WinHideActivity.this, true);
                        ToastUtils.showLong(compoundButton.getContext(), "已开启");
                    } else {
                        PreferenceUtils.putString(compoundButton.getContext(), "KEY_HIDE_WINDOW", "");
                        setExcludeFromRecents2(WinHideActivity.this, false);
                    }
                    EventReporter.trackClick(compoundButton.getContext(), "gj-ckyc-djckyckg");
                }
            });
        }
    }
    public static FloatWindowGuideBinding getBinding(WinHideActivity activity){
        return activity.binding;
    }
    public static void startPrivacyCheck(WinHideActivity activity,String preEvent){
        activity.checkPrivacyAndLogin(preEvent);
    }
    public final void checkPrivacyAndLogin(String preEvent) {
        // The progress bar is hidden after a fixed 1200 ms, whether or not the login helper has
        // answered by then.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                getBinding(WinHideActivity.this).progressBar.setVisibility(View.GONE);
            }
        },1200);
        PrivacyPolicyHelper privacyPolicyHelper = new PrivacyPolicyHelper();
        // The user-agreement and privacy links are built here and passed to the helper along with
        // preEvent, the false flag and the final 1, all as given.
        OneKeyLoginHelper.startLogin(this, false, privacyPolicyHelper.buildPolicyUrl(this, "user-agree"),
                privacyPolicyHelper.buildPolicyUrl(this, "private"),preEvent,new OneKeyLoginCallback() {
                    @Override
                    public void run() {
                        // Code 6000 ends here with nothing done. Code 6002 opens LoginActivity
                        // only with sub code 60020 and otherwise returns silently; any other code,
                        // e.g. 6001, opens it directly.
                        if (getCode() != 6000) {
                            // code 6002 only leads to the login page with sub code 60020
                            if (getCode() == 6002 && getSubCode() != 60020) {
                                return;
                            }
                            //进入登录页面
                            Intent intent = new Intent(WinHideActivity.this, LoginActivity.class);
                            // Forwards the same preEvent that was given to the helper, so the
                            // login screen receives it on either route.
                            intent.putExtra("preEvent",preEvent);
                            startActivity(intent);
                        }
                    }
                }, 1);
    }
    public static void setExcludeFromRecents2(WinHideActivity activity,boolean excluded){
        activity.applyExcludeFromRecents(excluded);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The switch and its listener are rebuilt on every resume, so returning from the VIP or
        // login screen shows the current stored state.
        refreshHideSwitch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_winhide;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        binding = FloatWindowGuideBinding.bind(view);
        SpannableString s2 = new SpannableString("开启窗口隐藏，只保留当前应用，不再让你的隐私轻易被窥探");
        // Colours the characters at index 2 to 5 with fontPrimary, since the end index is
        // exclusive. Editing the sentence means updating these offsets too.
        s2.setSpan(new ForegroundColorSpan(getColor(R.color.fontPrimary)), 2, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvDesc1.setText(s2);
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WinHideActivity.this.finish();
            }
        });
    }
}
