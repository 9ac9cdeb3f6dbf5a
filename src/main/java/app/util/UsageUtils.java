/*
 * Tells whether a home screen app is in front by comparing the package with the latest last-used
 * time in recent usage stats against the packages that handle the home intent. The launcher list
 * is looked up once and kept in a static field for later calls.
 */
package app.util;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class UsageUtils {
    /**
     * Filled on the first isLauncherForeground call and not refreshed by this class afterwards.
     */
    public static List<String> launcherPackages;

    public static List<String> getLauncherPackages(final Context context) {
        List<String> names = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Every activity that resolves the home intent counts, so several launchers can be listed.
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (final ResolveInfo info : infos) {
            final String name = info.activityInfo.packageName;
            names.add(name);
        }
        return names;
    }

    // the most recently used package within the last 30 minutes
    public static String getForegroundPackage(final Context context) {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null)
            return null;
        long end = System.currentTimeMillis();
        long start = end - 1800000;
        List<UsageStats> list = manager.queryUsageStats(
                UsageStatsManager.INTERVAL_BEST, start, end);
        // Returns null when the service is missing, and an empty string when no stats are found in
        // the window.
        String lastApp = "";
        if (list != null && !list.isEmpty()) {
            int i, mLatest = 0;

            // Keeps the index with the largest getLastTimeUsed; on ties the earlier entry wins
            // because the comparison is strict.
            for (i = 0; i < list.size(); i++) {
                if (list.get(i).getLastTimeUsed() > list
                        .get(mLatest).getLastTimeUsed()) {
                    mLatest = i;
                }
            }
            lastApp = list.get(mLatest).getPackageName();
        }
        return lastApp;
    }

    public static boolean isLauncherForeground(final Context context) {
        final String name = getForegroundPackage(context);
        if (launcherPackages == null)
            launcherPackages = getLauncherPackages(context);
        return launcherPackages.contains(name);
    }
}
