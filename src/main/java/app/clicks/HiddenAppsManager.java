/*
 * Keeps all hidden-app state in static lists shared across the process. Two lists are restored
 * from preferences when the class is first used, and every change writes them back as comma-joined
 * strings. Auto-hide is debounced: queueAutoHide collects package names and restarts a two-second
 * timer. When the timer fires, syncHiddenApps sends the queued names to the work service if the
 * launcher is in the foreground, and otherwise retries every 800 ms. sendHiddenPackages sends the
 * hidden and pending apps to a ShelterService that the caller passes in.
 */
package app.clicks;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.nortara.shelter.services.ShelterService;
import net.nortara.shelter.util.ApplicationInfoWrapper;

import proj.base.PrivacyApplication;

import app.home.MainFragment;
import prefs.PreferenceUtils;
import app.ui.ToastUtils;
import app.util.ExceptionUtils;
import app.util.UsageUtils;

public class HiddenAppsManager {

    /**
     * setHiddenApps replaces the whole contents of this list; removeInstalledApp removes single
     * entries from it.
     */
    public static final List<ApplicationInfoWrapper> hiddenApps = new ArrayList<>();//已经隐藏的程序
    public static final List<ApplicationInfoWrapper> pendingApps = new ArrayList<>();//等待隐藏的程序

    //已安装程序的名称
    public static final List<String> installedLabels = new ArrayList<>();

    public static boolean autoHideActive = false;
    /**
     * Labels whose auto-hide is switched off, stored under KEY_AUTIO_HIDE_APPS. Any label not in
     * this list counts as auto-hide on.
     */
    public static List<String> autoHideOffApps = new ArrayList<String>();
    /**
     * Package names waiting to be hidden; the whole list is sent at once, and an entry leaves it
     * only through removeQueuedHide.
     */
    public static List<String> queuedHides = new ArrayList<String>();
    public static Runnable autoHideRunnable;

    /**
     * Each call cancels the pending timer and posts it again, so a burst fires once. For example,
     * calls at 0 ms and 1500 ms fire a single run at 3500 ms that carries both packages. Calling
     * this static method first runs the static initializer, so autoHideRunnable is already set.
     */
    public static void queueAutoHide(String packageName) {
        queuedHides.add(packageName);
        ToastUtils.getMainHandler().removeCallbacks(autoHideRunnable); // 重置定时器
        ToastUtils.getMainHandler().postDelayed(autoHideRunnable, 2000);
    }

    static {
        // A missing or empty value is stored as the "none" marker, so later reads tell an empty
        // list apart from one that was never written.
        String temp = PreferenceUtils.getString(PrivacyApplication.getApp(), "KEY_AUTIO_HIDE_APPS");
        if (TextUtils.isEmpty(temp)) {
            PreferenceUtils.putString(PrivacyApplication.getApp(), "KEY_AUTIO_HIDE_APPS", "none");
            temp = "none";
        }
        // "none" leaves the list empty. Otherwise the value is split on commas and empty pieces
        // are dropped, so "a,,b" gives [a, b].
        if (!temp.equals("none")) {
            String[] s = temp.split(",");
            for (int i = 0; s != null && i < s.length; i++) {
                if (!TextUtils.isEmpty(s[i])) {
                    autoHideOffApps.add(s[i]);
                }
            }
        }
        Log.e("tag", "temp=" + temp);
        // Unlike the list above, empty pieces are kept here, so "a,,b" gives [a, "", b].
        String installed = PreferenceUtils.getString(PrivacyApplication.getApp(), "KEY_INSTALLED_APPS");
        if (!TextUtils.isEmpty(installed)) {
            String[] s = installed.split(",");
            for (int i = 0; s != null && i < s.length; i++) {
                installedLabels.add(s[i]);
            }
        }

        // Built once, so removeCallbacks in queueAutoHide can find and cancel this same instance.
        autoHideRunnable = new Runnable() {
            @Override
            public void run() {
                runQueuedHide();
            }
        };
    }


    public static void runQueuedHide() {
        syncHiddenApps();
    }


    /**
     * Removes only the first matching entry, then rewrites the whole preference. If the list
     * becomes empty it writes "none", which the initializer reads back as an empty list.
     */
    public static void turnAutoHideOn(String label) {
        autoHideOffApps.remove(label);

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < autoHideOffApps.size(); i++) {
            builder.append(autoHideOffApps.get(i));
            builder.append(",");
        }
        if (builder.length() > 0) {
            // Trims the trailing comma: [a, b] builds "a,b," and is stored as "a,b".
            builder.replace(builder.length() - 1, builder.length(), "");
            PreferenceUtils.putString(PrivacyApplication.getApp(), "KEY_AUTIO_HIDE_APPS", builder.toString());
        } else {
            PreferenceUtils.putString(PrivacyApplication.getApp(), "KEY_AUTIO_HIDE_APPS", "none");
        }

        Log.e("tag", builder.toString());
    }

    /**
     * Appends the label without checking for duplicates, then rewrites KEY_INSTALLED_APPS from the
     * full list.
     */
    public static void addInstalledApp(ApplicationInfoWrapper installlabel) {
        installedLabels.add(installlabel.getLabel());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < installedLabels.size(); i++) {
            builder.append(installedLabels.get(i));
            builder.append(",");
        }
        if (builder.length() > 0) {
            builder.replace(builder.length() - 1, builder.length(), "");
        }
        PreferenceUtils.putString(PrivacyApplication.getApp(), "KEY_INSTALLED_APPS", builder.toString());
    }

    public static List<ApplicationInfoWrapper> getHiddenApps() {
        return hiddenApps;
    }


    /**
     * Returns a copy, so callers can change the result without touching installedLabels.
     */
    public static List<String> getInstalledLabels() {
        List<String> models = new ArrayList<>();
        for (int i = 0; i < installedLabels.size(); i++) {
            models.add(installedLabels.get(i));
        }
        return models;
    }

    //判断本地是否安装过该名称的程序
    public static boolean isInstalled(String label) {
        // True only for an exact, case-sensitive label match.
        return installedLabels.contains(label);
    }

    /**
     * 隐藏或需要隐藏的应用列表
     *
     * @param service
     */
    public static void sendHiddenPackages(ShelterService service) {
        // When both lists are empty the service is not called at all, so it never receives an
        // empty list from this method.
        if (hiddenApps.size() == 0 && pendingApps.size() == 0) {
            return;
        }

        // Hidden apps come first, then pending ones; a package present in both lists is sent
        // twice.
        List<String> packageNames = new ArrayList<>();
        for (int i = 0; i < hiddenApps.size(); i++) {
            packageNames.add(hiddenApps.get(i).getPackageName());
        }
        for (int i = 0; i < pendingApps.size(); i++) {
            packageNames.add(pendingApps.get(i).getPackageName());
        }

        // Failures from the service are logged and shown as a toast instead of being thrown to the
        // caller.
        try {
            service.setHiddenApps(packageNames);
        } catch (Exception e) {
            Log.e("key", ExceptionUtils.getStackTrace(e));
            ToastUtils.showLong(PrivacyApplication.getApp(), e.getMessage());
        }
    }

    public static boolean isAutoHideOn(String label) {
        return !autoHideOffApps.contains(label);
    }

    /**
     * The retry runnable is a new instance each time, so removeCallbacks in queueAutoHide does not
     * cancel it. Retries continue every 800 ms until the launcher is in the foreground.
     */
    public static void syncHiddenApps() {
        if (UsageUtils.isLauncherForeground(PrivacyApplication.getApp())) {
            try {
                // Passes the queuedHides list object itself, and the list is not cleared after the
                // call.
                MainFragment.getInstance().getWorkService().setHiddenApps(queuedHides);
            } catch (Exception e) {
                Log.e("key", ExceptionUtils.getStackTrace(e));
                ToastUtils.showLong(PrivacyApplication.getApp(), e.getMessage());
            }
        } else {
            // Try again later
            ToastUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runQueuedHide();
                }
            }, 800); // 稍微延迟一下
        }
    }

    /**
     * A null or empty label is ignored. A repeated label is added again, and turnAutoHideOn
     * removes only one copy, so after two calls here one call there still leaves auto-hide off.
     */
    public static void turnAutoHideOff(String label) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        autoHideOffApps.add(label);

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < autoHideOffApps.size(); i++) {
            builder.append(autoHideOffApps.get(i));
            builder.append(",");
        }
        if (builder.length() > 0) {
            builder.replace(builder.length() - 1, builder.length(), "");
            PreferenceUtils.putString(PrivacyApplication.getApp(), "KEY_AUTIO_HIDE_APPS", builder.toString());
        } else {
            PreferenceUtils.putString(PrivacyApplication.getApp(), "KEY_AUTIO_HIDE_APPS", "none");
        }

        Log.e("tag", builder.toString());
    }

    /**
     * Removes the wrapper from hiddenApps using equals, plus the first matching label, then
     * rewrites the stored list; an empty list is stored as "".
     */
    public static void removeInstalledApp(ApplicationInfoWrapper installlabel) {
        hiddenApps.remove(installlabel);
        installedLabels.remove(installlabel.getLabel());

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < installedLabels.size(); i++) {
            builder.append(installedLabels.get(i));
            builder.append(",");
        }
        if (builder.length() > 0) {
            builder.replace(builder.length() - 1, builder.length(), "");
        }
        PreferenceUtils.putString(PrivacyApplication.getApp(), "KEY_INSTALLED_APPS", builder.toString());
    }

    public static void removeQueuedHide(String packageName) {
        queuedHides.remove(packageName);
    }

    /**
     * 设置新的隐藏应用程序
     *
     * @param result
     */
    public static void setHiddenApps(List<ApplicationInfoWrapper> result) {
        // Keeps the same final list instance, so code holding the reference from getHiddenApps
        // sees the new contents.
        hiddenApps.clear();
        hiddenApps.addAll(result);
    }
}
