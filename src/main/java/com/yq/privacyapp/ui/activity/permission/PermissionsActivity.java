/*
 * Shows a permission checklist with four cards: usage access, battery-optimisation exemption, the
 * permission checked by AppSettingsManager, and storage. Each card's button opens the matching
 * system request or settings screen. Every time the screen resumes, or returns from the
 * usage-access screen, refreshPermissionState re-checks each permission and re-links the cards'
 * ConstraintLayout top constraints. Cards still needing action stack under tv_commonsetting, and
 * granted cards stack under tv_perfectsetting, which sits below csl_other. initView runs before
 * initData, because the click handlers set there go through the binding created in initView.
 */
package com.yq.privacyapp.ui.activity.permission;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.SettingsPageBinding;
import app.clicks.DebouncedClickListener;
import app.ui.ScreenUtils;
import app.util.PermissionUtil;
import shelter.core.ShelterUtils;

import base.BaseActivity;

import com.yq.privacyapp.luban.R;

import settings.AppSettingsManager;

import web.WebPageLauncher;

public class PermissionsActivity extends BaseActivity {


    /**
     * Created in initView from the inflated root; every other method reads views through it, so
     * none may run before initView.
     */
    public SettingsPageBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_permissions;
    }

    @Override
    public void initView(View root) {
        binding = SettingsPageBinding.bind(root);
        // Views have no width until the first layout pass, so the underline drawables are sized
        // from inside a global-layout callback rather than directly in initView.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes can report a zero height. The listener stays registered until a
                // real size arrives, then removes itself so the drawables are set exactly once.
                if (binding.getRoot().getHeight() != 0) {
                    binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // setCompoundDrawables draws nothing unless bounds are set, so each drawable
                    // gets the header's full width and a fixed 8dp height and is placed as a
                    // bottom underline.
                    Drawable d = getDrawable(R.drawable.shape_fontcolorprimary);
                    d.setBounds(0, 0,
                            binding.tvCommonsetting.getWidth(),
                            ScreenUtils.dp2px(binding.tvCommonsetting.getContext(), 8));
                    binding.tvCommonsetting.setCompoundDrawables(null, null, null, d);

                    Drawable d2 = getDrawable(R.drawable.shape_fontcolorprimary);
                    d2.setBounds(0, 0,
                            binding.tvRecommensetting.getWidth(),
                            ScreenUtils.dp2px(binding.tvRecommensetting.getContext(), 8));
                    binding.tvRecommensetting.setCompoundDrawables(null, null, null, d2);

                    Drawable d3 = getDrawable(R.drawable.shape_fontcolorprimary);
                    d3.setBounds(0, 0,
                            binding.tvPerfectsetting.getWidth(),
                            ScreenUtils.dp2px(binding.tvPerfectsetting.getContext(), 8));
                    binding.tvPerfectsetting.setCompoundDrawables(null, null, null, d3);

                }
            }
        });
    }

    @Override
    public void initData() {

        binding.open1Text.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                final String packageName = getPackageName();
                // The system request screen is opened only while the app is still subject to
                // battery optimisation; once exempted, a click does nothing.
                boolean isIgnore = pm.isIgnoringBatteryOptimizations(packageName);
                if (!isIgnore) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivity(intent);
                }
            }
        });
        binding.open2Text.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Request code 1000 is the one onActivityResult matches to refresh the list when
                // the user comes back.
                startActivityForResult(intent, 1000);
            }
        });
        binding.open4Text.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                // The requested flag is stored before the request is made, so it is already set
                // while the permission flow is running.
                AppSettingsManager.getInstance().setPermissionRequested(true);
                AppSettingsManager.getInstance().requestPermission(v.getContext());
            }
        });
        binding.open6Text.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                PermissionUtil.openStorageSettings(v.getContext());
            }
        });

        binding.open3Text.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                WebPageLauncher.open(((Activity) v.getContext()), "http://app.example/help/q_phone_set.html", "hide");
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the usage-access request is handled here; the other settings screens are picked up
        // by the refresh in onResume.
        if (requestCode == 1000) {
            refreshPermissionState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permissions can change in system settings while this screen is in the background, so the
        // layout is rebuilt on every resume.
        refreshPermissionState();
    }

    /**
     * i1 and i2 are the tails of two vertical chains: i1 for items still pending, starting at
     * tv_commonsetting, and i2 for granted items, starting at tv_perfectsetting. Each card is
     * attached below one tail and becomes that chain's new tail. For example, with usage and float
     * granted and battery and storage pending, the chains are perfect→checkAppInfo→float and
     * common→backBattery→storage.
     */
    public final void refreshPermissionState() {
        // 未完成的项依次排在 tv_commonsetting 下方，已完成的项依次排在 tv_perfectsetting 下方
        int i1 = R.id.tv_commonsetting, i2 = R.id.tv_perfectsetting;
        if (ShelterUtils.hasUsageStatsPermission(this)) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.cslCheckAppInfo.getLayoutParams();
            lp.topToBottom = R.id.tv_perfectsetting;
            // topToTop is cleared so a leftover top-to-top constraint cannot compete with the new
            // topToBottom link.
            lp.topToTop = ConstraintLayout.LayoutParams.UNSET;
            binding.cslCheckAppInfo.setLayoutParams(lp);
            i2 = binding.cslCheckAppInfo.getId();
            // INVISIBLE rather than GONE keeps the button's space, so the card's height is the
            // same in both chains.
            binding.open2Text.setVisibility(View.INVISIBLE);
        } else {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.cslCheckAppInfo.getLayoutParams();
            lp.topToBottom = R.id.tv_commonsetting;
            lp.topToTop = ConstraintLayout.LayoutParams.UNSET;
            binding.cslCheckAppInfo.setLayoutParams(lp);
            i1 = binding.cslCheckAppInfo.getId();
            binding.open2Text.setVisibility(View.VISIBLE);
        }
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        final String packageName = getPackageName();
        boolean isIgnore = pm.isIgnoringBatteryOptimizations(packageName);
        // From here on, cards link to whichever tail the previous checks left, so the card order
        // inside each chain follows the order of these checks.
        if (isIgnore) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.cslBackBattery.getLayoutParams();
            lp.topToBottom = i2;
            lp.topToTop = ConstraintLayout.LayoutParams.UNSET;
            binding.cslBackBattery.setLayoutParams(lp);
            i2 = binding.cslBackBattery.getId();
            binding.open1Text.setVisibility(View.INVISIBLE);
        } else {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.cslBackBattery.getLayoutParams();
            lp.topToBottom = i1;
            lp.topToTop = ConstraintLayout.LayoutParams.UNSET;
            binding.cslBackBattery.setLayoutParams(lp);
            i1 = binding.cslBackBattery.getId();
            binding.open1Text.setVisibility(View.VISIBLE);
        }
        if (AppSettingsManager.getInstance().hasPermission(this)) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.cslFloat.getLayoutParams();
            lp.topToBottom = i2;
            lp.topToTop = ConstraintLayout.LayoutParams.UNSET;
            binding.cslFloat.setLayoutParams(lp);
            i2 = binding.cslFloat.getId();
            binding.open4Text.setVisibility(View.INVISIBLE);
        } else {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.cslFloat.getLayoutParams();
            lp.topToBottom = i1;
            lp.topToTop = ConstraintLayout.LayoutParams.UNSET;
            binding.cslFloat.setLayoutParams(lp);
            i1 = binding.cslFloat.getId();
            binding.open4Text.setVisibility(View.VISIBLE);
        }
        if (PermissionUtil.hasStoragePermission(this)) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.cslStorage.getLayoutParams();
            lp.topToBottom = i2;
            lp.topToTop = ConstraintLayout.LayoutParams.UNSET;
            binding.cslStorage.setLayoutParams(lp);
            i2 = binding.cslStorage.getId();
            binding.open6Text.setVisibility(View.INVISIBLE);
        } else {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.cslStorage.getLayoutParams();
            lp.topToBottom = i1;
            lp.topToTop = ConstraintLayout.LayoutParams.UNSET;
            binding.cslStorage.setLayoutParams(lp);
            i1 = binding.cslStorage.getId();
            binding.open6Text.setVisibility(View.VISIBLE);
        }

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.tvRecommensetting.getLayoutParams();
        // The recommended-settings header follows the last pending card. If nothing is pending, i1
        // is still tv_commonsetting and the header sits directly under that collapsed header.
        lp.topToBottom = i1;
        binding.tvRecommensetting.setLayoutParams(lp);

        ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) binding.tvPerfectsetting.getLayoutParams();
        // The granted section always begins below csl_other, whatever the pending chain's length.
        lp2.topToBottom = R.id.csl_other;
        binding.tvPerfectsetting.setLayoutParams(lp2);


        // An unchanged i1 means no card is pending. The height is 1 rather than 0 because 0 in a
        // ConstraintLayout means match-constraint, which would not collapse the header.
        if (i1 == binding.tvCommonsetting.getId()) {
            ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) binding.tvCommonsetting.getLayoutParams();
            clp.height = 1;
            binding.tvCommonsetting.setLayoutParams(clp);
            binding.tvCommonsetting.setVisibility(View.INVISIBLE);
        } else {
            ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) binding.tvCommonsetting.getLayoutParams();
            clp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            binding.tvCommonsetting.setLayoutParams(clp);
            binding.tvCommonsetting.setVisibility(View.VISIBLE);
        }
        // An unchanged i2 means nothing is granted yet, so the empty section's header is hidden.
        if (i2 == binding.tvPerfectsetting.getId()) {
            binding.tvPerfectsetting.setVisibility(View.INVISIBLE);
        } else {
            binding.tvPerfectsetting.setVisibility(View.VISIBLE);
        }
    }

}
