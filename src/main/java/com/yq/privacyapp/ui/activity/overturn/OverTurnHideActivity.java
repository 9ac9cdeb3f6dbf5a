/*
 * Settings screen for a flip-screen hide switch whose state is stored as a string under
 * "KEY_OVER_TURN" in preferences. onResume calls initSwitch each time, which sets the switch from
 * the stored value and picks one of two modes based on
 * HomeActivity.currentActivity.checkVip(false). Without VIP, a touch listener swallows every
 * touch, and a press starts the one-key login flow in checkLogin or opens the VIP page. With VIP,
 * a checked-change listener writes the preference and starts or stops the shared ActivityTracker.
 * initData colours part of a fixed description string, and the close button finishes the activity.
 */
package com.yq.privacyapp.ui.activity.overturn;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import app.binding.HideWindowBinding;
import app.privacy.PrivacyPolicyHelper;
import app.tracking.EventReporter;
import app.ui.ToastUtils;

import base.BaseActivity;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.yq.privacyapp.ui.activity.login.LoginActivity;
import com.yq.privacyapp.ui.activity.vip.VipActivity;

import tracker.ActivityTracker;

import onekey.OneKeyLoginHelper;
import onekey.OneKeyLoginCallback;

import prefs.PreferenceUtils;

public class OverTurnHideActivity extends BaseActivity {

    public HideWindowBinding binding;

    public final void initSwitch() {
        // Missing or empty means off; any non-empty value, such as the "true" written when the
        // switch is turned on, means on.
        if (TextUtils.isEmpty(PreferenceUtils.getString(this, "KEY_OVER_TURN"))) {
            // Because onResume calls this every time, a listener set by an earlier call is still
            // attached here. CompoundButton fires it only when the checked state actually changes.
            binding.windowHideSwitch.setChecked(false);
        } else {
            binding.windowHideSwitch.setChecked(true);
        }

        // Without VIP the switch is locked and a touch leads to login or the VIP page
        if (!HomeActivity.currentActivity.checkVip(false)) {
            binding.windowHideSwitch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only ACTION_DOWN acts, so one press triggers a single action. Returning true
                    // for every action consumes the touch, so the switch never toggles in this
                    // mode.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        // The null checks guard the chained calls. If the price data is absent, or
                        // its loginEntrySwitch is not 1, a press goes to the VIP page even when
                        // the user is logged out.
                        if (!PreferenceUtils.isLoggedIn(OverTurnHideActivity.this)
                                && HomeActivity.globalPriceWrap != null
                                && HomeActivity.globalPriceWrap.getData() != null
                                && HomeActivity.globalPriceWrap.getData().loginEntrySwitch == 1) {
                            checkLogin("");
                            ToastUtils.showLong(OverTurnHideActivity.this, "请登录");
                        } else {
                            VipActivity.startVipActivity(OverTurnHideActivity.this);
                            ToastUtils.showLong(OverTurnHideActivity.this, "请开通SVIP");
                        }
                        // The same click event is reported in both branches.
                        EventReporter.trackClick(view.getContext(), "gj-fztc-djfztckg");
                    }
                    return true;
                }
           });
        } else {
            binding.windowHideSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        PreferenceUtils.putString(compoundButton.getContext(), "KEY_OVER_TURN", "true");
                        ToastUtils.showLong(compoundButton.getContext(), "已开启");
                        // The tracker is given a context before it is started.
                        ActivityTracker tracker = ActivityTracker.getInstance();
                        tracker.attach(compoundButton.getContext());
                        tracker.start();
                    } else {
                        // Stopping and then storing an empty string makes the next initSwitch read
                        // the switch as off.
                        ActivityTracker.getInstance().stop();
                        PreferenceUtils.putString(compoundButton.getContext(), "KEY_OVER_TURN", "");
                    }
                    EventReporter.trackClick(compoundButton.getContext(), "gj-fztc-djfztckg");
                }
            });
        }
    }

    /**
     * The progress bar is hidden after a fixed 1200 ms, whatever the login result and however long
     * it takes.
     */
    public final void checkLogin(String preEvent) {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.progressBar.setVisibility(View.GONE);
            }
        }, 1200L);
        // Links built for the "user-agree" and "private" keys are passed to the login helper.
        PrivacyPolicyHelper service = new PrivacyPolicyHelper();
        OneKeyLoginHelper.startLogin(this, false, service.buildPolicyUrl(this, "user-agree"), service.buildPolicyUrl(this, "private"), preEvent, new OneKeyLoginCallback() {
            @Override
            public void run() {
                // A result of 6000 does nothing. For 6002, only sub-code 60020 opens LoginActivity
                // and any other sub-code returns silently. Every other code opens LoginActivity.
                if (getCode() != 6000) {
                    if(getCode() == 6002) {
                        if (getSubCode() != 60020) {
                            return;
                        }
                        Intent intent = new Intent(OverTurnHideActivity.this, LoginActivity.class);
                        // The caller's preEvent is passed on to LoginActivity under the "preEvent"
                        // extra.
                        intent.putExtra("preEvent", preEvent);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(OverTurnHideActivity.this, LoginActivity.class);
                        intent.putExtra("preEvent", preEvent);
                        startActivity(intent);
                    }
                }
            }
        }, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-running this on each resume re-evaluates VIP status, so a change made on another
        // screen, such as VipActivity, is picked up on return.
        initSwitch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_overturnhide;
    }

    @Override
    public void initData() {
        SpannableString spannableString = new SpannableString("开启翻转屏幕后，关闭隐藏应用返回桌面更便捷，隐私安全更有保证");
        // The span runs from index 22 inclusive to 30 exclusive, which colours eight characters.
        // The offsets depend on this exact string, so any edit to the text means recomputing them.
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.fontPrimary)),
                22, 30,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.secondDescText.setText(spannableString);
    }

    @Override
    public void initView(View view) {
        binding = HideWindowBinding.bind(view);
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
    }
}
