/*
 * Lists launchable apps from the package manager so the user can pick one to clone through the
 * work service taken from MainFragment. initView binds the layout; initData then builds the
 * adapter, wires search and item clicks, shows a loading dialog and starts loadInstalledApps.
 * loadInstalledApps filters and orders appList on BackgroundExecutor and posts refreshList back to
 * the main looper. Typing in the search box goes through filterApps, which republishes a subset of
 * appList after a pause. Clicking an item either shows a warning dialog or calls
 * runCloneOrUninstall directly, and the service's result comes back through onOperationResult on
 * the UI thread.
 */
package com.yq.privacyapp.ui.activity.shelter;

import executor.BackgroundExecutor;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseActivity;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.adapter.ShelterRemoteAppStyle3Adapter;

import app.clicks.DebouncedClickListener;
import app.clicks.HiddenAppsManager;

import app.list.AppListManager;

import app.binding.SearchActivityBinding;

import shelter.core.ShelterUtils;

import app.home.MainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import util.LoadingManager;

import net.nortara.shelter.services.AppInstallCallback;
import net.nortara.shelter.util.ApplicationInfoWrapper;

import app.ui.ToastUtils;

public class ShelterUnInstallAppsActivity extends BaseActivity {

    /**
     * Replaced by loadInstalledApps from a background thread and null until then, which
     * filterApps, refreshList and onItemClicked all check for.
     */
    public List<ApplicationInfoWrapper> appList;
    public ShelterRemoteAppStyle3Adapter adapter;
    public SearchActivityBinding binding;
    /**
     * Main-looper handler used only to debounce search filtering; its queued work is cleared on
     * each new keystroke.
     */
    private final Handler filterHandler = new Handler(Looper.getMainLooper());

    public final void filterApps(String label) {
        // Cancels any filter still pending, so with rapid typing only the text present 1000 ms
        // after the last change is applied.
        filterHandler.removeCallbacksAndMessages(null);
        // Before loading finishes, or when no app qualified, nothing is filtered and the view
        // stays as refreshList left it.
        if (appList == null || appList.size() == 0) {
            return;
        }
        filterHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<ApplicationInfoWrapper> list;
                // An empty query shows the full list again rather than an empty result.
                if (TextUtils.isEmpty(label)) {
                    list = appList;
                } else {
                    list = new ArrayList<>();
                    for (int i = 0; i < appList.size(); i++) {
                        // Case-sensitive substring match on the display label; for example the
                        // query "ab" matches "Tab" but not "AB".
                        if (appList.get(i).getLabel().contains(label)) {
                            list.add(appList.get(i));
                        }
                    }
                }
                // With no match the empty-state text replaces the list; INVISIBLE keeps the
                // RecyclerView's layout space, and the adapter keeps its previous data.
                if (list.size() == 0) {
                    binding.tvNone.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.INVISIBLE);
                } else {
                    binding.tvNone.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    adapter.setNewData(list);
                }
            }
        }, 1000);

    }

    /**
     * Runs on BackgroundExecutor because querying every installed app and loading labels is slow;
     * initData shows the loading dialog before calling this, and the posted block dismisses it.
     */
    public final void loadInstalledApps() {
        // Start time, used only for the elapsed-time log at the end.
        long currentTimeMillis = System.currentTimeMillis();
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                PackageManager pm = getPackageManager();
                // Read once and passed into isEligible so the check is not repeated for each app.
                boolean isSystemManaged = ShelterUtils.isMiui();

                // Keeps eligible apps, wraps each one and loads its label while marking it not
                // hidden, collecting them into a new list.
                appList = pm.getInstalledApplications(0).stream()
                        .filter(appInfo -> isEligible(pm, isSystemManaged, appInfo))
                        .map(ApplicationInfoWrapper::new)
                        .map(appInfo -> withLabel(pm, appInfo))
                        .collect(Collectors.toList());

                // 只保留未隐藏的应用商店
                if (ShelterUtils.isMiui()) {
                    for (int i = 0; i < appList.size(); i++) {
                        // An app is dropped unless its label has one of the two store keywords; it
                        // is also dropped if hidden, if its label starts with "com", or if
                        // HiddenAppsManager reports the label as installed. Decrementing i
                        // re-checks the element shifted into the removed slot.
                        if (!appList.get(i).getLabel().contains("商店") && !appList.get(i).getLabel().contains("市场")
                                || appList.get(i).isHidden()
                                || appList.get(i).getLabel().startsWith("com")
                                || HiddenAppsManager.isInstalled(appList.get(i).getLabel())) {
                            appList.remove(i);
                            i--;
                        }
                    }
                }

                // Moves apps whose labels AppListManager has recorded out of appList, keeping
                // their relative order; size and i both drop after a removal so the loop neither
                // skips an element nor runs past the shrunken list. For example [A, B, C] with B
                // recorded gives arrayList [B] and appList [A, C].
                int size = appList.size();
                List<ApplicationInfoWrapper> arrayList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    if (AppListManager.getInstance().getLabels().contains(appList.get(i).getLabel())) {
                        arrayList.add(appList.get(i));
                        appList.remove(i);
                        i--;
                        size--;
                    }
                }
                // 已记录的应用排在列表最前面
                if (arrayList.size() > 0) {
                    // Continuing the example, appList becomes [B, A, C].
                    appList.addAll(0, arrayList);
                }
                // Views and the adapter must be touched on the main thread, so the result is
                // handed back there.
                ToastUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        refreshList();
                        LoadingManager.getInstance().dismiss();
                    }
                });
                Log.e("tag", "耗时：" + (System.currentTimeMillis() - currentTimeMillis));
            }
        });
    }

    // 判断是否显示该应用
    private boolean isEligible(PackageManager pm, boolean isSystemManaged, ApplicationInfo appInfo) {
        // This app's own package is never offered.
        if (appInfo.packageName.equals(getPackageName())) {
            return false;
        }

        // Packages whose names contain any of these vendor substrings are excluded before any
        // other check.
        if (appInfo.packageName.contains("coloros") || appInfo.packageName.contains("oppo") ||
                appInfo.packageName.contains("oplus") || appInfo.packageName.contains("heytap") ||
                appInfo.packageName.contains("huawei") || appInfo.packageName.contains("vivo")) {
            return false;
        }

        boolean isSystem = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        boolean isInstalled = (appInfo.flags & ApplicationInfo.FLAG_INSTALLED) != 0;
        // Only apps with a launcher entry count; getLaunchIntentForPackage returns null for
        // packages without one.
        boolean hasIcon = pm.getLaunchIntentForPackage(appInfo.packageName) != null;

        if (!hasIcon) {
            return false;
        }

        // Non-system apps need the installed flag; system apps pass only when isSystemManaged is
        // true. For example a launchable system app is listed only when ShelterUtils.isMiui()
        // returned true.
        return (!isSystem && isInstalled) || (isSystem && isSystemManaged);
    }

    /**
     * Used from the stream in loadInstalledApps; setHidden returns the wrapper, so the result can
     * be chained straight into the collected list.
     */
    private static ApplicationInfoWrapper withLabel(PackageManager pm, ApplicationInfoWrapper appInfo) {
        return appInfo.loadLabel(pm).setHidden(false);
    }

    /**
     * Positive-button handler of the warning dialog; here info is the store app found in appList,
     * so the store is cloned rather than the tapped app.
     */
    private void onCloneWarningConfirm(ApplicationInfoWrapper info, DialogInterface dialog, int which) {
        runCloneOrUninstall(info, /* isClone= */ true);
    }

    /**
     * Negative-button handler; clones the tapped app despite the warning.
     */
    private void onContinueAnyway(ApplicationInfoWrapper info, DialogInterface dialog, int which) {
        runCloneOrUninstall(info, /* isClone= */ true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_uninstallapps_shlter;
    }

    @Override
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new ShelterRemoteAppStyle3Adapter();
        // The adapter shares the work service that runCloneOrUninstall uses, both taken from the
        // MainFragment instance.
        adapter.setmService(MainFragment.getInstance().getWorkService());
        adapter.setmDefaultIcon(getPackageManager().getDefaultActivityIcon());
        adapter.setCallback(new ShelterRemoteAppStyle3Adapter.Callback() {
            @Override
            public void onItemClcik(ShelterRemoteAppStyle3Adapter adapter, int position) {
                onItemClicked(adapter, position);
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change calls filterApps, which debounces and applies only the latest
                // text.
                filterApps(s.toString());
            }
        });
        // Dismissed by the block loadInstalledApps posts to the main thread once the list is
        // ready.
        LoadingManager.getInstance().show(this);
        loadInstalledApps();
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void initView(View view) {
        // binding is set here and read later by initData, filterApps and refreshList.
        binding = SearchActivityBinding.bind(view);
        binding.ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                finish();
            }
        });
    }

    public final void onItemClicked(ShelterRemoteAppStyle3Adapter adapter, int position) {
        ApplicationInfoWrapper info = adapter.getItem(position);
        // The warning dialog appears only for non-system apps when ShelterUtils.isMiui() is true;
        // every other app is cloned immediately.
        if (ShelterUtils.isMiui() && !info.isSystem()) {
            // android.R.string.ok doubles as a marker meaning no store app was found; it is
            // replaced by install_appstore once one is.
            int errorMsg = android.R.string.ok;

            ApplicationInfoWrapper storeApp = null;
            // Takes the first app whose label contains one of the four store phrases.
            for (int i = 0; appList != null && i < appList.size(); i++) {
                if (appList.get(i).getLabel().contains("应用商店") ||
                        appList.get(i).getLabel().contains("应用市场") ||
                        appList.get(i).getLabel().contains("软件市场") ||
                        appList.get(i).getLabel().contains("软件商店")) {
                    storeApp = appList.get(i);
                    errorMsg = R.string.install_appstore;
                    break;
                }
            }
            // Effectively final copy so the dialog lambda below can capture it.
            ApplicationInfoWrapper store = storeApp;

            new AlertDialog.Builder(this)
                    .setMessage(R.string.miui_cannot_clone)
                    .setPositiveButton(errorMsg,
                            errorMsg == android.R.string.ok ? null : (di, ii) -> onCloneWarningConfirm(store, di, ii))
                    .setNegativeButton(R.string.continue_anyway, (di, ii) -> onContinueAnyway(info, di, ii))
                    .show();
        } else {
            runCloneOrUninstall(info, /* isClone= */ true);
        }
    }

    public void runCloneOrUninstall(ApplicationInfoWrapper info, boolean isClone) {
        // onResult forwards to onOperationResult through runOnUiThread, so toasts and adapter
        // updates run on the main thread whatever thread delivers the result.
        AppInstallCallback.AppInstallCallbackStub repsonse = new AppInstallCallback.AppInstallCallbackStub() {
            private void forwardResult(int result, ApplicationInfoWrapper info, boolean isClone) {
                onOperationResult(result, info, isClone);
            }

            @Override
            public void onResult(int result) {
                runOnUiThread(() -> forwardResult(result, info, isClone));
            }
        };

        // A RemoteException is logged and shown to the user; onOperationResult is then never
        // called.
        try {
            // isClone chooses installApp or uninstallApp on the same work service; both report
            // through the same callback.
            if (isClone) {
                MainFragment.getInstance().getWorkService().installApp(info, repsonse);
            } else {
                MainFragment.getInstance().getWorkService().uninstallApp(info, repsonse);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            ToastUtils.showLong(this, e.toString());
        }
    }

    // -1 表示成功，100001 表示系统应用无法操作
    public void onOperationResult(int result, ApplicationInfoWrapper info, boolean isClone) {
        // On success the app is recorded in HiddenAppsManager, and both MainFragment and
        // ShelterAppsActivity are flagged to reload their lists.
        if (result == -1) {
            ToastUtils.showLong(this,
                    String.format(getString(isClone ? R.string.clone_success : R.string.uninstall_success), info.getLabel()));
            HiddenAppsManager.addInstalledApp(info);
            MainFragment.needsRefresh = true;
            ShelterAppsActivity.needsReload = true;

            // Posted to the main handler, so the adapter update runs after the current UI-thread
            // work finishes.
            ToastUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    adapter.addInstalledApp(info);
                    adapter.notifyDataSetChanged();
                }
            });
        } else if (result == 100001) {
            ToastUtils.showLong(this, getString(isClone ? R.string.clone_fail_system_app : R.string.uninstall_fail_system_app));
        }
    }

    public final void refreshList() {
        // The background load can finish after the user leaves, so view updates are skipped then.
        if (isFinishing()) {
            return;
        }
        if (appList == null || appList.size() == 0) {
            binding.tvNone.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.INVISIBLE);
        } else {
            binding.tvNone.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            // The adapter gets appList itself rather than a copy, and an empty search query later
            // passes this same list back.
            adapter.setNewData(appList);
        }
    }
}
