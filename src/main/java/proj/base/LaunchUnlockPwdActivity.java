/*
 * Guards entry to HomeActivity behind the stored unlock password and, for non-VIP users, behind
 * VipActivity. startWithUnlock either routes at once or stores a static unlock callback and then
 * opens this screen. The callback reaches the live screen through the static instance that
 * onCreate sets and onDestroy clears. routeAfterUnlock reads the saved login and global config,
 * then either opens home itself or hands its home-opening runnable to VipActivity.
 */
package proj.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import app.holder.ref.ContextRefRunnable;

import com.yq.privacyapp.entity.LoginEntity;
import com.yq.privacyapp.ui.activity.camouflage.UnlockComputerActivity;
import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.yq.privacyapp.ui.activity.vip.VipActivity;

import java.lang.ref.WeakReference;

import proj.price.bean.PriceWrap;

import prefs.PreferenceUtils;
import util.AppConfig;
import util.JsonUtil;

/**
 * 解锁启动目标界面
 */
public class LaunchUnlockPwdActivity extends UnlockComputerActivity {

    /**
     * Null whenever no instance of this screen is alive; the unlock callback reads it through
     * getCurrent.
     */
    public static LaunchUnlockPwdActivity instance;

    public static LaunchUnlockPwdActivity getCurrent() {
        return instance;
    }

    public static void startWithUnlock(Context context) {
        // No stored unlock password means no lock is set, so the unlock screen is skipped.
        if (TextUtils.isEmpty(PreferenceUtils.getString(context, "KEY_UNLOCK_PWD"))) {
            routeAfterUnlock(context);
            return;
        }
        Intent intent = new Intent(context, LaunchUnlockPwdActivity.class);
        // The callback is stored before the screen starts; it routes from the live instance and
        // then closes it.
        UnlockComputerActivity.setUnlockCallback(new Runnable() {
            @Override
            public void run() {
                routeAfterUnlock(getCurrent());
                getCurrent().finish();
            }
        });
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    public static void routeAfterUnlock(final Context context) {
        // A missing or unparsable login record gives null, which is treated like a non-VIP user.
        LoginEntity entity = JsonUtil.fromJson(PreferenceUtils.getString(context, "KEY_LOGIN_INFO"), LoginEntity.class);
        ContextRefRunnable contextRefRunnable = new ContextRefRunnable() {
            @Override
            public void run() {
                Intent homeActivity = new Intent(contextRef.get(), HomeActivity.class);
                homeActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                contextRef.get().startActivity(homeActivity);
                // Finishing waits 1500 ms so home starts before the caller closes; the reference
                // is weak so a destroyed context can be collected meanwhile.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (contextRef.get() instanceof Activity) {
                            ((Activity) contextRef.get()).finish();
                        }
                        contextRef = null;
                    }
                }, 1500);
            }
        };
        if (entity != null && entity.isVip()) {
            contextRefRunnable.contextRef = new WeakReference<>(context);
            contextRefRunnable.run();
        } else {
            if (AppConfig.isPayConfigEnabled()) {
                String configJson = PreferenceUtils.getString(context, "KEY_GLOBAL_CONFIG");
                PriceWrap globalConfig;
                if (!TextUtils.isEmpty(configJson)) {
                    globalConfig = JsonUtil.fromJson(configJson, PriceWrap.class);
                } else {
                    globalConfig = null;
                }
                // Example: no saved config, or a payStart of 0, goes straight home; any other
                // payStart opens the VIP screen first.
                if (globalConfig == null || globalConfig.getData().payStart == 0) {
                    contextRefRunnable.contextRef = new WeakReference<>(context);
                    contextRefRunnable.run();
                } else {
                    // No contextRef is assigned on this path.
                    VipActivity.notifyVip(contextRefRunnable);
                    context.startActivity(new Intent(context, VipActivity.class));
                }
            } else {
                VipActivity.notifyVip(contextRefRunnable);
                context.startActivity(new Intent(context, VipActivity.class));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
