/*
 * Application entry point that sets up crash capture, storage, configuration, third-party SDKs and
 * activity tracking. attachBaseContext runs first. onCreate then records the install time in every
 * process, but only in the main process does it publish the static instance, build the Room
 * database and initialise the managers, plus the device-identifier and x5 web SDKs once a
 * KEY_PRIVACY value is stored. Customer service is configured in every process from the saved
 * global config, whose app key is stored hex-encoded and DES-encrypted. Lifecycle callbacks keep
 * an activity list and a started count, which drive the background flag, launcher component
 * switching, the floating window and the activity tracker.
 */
package proj.base;

import floatwindow.FloatingWindowManager;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.room.Room;

import app.clicks.AppConstants;

import com.bun.miitmdid.core.JLibrary;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.tencent.smtt.sdk.QbSdk;
import com.yq.privacyapp.room.PrivacyDataBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import core.BaseApplication;

import proj.loader.GlideGifImagerLoader;
import proj.loader.GlideImageLoader;
import proj.price.bean.PriceWrap;

import util.AppConfig;
import util.JsonUtil;
import util.PackageInfoUtils;

import xcrash.XCrash;

import hook.BaseContextHook;
import net.nortara.shelter.services.ShelterServiceImpl;
import shelter.core.LocalStorageManager;
import shelter.core.SettingsManager;
import tracker.ActivityTracker;
import codec.HexCodec;
import prefs.PreferenceUtils;

public class PrivacyApplication extends BaseApplication {

    /**
     * Assigned only in the main process during onCreate, so getInstance and getApp return null in
     * other processes and after onTerminate.
     */
    public static PrivacyApplication instance;

    public PrivacyDataBase database;

    /**
     * True only after initCustomerService decrypted a non-empty key and configured Unicorn; stays
     * false if the config or key is missing or decryption throws.
     */
    public boolean unicornReady = false;

    public static PrivacyApplication getInstance() {
        return instance;
    }

    /**
     * Returns the current process name, or null if reading the cmdline file fails.
     */
    public static String readProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        BufferedReader cmdlineReader = null;
        try {
            File cmdlineFile = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            cmdlineReader = new BufferedReader(new FileReader(cmdlineFile));
            // cmdline is NUL-separated; trim strips the trailing NUL characters, since String.trim
            // removes every char at or below a space.
            return cmdlineReader.readLine().trim();
        } catch (IOException ignored) {
            return null;
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                }
            }
        }
    }

    public static boolean isMainProcess(Context context) {
        // Compares the process name declared for the application with the running one; a null from
        // readProcessName makes this false.
        return TextUtils.equals(context.getApplicationInfo().processName, readProcessName());
    }

    @Override
    public void attachBaseContext(Context base) {
        // Hooks the base context before the superclass stores it, then initialises crash capture
        // once the context is attached.
        BaseContextHook.attach(base);
        super.attachBaseContext(base);
        XCrash.init(this);
    }

    public PrivacyDataBase getDatabase() {
        return database;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 记录安装时间
        if (TextUtils.isEmpty(PreferenceUtils.getString(this, "KEY_INSTALL_TIME"))) {
            PreferenceUtils.putString(this, "KEY_INSTALL_TIME", System.currentTimeMillis() + "");
        }

        if (isMainProcess(this)) {
            instance = this;
            // 初始化数据库
            database = Room.databaseBuilder(getApplicationContext(), PrivacyDataBase.class, "database-privacy").build();
            LocalStorageManager.init(this);
            SettingsManager.init(this);
            // 初始化基础配置
            AppConfig.init(this, null, null);
            // Set after AppConfig.init, so this assignment is the one in effect.
            AppConfig.baseUrl = "https://server.example/app/";
            registerLifecycleCallbacks();

            // The device identifier SDK, package collection, device id save and x5 setup all wait
            // until a KEY_PRIVACY value exists; without it they are skipped for this launch.
            if (!TextUtils.isEmpty(PreferenceUtils.getString(this, "KEY_PRIVACY"))) {
                try {
                    JLibrary.InitEntry(this);
                } catch (Exception e) {
                    // Failures are printed and ignored so the rest of start-up still runs.
                    e.printStackTrace();
                }
                PackageInfoUtils.init(this);
                PackageInfoUtils.collect(this);
                // 保存 ANDROID_ID
                PreferenceUtils.saveDeviceId(this, Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

                // 初始化x5
                HashMap<String, Object> x5Options = new HashMap<>();
                x5Options.put("use_speedy_classloader", true);
                x5Options.put("use_dexloader_service", true);
                QbSdk.initTbsSettings(x5Options);
                QbSdk.setDownloadWithoutWifi(true);
                QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
                    @Override
                    public void onViewInitFinished(boolean arg0) {
                    }

                    @Override
                    public void onCoreInitFinished() {
                    }
                });

                initHook();
            }
        }

        // Called outside the main-process check, so every process attempts customer service setup.
        initCustomerService();
    }

    public void initCustomerService() {
        String globalSettingCfgJson = PreferenceUtils.getString(this, "KEY_GLOBAL_CONFIG");
        // No saved global config means customer service stays unconfigured and unicornReady stays
        // false.
        if (TextUtils.isEmpty(globalSettingCfgJson)) {
            return;
        }
        PriceWrap priceWrap = JsonUtil.fromJson(globalSettingCfgJson, PriceWrap.class);
        if (priceWrap != null && priceWrap.getData() != null &&
                priceWrap.getData().kfKey != null &&
                priceWrap.getData().kfKey.qiyu != null &&
                !TextUtils.isEmpty(priceWrap.getData().kfKey.qiyu.appKey)) {
            String appKey = null;
            try {
                // The stored app key is hex text decrypted with DES under a fixed key; any
                // exception leaves appKey null and skips configuration.
                appKey = cipherTransform(priceWrap.getData().kfKey.qiyu.appKey, "YOUR_KEY", "DES", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(appKey)) {
                Unicorn.config(this, appKey, createYsfOptions(), new GlideImageLoader(this));
                unicornReady = true;
            }
        }
    }

    public String cipherTransform(String content,
                                  String password,
                                  String cipherTransformation,
                                  boolean encrypt)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The algorithm name serves as both the Cipher transformation and the key algorithm.
        // Encrypting takes UTF-8 bytes and returns hex; decrypting takes hex and returns a string
        // in the platform default charset, with key bytes from password.getBytes in that charset
        // too.
        Cipher cipher = Cipher.getInstance(cipherTransformation);
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                new SecretKeySpec(password.getBytes(), cipherTransformation));
        byte[] doFinal = cipher.doFinal(encrypt ? content.getBytes(StandardCharsets.UTF_8) : HexCodec.decode(content));
        return encrypt ? HexCodec.encode(doFinal) : new String(doFinal);
    }

    public final YSFOptions createYsfOptions() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.gifImageLoader = new GlideGifImagerLoader(this);
        return options;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        instance = null;
    }

    public static PrivacyApplication getApp() {
        return instance;
    }

    public boolean isUnicornReady() {
        return unicornReady;
    }

    /**
     * 注册界面生命周期回调，用于处理全局事件
     */
    public final void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are appended on creation and removed on destruction, so the last
                // element is the most recently created activity still alive, not necessarily the
                // one in front.
                activityStack.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Started and stopped pair up per activity; during a switch the new activity
                // starts before the old one stops, so the count only reaches zero once every
                // activity is stopped.
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Runs on every resume: the floating window is shown and the tracker is attached
                // to the application and started again.
                FloatingWindowManager.display();
                ActivityTracker activityTracker = ActivityTracker.getInstance();
                activityTracker.attach(getApp());
                activityTracker.start();
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                // Example: A starts (1), B starts (2), A stops (1), B stops (0), and only then is
                // the app marked as in the background.
                if (activityCount == 0) {
                    // back to background
                    inBackground = true;
                    String className = PreferenceUtils.getString(getInstance(), "KEY_ENABLE_COMPONENT");
                    if (!TextUtils.isEmpty(className)) {
                        // The stored component is enabled and every other entry of
                        // launcherActivities is disabled; DONT_KILL_APP keeps the process running
                        // through the change.
                        getPackageManager().setComponentEnabledSetting(new ComponentName(getInstance(), className), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                        for (int i = 0; i < AppConstants.launcherActivities.length; i++) {
                            if (!className.equals(AppConstants.launcherActivities[i])) {
                                getPackageManager().setComponentEnabledSetting(new ComponentName(getInstance(), AppConstants.launcherActivities[i]), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                            }
                        }
                    }
                    // Undoes the resume work: the floating window is hidden and the tracker
                    // stopped while no activity is visible.
                    FloatingWindowManager.hide();
                    ActivityTracker.getInstance().stop();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityStack.remove(activity);
            }
        });
    }

    /**
     * Activity栈
     */
    public List<Activity> activityStack = new ArrayList<>();

    public Activity getTopActivity() {
        // Returns null when no activity has been created yet or all have been destroyed.
        if (activityStack.size() == 0) {
            return null;
        }
        return activityStack.get(activityStack.size() - 1);
    }

    /**
     * Binds the work-profile service of this profile; a kept service is also started, so that it
     * outlives the binding.
     */
    public void bindShelterService(ServiceConnection connection, boolean keep) {
        Intent intent = new Intent(this, ShelterServiceImpl.class);
        // Starting first makes the service a started one, so it keeps running after unbind;
        // BIND_AUTO_CREATE creates it if it is not already running.
        if (keep) {
            startService(intent);
        }
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public static void initHook() {
    }

    /**
     * 已启动的Activity数量
     */
    public int activityCount = 0;

    /**
     * 标记应用是否进入后台
     */
    public boolean inBackground = false;

    public boolean isInBackground() {
        return inBackground;
    }

    /**
     * inBackground is set by the stop callback and cleared nowhere else in this class.
     */
    public void clearBackgroundFlag() {
        inBackground = false;
    }

}
