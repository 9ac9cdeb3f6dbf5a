/*
 * Shows the quick-switch setting and keeps it tied to whether AppSettingsManager reports the
 * needed permission. Each onResume re-runs refreshSwitchState, so coming back from the permission
 * request updates the label, the grant button and the switch. The switch state is stored in
 * preferences under KEY_FAST_SWITCH, where any non-empty value means on. Turning the switch on
 * stores "true" and shows a floating window through FloatingWindowManager. Turning it off stores
 * an empty string and removes that window.
 */
package com.yq.privacyapp.ui.activity.fastswitch;

import floatwindow.FloatingWindowManager;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.yq.privacyapp.luban.R;

import base.BaseActivity;
import app.binding.FloatPermissionBinding;
import prefs.PreferenceUtils;
import settings.AppSettingsManager;
import app.ui.ToastUtils;

public class FastSwitchActivity extends BaseActivity  {
    public FloatPermissionBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fastswitch;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        binding = FloatPermissionBinding.bind(view);
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FastSwitchActivity.this.finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, because the permission can change while the
        // user is in another screen.
        refreshSwitchState();
    }

    public final void refreshSwitchState() {
        boolean hasPermission = AppSettingsManager.getInstance().hasPermission(this);

        // With the permission the label shows as granted. Without it, the label becomes a button
        // that requests the permission.
        binding.tvGrantFloat.setText(hasPermission ? "已授权" : "开启");
        if (!hasPermission) {
            binding.tvGrantFloat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppSettingsManager.getInstance().requestPermission(FastSwitchActivity.this);
                }
            });
        }else {
            binding.tvGrantFloat.setOnClickListener(null);
        }
        if (!hasPermission) {
            // Losing the permission also clears the stored flag, so the switch shows off even
            // after the permission comes back.
            PreferenceUtils.putString(this, "KEY_FAST_SWITCH", "");
            // The change listener is removed before setChecked(false). Otherwise forcing the
            // switch off would run the off branch, with its toast and window removal.
            binding.fastSwitch.setOnCheckedChangeListener(null);
            binding.fastSwitch.setOnTouchListener(null);
            binding.fastSwitch.setChecked(false);

            // Without the permission the switch cannot be toggled; touching it asks for the permission instead
            binding.fastSwitch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Every touch event is consumed by returning true, so the switch never moves.
                    // The permission is requested once per tap, on ACTION_UP.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        AppSettingsManager.getInstance().requestPermission(FastSwitchActivity.this);
                        return true;
                    }
                    return true;
                }
            });
        }else {
            binding.fastSwitch.setOnTouchListener(null);
            // The listener is detached before the stored state is restored, so this setChecked
            // does not replay the toast, the floating window or its removal.
            binding.fastSwitch.setOnCheckedChangeListener(null);
            String fastSwitch = PreferenceUtils.getString(this, "KEY_FAST_SWITCH");
            if (TextUtils.isEmpty(fastSwitch)) {
                binding.fastSwitch.setChecked(false);
            }else {
                binding.fastSwitch.setChecked(true);
            }
            binding.fastSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        PreferenceUtils.putString(buttonView.getContext(), "KEY_FAST_SWITCH", "true");
                        ToastUtils.showLong(buttonView.getContext(), "已开启");
                        showUsageDialog();
                    } else {
                        PreferenceUtils.putString(buttonView.getContext(), "KEY_FAST_SWITCH", "");
                        ToastUtils.showLong(buttonView.getContext(), "已关闭");
                        openSettings();
                    }
                }
            });
        }

    }

    /**
     * Only removes the floating window that showUsageDialog shows.
     */
    public final void openSettings() {
        FloatingWindowManager.remove(this);
    }

    public final void showUsageDialog() {
        // When the floating view reports that it was dismissed, a fixed web address is opened with
        // an ACTION_VIEW intent.
        FloatingWindowManager.show(this, this, new FloatingWindowManager.FloatingViewCallback() {
            @Override
            public void onDismiss() {
                Uri uri = Uri.parse("https://www.baidu.com");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

}
