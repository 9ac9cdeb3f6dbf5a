/*
 * Decides where the app goes at launch. An instance running as profile owner closes at once.
 * Otherwise the stored consent value chooses between going straight on and showing the consent
 * dialog after a delay. Agreeing saves consent, runs first-run setup and goes on; declining exits
 * the process. Going on means startNextStep, which reads the cached global config and either opens
 * the unlock screen directly or first shows a full-screen splash ad. The ad callbacks and
 * onDestroy rely on binding being set in initView(View).
 */
package com.yq.privacyapp.ui.activity.splash;

import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bun.miitmdid.core.JLibrary;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.CommonActivity;

import java.util.List;

import app.list.AppListManager;
import app.binding.GuideBinding;
import dialog.PrivacyDialog;
import mvp.BasePresenter;
import app.privacy.PrivacyPolicyHelper;
import prefs.PreferenceUtils;
import presenter.SplashPresenter;
import proj.base.LaunchUnlockPwdActivity;
import proj.base.PrivacyApplication;
import proj.price.bean.PriceWrap;
import app.ui.ScreenUtils;
import app.ui.ToastUtils;
import util.AppConfig;
import util.JsonUtil;
import util.LoadingManager;
import util.PackageInfoUtils;
import web.WebPageLauncher;

public class SplashActivity extends CommonActivity {
    public SplashPresenter presenter;
    /**
     * Assigned from the root view in initView(View) and read by the ad callbacks and by onDestroy.
     */
    public GuideBinding binding;

    @Override
    public BasePresenter createPresenter() {
        // Creates the presenter on the first call and returns that same instance on later calls.
        if (presenter == null) {
            presenter = new SplashPresenter();
        }
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // Any non-empty stored value hides the task from the recents list. A missing or empty
        // value keeps it listed, so each call applies the current setting.
        String hidecfg = PreferenceUtils.get(this, "KEY_HIDE_WINDOW");
        // 获取 ActivityManager
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        // 获取当前应用的任务列表
        if (activityManager != null) {
            List<ActivityManager.AppTask> taskList = activityManager.getAppTasks();
            // true 表示从最近任务列表中隐藏
            if (taskList != null && taskList.size() > 0) {
                // 获取应用的第一个 Activity 任务
                ActivityManager.AppTask task = taskList.get(0);
                // Only the first app task is changed, and with an empty task list nothing happens.
                task.setExcludeFromRecents(!TextUtils.isEmpty(hidecfg));
            }
        }
    }

    @Override
    public void initView(View root) {
        // binding is set before the profile-owner exit below because onDestroy reads
        // binding.adContainer even when the activity finishes here.
        binding = GuideBinding.bind(root);
        DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        boolean isProfileOwner = dpm.isProfileOwnerApp(this.getPackageName());
        // As profile owner, this screen closes without showing consent, loading config or showing
        // ads.
        if (isProfileOwner) {
            finish();
            return;
        }
        String privacy = PreferenceUtils.get(this, "KEY_PRIVACY");
        // Any non-empty value, such as the "1" written by onAgree, counts as consent given
        // earlier; config and the app list are loaded before moving on.
        if (!TextUtils.isEmpty(privacy)) {
            AppConfig.load(this);
            AppListManager.getInstance().reload(PrivacyApplication.getApp());
            startNextStep();
            return;
        }
        // On first run the consent dialog is posted to appear after 1.5 s, unless the screen has
        // been closed by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    showPrivacyDialog();
                }
            }
        }, 1500);

    }

    /**
     * 显示隐私协议对话框
     */
    public final void showPrivacyDialog() {
        // The dialog width is 350 dp converted to pixels for this screen, for example 1050 px at
        // density 3.
        PrivacyDialog dialog = new PrivacyDialog(this, ScreenUtils.dp2px(this, 350.0F));
        dialog.setAgreeListener(new PrivacyDialog.AgreeListener() {
            @Override
            public void onAgree() {
                // Consent is saved before the setup steps, so the next launch takes the
                // stored-consent path even if a later step here fails.
                PreferenceUtils.put(SplashActivity.this, "KEY_PRIVACY", "1");
                try {
                    // A failure in this init call is printed and ignored, so the remaining setup
                    // and startNextStep still run.
                    JLibrary.InitEntry(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PackageInfoUtils.init(getApplicationContext());
                PackageInfoUtils.initWithActivity(SplashActivity.this);
                // The ANDROID_ID value read here is saved as the device id; a null result is
                // passed on unchanged.
                String id = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                PreferenceUtils.saveDeviceId(SplashActivity.this, id);
                PrivacyApplication.initHook();
                startNextStep();
            }
            @Override
            public void onCancel() {
                // Declining closes the screen and ends the whole process after a one-second delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        System.exit(0);
                    }
                }, 1000);
            }
        });
        // Each link opens its page through showAgreement, where the type string picks both the URL
        // and the title.
        dialog.setPrivacyLinkAction(new Runnable() {
            @Override
            public void run() {
                showAgreement("private");
            }
        });
        dialog.setUserAgreementLinkAction(new Runnable() {
            @Override
            public void run() {
                showAgreement("user-agree");
            }
        });
        dialog.show();
    }

    /**
     * Shows a splash ad, then runs runnable to continue. If the ad SDK isn't ready, runnable runs
     * at once. On load failure, render failure or a null ad, it runs right away and a toast
     * follows. After an ad is shown, it runs when the ad is closed.
     */
    public final void loadSplashAd2(Runnable runnable) {
        // 创建闪屏广告全屏开屏model
        Log.e("tag", "ttadsdk.ready=" + TTAdSdk.isSdkReady());
        if (!TTAdSdk.isSdkReady()) {
            runnable.run();
            return;
        }
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);
        // Image size is given in pixels and express size in dp, which is screen pixels divided by
        // density: 1080 x 2400 px at density 3 gives 360 x 800.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("888740956")
                .setImageAcceptedSize(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this))
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(this) / ScreenUtils.getDensity(this),
                        ScreenUtils.getScreenHeight(this) / ScreenUtils.getDensity(this))
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // The last argument, 3500, is the load timeout in milliseconds.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                if (ad == null) {
                    runnable.run();
                    ToastUtils.showLong(SplashActivity.this, "广告渲染异常");
                    return;
                }
                // The ad view is attached only when the container exists and the activity isn't
                // finishing.
                if (binding.adContainer != null && !SplashActivity.this.isFinishing()) {
                    binding.adContainer.removeAllViews();
                    binding.adContainer.setVisibility(View.VISIBLE);
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    // Once the ad is showing, continuing waits for onSplashAdClose in the listener
                    // set next.
                    ad.showSplashView(binding.adContainer);
                    ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdShow(CSJSplashAd ad) {

                        }

                        @Override
                        public void onSplashAdClick(CSJSplashAd ad) {

                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                            // Any close type continues the launch; closeType isn't checked.
                            runnable.run();
                        }
                    });
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                runnable.run();
                ToastUtils.showLong(SplashActivity.this, "广告渲染失败");
            }

            // A finished load does nothing here; the ad is shown only from onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                runnable.run();
                ToastUtils.showLong(SplashActivity.this, "广告加载失败");
                Log.e("tag", error.getCode() + "," + error.getMsg());
            }

        }, 3500);//设置超时时间
    }

    /**
     * The runnable opens the unlock screen and finishes this activity. It runs either straight
     * away or after the splash ad.
     */
    public final void startNextStep() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                LaunchUnlockPwdActivity.startWithUnlock(SplashActivity.this);
                finish(); // 替换当前界面
            }
        };
        // 1 means go straight on. It becomes 0 only when a cached config parses and its data has a
        // non-zero adCsSwitch. For example, adCsSwitch 1 shows the ad, while a missing config, a
        // null parse result, null data or adCsSwitch 0 all skip it.
        int globalStatus = 1;
        String config = PreferenceUtils.get(this, "KEY_GLOBAL_CONFIG");
        if (!TextUtils.isEmpty(config)) {
            PriceWrap wrap = JsonUtil.fromJson(config, PriceWrap.class);
            if (wrap != null) {
                if (wrap.getData() != null && wrap.getData().adCsSwitch != 0) {
                    globalStatus = 0;
                }
            }
        }
        if (globalStatus == 0) {
            // The loading indicator covers a 500 ms wait. It is dismissed right after
            // loadSplashAd2 is called, while the ad may still be loading.
            LoadingManager.getInstance().show(this);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadSplashAd2(runnable);
                    LoadingManager.getInstance().dismiss();
                }
            }, 500);
        } else {
            runnable.run();
        }
    }

    public final void showAgreement(String type) {
        String url = new PrivacyPolicyHelper().buildPolicyUrl(this, type);
        // Only "user-agree" gets the user-agreement title; every other type, including "private",
        // gets the privacy title.
        String title = "user-agree".equals(type) ? "用户协议" : "隐私协议";
        WebPageLauncher.open(this, url, title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any ad view left in the container when the screen is destroyed.
        binding.adContainer.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        PrivacyApplication.getApp().clearBackgroundFlag();
    }
}
