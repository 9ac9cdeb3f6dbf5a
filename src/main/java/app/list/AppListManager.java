/*
 * Keeps a shared cache of launchable, user-installed apps and filters it against a list of labels.
 * refreshApps scans the package manager on a background executor, stores the result in apps, and
 * moves loadState from 1 to 2. loadApps runs its label filter at once when loadState is 2.
 * Otherwise it parks the filter in pendingCallback, and the background task posts it to the main
 * thread once the scan ends. labels starts empty, so setLabels must fill it before loadApps can
 * match anything; findPackageName and the other accessors read the same shared fields.
 */
package app.list;

import executor.BackgroundExecutor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;

import app.holder.ref.ObjectRunnable;
import app.ui.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import shelter.core.ShelterUtils;

import net.nortara.shelter.util.ApplicationInfoWrapper;

public class AppListManager {
    public static AppListManager instance;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static AppListManager getInstance() {
        if (instance == null)
            instance = new AppListManager();
        return instance;
    }

    // 1--loading，2--loaded，0--not started
    public short loadState = 0;
    // 加载完成后在主线程上执行的回调
    public Runnable pendingCallback;
    /**
     * Replaced as a whole by each finished scan; it stays null until the first scan completes.
     */
    public List<ApplicationInfoWrapper> apps;
    /**
     * Labels that loadApps uses to pick apps; setLabels replaces them.
     */
    public List<String> labels = new ArrayList<String>();
    public boolean ready = false;

    public boolean isReady() {
        return ready;
    }
    public void setReady(boolean ready) {
        this.ready = ready;
    }
    /**
     * Filters the loaded apps by label and hands the matches to callback through its objectValue
     * field. If no scan has finished (state 0 or 1), the filter is parked in pendingCallback and
     * refreshApps is called; that starts a scan from state 0 and returns at once if one is already
     * running. Otherwise the filter runs on the calling thread.
     */
    public void loadApps(final Context context, final boolean paused, ObjectRunnable callback) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                // 用标签过滤应用
                List<ApplicationInfoWrapper> appsWithLabels = new ArrayList<ApplicationInfoWrapper>();
                // size is cached and adjusted by hand because paused mode removes items in place.
                // Stepping i and size back after a removal re-examines the item that shifted into
                // slot i. Example: [A,B,C] with only C labelled: A is removed and i returns to 0,
                // B now sits at 0 and is removed, and C is kept.
                int size = apps.size();
                for (int i = 0; i < size; i++) {
                    if (labels.contains(apps.get(i).getLabel())) {
                        appsWithLabels.add(apps.get(i));
                        // 标记为伪应用
                        apps.get(i).setFakeApplicationInfo(true);
                    } else {
                        // 不在标签集中的应用，仅在paused时移除
                        if (paused) {
                            apps.remove(i);
                            i--;
                            size--;
                        }
                    }
                }
                // With a null callback the filter only flags and prunes apps.
                if (callback != null) {
                    callback.objectValue = appsWithLabels;
                    callback.run();
                }
            }
        };

        // 读取数据前，清空之前设置的回调
        pendingCallback = null;
        if (loadState == 0 || loadState == 1) {
            // 未加载或正在加载时，等加载完成后再回调
            if (callback != null) {
                // A null callback parks nothing, but a scan is still started.
                pendingCallback = action;
            }
            refreshApps(context);
        } else {
            // 已读取数据时，不加载
            action.run();
        }
    }

    /**
     * Returns at once while a load is running (state 1); otherwise it loads the list again.
     */
    public final void refreshApps(Context context) {
        if (loadState == 1) {
            return;
        }
        // State is set to 1 before the task is queued, so a second call arriving meanwhile returns
        // at the guard instead of starting another scan.
        loadState = 1;
        // Clearing the old list leaves readers with no apps until the new list is assigned.
        if (apps != null) {
            apps.clear();
        }
        BackgroundExecutor.getInstance().execute(new Runnable() {
            public void run() {
                long t1 = System.currentTimeMillis();
                PackageManager manager = context.getPackageManager();
                // Includes uninstalled packages and disabled components; isCandidate later keeps
                // only packages flagged installed.
                List<ApplicationInfo> allApps = manager.getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES | PackageManager.MATCH_DISABLED_COMPONENTS);
                // Each surviving package is wrapped, given its label through the package manager,
                // and marked not hidden.
                List<ApplicationInfoWrapper> appInfos = allApps.stream()
                        .filter(origin -> isCandidate(context, manager, origin))
                        .map(ApplicationInfoWrapper::new)
                        .map(origin -> labelAndHide(manager, origin))
                        .collect(Collectors.toList());

                Log.e("tag", "预安装耗时：" + (System.currentTimeMillis() - t1));
                // apps is assigned before loadState becomes 2, so a caller that sees state 2 finds
                // the new list.
                apps = appInfos;
                loadState = 2;
                // The posted runnable checks pendingCallback again because loadApps may clear or
                // replace it before the main thread runs; it then clears it so the filter runs
                // once.
                if (pendingCallback != null) {
                ToastUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (pendingCallback != null) {
                                    pendingCallback.run();
                                }
                                pendingCallback = null;
                            }
                        });

                }
            }
            private ApplicationInfoWrapper labelAndHide(PackageManager packageManager, ApplicationInfoWrapper origin) {
                return origin.loadLabel(packageManager).setHidden(false);
            }

            // Rejects this app itself and package names containing any of six vendor substrings.
            // Names containing "android" are also rejected, except three exact names. Survivors
            // must have a launch intent, lack FLAG_SYSTEM, and carry FLAG_INSTALLED.
            private boolean isCandidate(Context context, PackageManager manager, ApplicationInfo origin) {
                if (origin.packageName.equals(context.getPackageName()))
                    return false;

                // 排除厂商自带的应用
                if (origin.packageName.contains("coloros")
                        || origin.packageName.contains("oppo")
                        || origin.packageName.contains("oplus")
                        || origin.packageName.contains("heytap")
                        || origin.packageName.contains("huawei")
                        || origin.packageName.contains("vivo")) {
                    return false;
                }
                if (origin.packageName.contains("android")
                        && !origin.packageName.equals("com.eg.android.AlipayGphone")
                        && !origin.packageName.equals("com.ss.android.ugc.aweme.lite")
                        && !origin.packageName.equals("com.ss.android.ugc.aweme")) {
                    return false;
                }
                boolean isSystemApp = (origin.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                boolean isInstalled = (origin.flags & ApplicationInfo.FLAG_INSTALLED) != 0;
                // 只保留有启动页面的应用
                boolean hasLaunchPage = (manager.getLaunchIntentForPackage(origin.packageName) != null);
                return hasLaunchPage && !isSystemApp && isInstalled;
            }

        });
    }

    public List<String> getLabels() {
        return labels;
    }

    /**
     * Linear search that returns the package of the first app whose label equals label. It returns
     * null when apps is null or empty, or when nothing matches.
     */
    public String findPackageName(String label) {
        if (apps == null || apps.size() == 0)
            return null;
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).getLabel().equals(label))
                return apps.get(i).getPackageName();
        }
        return null;
    }

    /**
     * True from the moment refreshApps starts, including while a scan is still running.
     */
    public boolean hasStartedLoading() {
        return loadState == 1 || loadState == 2;
    }

    public boolean hasNoLabels() {
        return labels.isEmpty();
    }

    /**
     * Uses the unbadged icon, so no work-profile badge is drawn over it.
     */
    public Bitmap loadIcon(Context context, ApplicationInfoWrapper info) {
        return ShelterUtils.toBitmap(info.getInfo().loadUnbadgedIcon(context.getPackageManager()));
    }

    public void reload(Context context) {
        refreshApps(context);
    }

    /**
     * A null array leaves the current labels untouched; otherwise they are replaced entirely,
     * duplicates included.
     */
    public void setLabels(String[] labels) {
        if (labels == null) {
            return;
        }
        this.labels.clear();
        this.labels.addAll(Arrays.stream(labels).collect(Collectors.toList()));
    }
}
