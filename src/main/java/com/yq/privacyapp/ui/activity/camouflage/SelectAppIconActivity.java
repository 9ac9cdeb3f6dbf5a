/*
 * Explains the launcher-icon choice and lets the user switch it, provided an unlock PIN is stored.
 * The set button first checks for a stored PIN: with none it offers a route to PwdManageActivity.
 * Otherwise it opens SelectAppIconDialog, preselected on the entry of
 * AppConstants.launcherActivities that matches the stored KEY_ENABLE_COMPONENT. Picking a
 * different entry saves that entry's name under the same key and closes the screen.
 */
package com.yq.privacyapp.ui.activity.camouflage;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.dialog2.ConfirmDialog;
import base.BaseActivity;
import app.holder.ref.IntRunnable;
import com.yq.privacyapp.luban.R;
import app.clicks.AppConstants;
import app.dialog.SelectAppIconDialog;
import prefs.PreferenceUtils;
import app.ui.ClickThrottle;
import app.ui.ToastUtils;
import app.binding.GuideDetailBinding;

/**
 * 选择应用展示的图标
 */
public class SelectAppIconActivity extends BaseActivity {

    public GuideDetailBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_selectappicon;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initView(View rootView) {
        binding = GuideDetailBinding.bind(rootView);
        SpannableString span = new SpannableString("设置应用隐藏在手机桌面展示的图标，可以自由设置想要展示的图标");
        // The end-exclusive ranges 14–16 and 19–23 colour a two-character run and a four-character
        // run of this text, so changing the sentence means recomputing both ranges.
        span.setSpan(new ForegroundColorSpan(getColor(R.color.fontPrimary)), 14, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getColor(R.color.fontPrimary)), 19, 23, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvDesc.setText(span);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvToset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap when ClickThrottle reports a rapid repeat, so a quick double tap
                // cannot open two dialogs.
                if (ClickThrottle.isRapidClick()) return;
                String pwd = PreferenceUtils.getString(SelectAppIconActivity.this, "KEY_UNLOCK_PWD");
                // Choosing an icon needs a stored PIN. Without one, the confirm action only opens
                // PwdManageActivity, and this screen stays open.
                if (TextUtils.isEmpty(pwd)) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(SelectAppIconActivity.this);
                    confirmDialog.show();
                    confirmDialog.setButtonTexts("下次再说", "前往设置");
                    confirmDialog.setMessage("需要先设置密码锁才能使用此功能");
                    confirmDialog.setConfirmAction(new Runnable() {
                        @Override
                        public void run() {
                            //解锁密码
                            Intent it = new Intent(SelectAppIconActivity.this, PwdManageActivity.class);
                            startActivity(it);
                        }
                    });
                } else {
                    SelectAppIconDialog dialog = new SelectAppIconDialog(SelectAppIconActivity.this);
                    dialog.show();
                    String mainName = PreferenceUtils.getString(SelectAppIconActivity.this, "KEY_ENABLE_COMPONENT");
                    // Position in AppConstants.launcherActivities of the stored component, found
                    // by linear search and preselected in the dialog. It stays -1 when nothing is
                    // stored or no entry matches, and in that case every pick counts as a change.
                    int currentIndex = -1;
                    if (!TextUtils.isEmpty(mainName)) {
                        for (int i = 0; i < AppConstants.launcherActivities.length; i++) {
                            if (mainName.equals(AppConstants.launcherActivities[i])) {
                                dialog.updateSelection(i);
                                currentIndex = i;
                                break;
                            }
                        }
                    }
                    // Copied into an effectively final local so the anonymous callback can capture
                    // it.
                    int finalCurrentIndex = currentIndex;
                    dialog.setCallback(new IntRunnable() {
                        @Override
                        public void run() {
                            if (intValue == finalCurrentIndex) return;//点击的是当前已经选中的图标
                            // intValue is used directly as an index into launcherActivities, so it
                            // must lie within that array's bounds.
                            String compName = AppConstants.launcherActivities[intValue];//选中的这个，更新数据
                            PreferenceUtils.putString(SelectAppIconActivity.this, "KEY_ENABLE_COMPONENT", compName);
                            finish();
                            ToastUtils.showLong(SelectAppIconActivity.this, "图标更新成功");
                        }
                    });

                }
            }
        });
    }

}
