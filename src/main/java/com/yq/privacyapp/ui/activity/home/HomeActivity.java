/*
 * Hosts the main tabbed screen. initView restores the last saved config package, sets up a
 * ViewPager2 whose pages 0, 1 and 3 are chosen from a bottom radio group, and queues a one-time
 * upload of crash files for when the main thread goes idle. initData then asks the
 * FeedbackPresenter for account info at once and for the global config after a delay. The
 * presenter answers through onFinished, which stores the config in static fields and preferences
 * and broadcasts "global_config", or through onError. The static fields feed the pay and VIP-entry
 * checks, and the login flow and login broadcasts keep the stored login info in step.
 */
package com.yq.privacyapp.ui.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.qiyukf.unicorn.api.Unicorn;
import com.yq.privacyapp.entity.LoginEntity;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.login.LoginActivity;
import com.yq.privacyapp.ui.activity.vip.VipActivity;
import com.yq.privacyapp.ui.adapter.HomeAdapter;

import java.io.File;

import app.list.AppListManager;
import base.BaseActivity;
import app.clicks.AppConstants;
import app.binding.MainTabsBinding;
import app.dialog.FirstSetPwdDialog;
import feedback.FeedbackPresenter;
import feedback.FeedbackView;
import floatwindow.FloatingWindowManager;
import crypto.HashUtil;
import util.JsonUtil;
import mvp.BasePresenter;
import onekey.OneKeyLoginCallback;
import onekey.OneKeyLoginHelper;
import prefs.PreferenceUtils;
import app.privacy.PrivacyPolicyHelper;
import proj.base.PrivacyApplication;
import proj.price.bean.PriceWrap;
import session.SessionManager;
import app.tracking.EventReporter;
import app.ui.ToastUtils;
import wechat.WxShareHelper;

/**
 * 首页容器：底部导航、VIP 入口与全局配置加载。
 */
public class HomeActivity extends BaseActivity implements FeedbackView {

    /**
     * Set in onCreate and cleared in onDestroy; the login callback uses it as the Context for
     * opening LoginActivity.
     */
    public static HomeActivity currentActivity = null;
    /**
     * Null until registerLoginReceiver runs, which onError does on the first stored login;
     * onDestroy unregisters it only when it is set.
     */
    public BroadcastReceiver loginReceiver;
    public HomeAdapter adapter;
    public MainTabsBinding binding;
    public FeedbackPresenter presenter;
    /**
     * Starts at 0, so the first back press falls outside the 1000 ms window and only shows the
     * toast.
     */
    public long lastBackPressTime;          // 最近一次返回键时间，用于二次确认
    /**
     * One-shot flag: disableBackIntercept clears it, and the next isStatusBarEnabled call returns
     * false and sets it back to true.
     */
    public boolean interceptBack = true;    // 临时开关：二次确认/免拦截
    /**
     * Filled from a successful onFinished response; while it is null the pay checks return true
     * and onVipEntryClick treats the login entry as off.
     */
    public static PriceWrap globalPriceWrap;    // 缓存全局开关
    /**
     * Config restored from preferences by loadGlobalConfig; onFinished sets it back to null once
     * fresh server config arrives.
     */
    public static PriceWrap cachedPriceWrap;    // 从本地恢复的价格包

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        WxShareHelper.registerWeChat(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        WxShareHelper.unregisterWeChat(this);
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
        currentActivity = null;
    }

    public final void registerLoginReceiver() {
        // Routes the two actions to the hook methods; on login_success it also clears the
        // logged-out flag in SessionManager.
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("login_success")) {
                        onLoginSuccess();
                        SessionManager.setLoggedOut(false);
                    }

                    if (intent.getAction().equals("logout")) {
                        onLogout();
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("login_success"); // 登录成功
            filter.addAction("logout");        // 退出登录
            this.registerReceiver(loginReceiver, filter);
    }
    /**
     * Allowed unless a loaded config says otherwise: missing config or data returns true, and once
     * data exists only payPP == 1 passes.
     */
    public boolean isPayPpAllowed() {
        return globalPriceWrap == null
                || globalPriceWrap.getData() == null
                || globalPriceWrap.getData().payPP == 1;
    }
    /**
     * Same rule as isPayPpAllowed, applied to payPF.
     */
    public boolean isPayPfAllowed() {
        return globalPriceWrap == null
                || globalPriceWrap.getData() == null
                || globalPriceWrap.getData().payPF == 1;
    }
    /**
     * Reads the login JSON saved under KEY_LOGIN_INFO by onError; no saved info, a failed parse or
     * a non-VIP entity returns false, and with jump set also opens the VIP page.
     */
    public boolean checkVip(boolean jump) {
        LoginEntity loginEntity = null;
        if (PreferenceUtils.hasLoginInfo(this)) {
            loginEntity = JsonUtil.fromJson(PreferenceUtils.getString(this, "KEY_LOGIN_INFO"), LoginEntity.class);
        }

        if (loginEntity == null || !loginEntity.isVip()) {
            if (jump) {
                VipActivity.startVipActivity(this);
            }
            return false;
        }
        return true;
    }
    // 登录/登出广播预留钩子
    public final void onLoginSuccess() { }
    public final void onLogout() { }
    /**
     * 加载或恢复全局配置：
     * - 从本地偏好恢复上次的价格包；
     * - 提取 preselectApp 写回 AppListManager（预选应用）；
     * - 缓存到 cachedPriceWrap。
     */
    public final void loadGlobalConfig() {
        // Reads the raw response that onFinished saved under this key, so a restart begins from
        // the last fetched config before a new one arrives.
        String configJson = PreferenceUtils.getString(this, "KEY_GLOBAL_CONFIG");
        PriceWrap priceWrap = TextUtils.isEmpty(configJson) ? null : JsonUtil.fromJson(configJson, PriceWrap.class);
        if (priceWrap != null && priceWrap.getData() != null
                && !TextUtils.isEmpty(priceWrap.getData().preselectApp)) {
            // 配置中的预选应用列表，写入本地选择器
            String[] labels = priceWrap.getData().preselectApp.split(",");
            if (labels != null && labels.length > 0) {
                // A comma list such as "a,b" becomes {"a","b"}; the manager takes these labels and
                // is marked not ready.
                AppListManager.getInstance().setLabels(labels);
                AppListManager.getInstance().setReady(false);
            }
        }
        // Assigned even when null, so an empty or unparseable stored value clears the previous
        // cache.
        cachedPriceWrap = priceWrap;
    }

    /**
     * 取消一次返回拦截。
     */
    public void disableBackIntercept() {
        interceptBack = false;
    }

    /**
     * 触发一键登录流程（协议/隐私策略链接 → SDK 登录）。
     */
    public final void login(String preEvent) {
        // The spinner is hidden after a fixed 1200 ms, whatever state the login SDK is in by then.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.progressBar.setVisibility(View.GONE);
            }
        }, 1200);

        PrivacyPolicyHelper helper = new PrivacyPolicyHelper();
        OneKeyLoginHelper.startLogin(this, false, helper.buildPolicyUrl(this, "user-agree"), helper.buildPolicyUrl(this, "private"), preEvent,
                new OneKeyLoginCallback() {
                    @Override
                    public void run() {
                        // Code 6000 ends with no navigation; code 6002 returns silently unless its
                        // sub-code is 60020; every other code opens LoginActivity with the same
                        // preEvent. Example: 6002 with sub-code 60020 opens it, 6002 with 60021
                        // does nothing.
                        if (getCode() != 6000) {
                            // 6002 时仅子码为 60020 才跳转登录页
                            if (getCode() == 6002 && getSubCode() != 60020) {
                                return;
                            }
                            Intent intent = new Intent(currentActivity, LoginActivity.class);
                            intent.putExtra("preEvent", preEvent);
                            startActivity(intent);
                        }
                    }
                }, 1);
    }

    /**
     * 上传崩溃墓碑（Tombstones）文件：
     * - 遍历应用 files/tombstones 目录；
     * - 文件名拼接盐值后经两次 HashUtils.hash 计算，连同文件一起上报。
     */
    public final void uploadTombstones() {
        // Nothing happens when the directory is absent; each file found gets its own uploadLog
        // call.
        File dir = new File(getFilesDir().getAbsolutePath() + "/tombstones");
        if (dir.exists()) {
            File[] tombstones = dir.listFiles();
            for (int i = 0; i < tombstones.length; i++) {
                // The file name plus a fixed suffix is hashed, that hash is hashed again, and the
                // second result is sent with the file.
                String path = HashUtil.hash(tombstones[i].getName() + " UPLOAD_SIGN_SALT");
                String encodePath = HashUtil.hash(path);

                //提交回服务器
                presenter.uploadLog(getApplicationContext(), encodePath, tombstones[i]);
            }
        }
    }

    /**
     * VIP 入口点击：
     * - 非会员且未登录、且开启登录入口时，走登录流程；否则直接进入 VIP 页面。
     */
    public void onVipEntryClick() {
        // Login is tried only when the user is neither VIP nor logged in and the loaded config has
        // loginEntrySwitch == 1; in every other case the VIP page opens directly.
        if (!checkVip(false) && !PreferenceUtils.isLoggedIn(this)) {
            if (globalPriceWrap != null && globalPriceWrap.getData() != null
                    && globalPriceWrap.getData().loginEntrySwitch == 1) {
                login("");
                return;
            }
        }
        VipActivity.startVipActivity(this);
    }
    @Override
    public void onFinished(boolean success, String result) {
        // 回调入口：更新全局配置，并广播通知其他页面
        if (success) {
            try {
                // If parsing throws, the catch leaves the earlier static config untouched, yet the
                // broadcast after the try still goes out.
                PriceWrap priceWrap = JsonUtil.fromJson(result, PriceWrap.class);
                globalPriceWrap = priceWrap;
                // Fresh server config replaces the locally restored copy.
                cachedPriceWrap = null;
                if (priceWrap != null && priceWrap.getData() != null) {
                    // The config's trial count becomes the global limit in
                    // AppConstants.maxPwdErrors.
                    AppConstants.maxPwdErrors = globalPriceWrap.getData().trialNumber; //试用次数
                }

                // 缓存到本地
                PreferenceUtils.putString(this, "KEY_GLOBAL_CONFIG", result);
                // 初始化客服插件
                if (!PrivacyApplication.getApp().unicornReady) {
                    // Runs only while unicornReady is false; when the flag is already true,
                    // initData calls Unicorn.initSdk by itself instead.
                    PrivacyApplication.getApp().initCustomerService();
                    Unicorn.initSdk();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 通知其他组件：全局配置已更新
            Intent intent = new Intent();
            // Sent after a failed parse as well, so a receiver may find the static config
            // unchanged.
            intent.setAction("global_config");
            sendBroadcast(intent);
        } else {
            ToastUtils.showLong(this, result);
        }
    }
    @Override
    public void onError(int action, String error) {
        // 区分不同 action 的后续处理
        if (action == 1) { // 登录
            // For action 1 the error string carries the login JSON; only an entity that parses is
            // stored and announced.
            LoginEntity loginEntity = JsonUtil.fromJson(error, LoginEntity.class);
            if (null != loginEntity) {
                PreferenceUtils.putString(this, "KEY_LOGIN_INFO", error);
                Intent intent = new Intent();
                intent.setAction("login_success");
                sendBroadcast(intent);
                SessionManager.setLoggedOut(false);
                // Registers the receiver only on the first stored login; later logins reuse it.
                if (loginReceiver == null) {
                    registerLoginReceiver();
                }
            }
        } else {
            ToastUtils.showLong(this, error);
            // Each failure of another action shows a toast and schedules one more fetchConfig 10 s
            // later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 失败重试：10s 后重新请求
                    presenter.fetchConfig(HomeActivity.this);
                }
            }, 10000);
        }
    }

    @Override
    public void onBackPressed() {
        // 双击退出
        if (System.currentTimeMillis() - lastBackPressTime > 1000) {
            // Example: presses at 5000 ms and 5600 ms differ by 600, so the second one exits; a
            // press at 6200 ms differs by 1200 and only re-arms the window.
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showLong(this, "在按一次退出");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 标记为 1 时弹窗一次，随后置为 2
        String flag = PreferenceUtils.getString(this, AppConstants.setPwdDialogKey);
        // Value "1" shows the first-set-password dialog and is replaced by "2", so the dialog
        // appears on one resume only; an empty or other value skips it.
        if (!TextUtils.isEmpty(flag) && Integer.valueOf(flag).intValue() == 1) {
            new FirstSetPwdDialog(this).showDialog();
            PreferenceUtils.putString(this, AppConstants.setPwdDialogKey, "2");
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Creates the presenter lazily and returns the same instance on later calls.
        if (presenter == null) {
            presenter = new FeedbackPresenter();
        }
        return presenter;
    }

    @Override
    public boolean isStatusBarEnabled() {
        // shouldBlockBack：临时跳过一次返回拦截（一次性开关）
        if (!interceptBack) {
            // Restores the default at once, so only one call sees false.
            interceptBack = true;
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(View view) {
        binding = MainTabsBinding.bind(view);
        loadGlobalConfig();
        // 底部 ViewPager：横向，禁止手势滑动
        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        binding.viewPager.setOffscreenPageLimit(3);
        // Swipes are off; pages change only through the radio group below.
        binding.viewPager.setUserInputEnabled(false);

        // 页适配器：由 HomeAdapter 装载主 Tab
        adapter = new HomeAdapter(this);
        binding.viewPager.setAdapter(adapter);

        // 底部单选组：首页、工具、会员、我的
        binding.rgBotm.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Index 2 is never selected here: rb_vip runs onVipEntryClick instead of switching
                // the pager.
                if (checkedId == R.id.rb_home) {
                    binding.viewPager.setCurrentItem(0);
                }

                if (checkedId == R.id.rb_tools) {
                    binding.viewPager.setCurrentItem(1);
                }

                if (checkedId == R.id.rb_vip) {
                    // 会员入口点击：可能触发登录前置流程
                    onVipEntryClick();
                }
                if (checkedId == R.id.rb_me) {
                    binding.viewPager.setCurrentItem(3);
                }
            }
        });

        // The separator view acts as a second VIP entry with the same login-or-VIP rule.
        binding.separator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVipEntryClick();
            }
        });


        // 空闲时上传崩溃文件
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {

            @Override
            public boolean queueIdle() {
                //上传崩溃文件
                uploadTombstones();
                // Returning false removes the handler, so the upload runs once per initView, when
                // the queue first goes idle.
                return false;
            }
        });

    }
    @Override
    public void initData() {
        // 打埋点
        EventReporter.trackClick(this, "btn-home");

        // 首次进入时延迟更久
        int showActionGiveUser1 = 2000;
        // The KEY_BTN_HOME marker is empty only before the first run; writing it makes later runs
        // wait 2000 ms instead of 3000 ms.
        if (TextUtils.isEmpty(PreferenceUtils.getString(this, "KEY_BTN_HOME"))) {
            PreferenceUtils.putString(this, "KEY_BTN_HOME", "KEY_BTN_HOME");
            showActionGiveUser1 = 3000;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The config reply comes back through onFinished or onError.
                presenter.fetchConfig(HomeActivity.this);
            }
        }, showActionGiveUser1);

        // Account info is requested at once, ahead of the delayed config fetch.
        presenter.fetchAccountInfo(HomeActivity.this);
        if (!TextUtils.isEmpty(PreferenceUtils.getString(HomeActivity.this, "KEY_FAST_SWITCH"))) {
            // Shown only when KEY_FAST_SWITCH holds any value; dismissing the window opens a fixed
            // web page through ACTION_VIEW.
            FloatingWindowManager.show(this, this, new FloatingWindowManager.FloatingViewCallback() {
                @Override
                public void onDismiss() {
                    Uri uri = Uri.parse("https://www.baidu.com");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }

        // 隐藏悬浮窗
        FloatingWindowManager.hide();

        //客服
        if (PrivacyApplication.getApp().unicornReady) {
            // When customer service is already ready, only the SDK init is repeated here;
            // otherwise onFinished handles the setup.
            Unicorn.initSdk();
        }
    }


}
