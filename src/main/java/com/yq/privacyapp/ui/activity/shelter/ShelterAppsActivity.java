/*
 * Screen listing the hidden apps held by HiddenAppsManager. The list is backed by a remote work
 * service that MainFragment's singleton provides. A static needsReload flag chooses what onResume
 * does: either it reloads from the service, filtering the result against the manager's installed
 * labels, or it just redraws the cached list. Tapping an item opens an info dialog whose confirm
 * button uninstalls the app through the service. The service's result is moved to the UI thread,
 * and a success updates the manager's caches and sets needsReload and MainFragment.needsRefresh so
 * the next resume reloads. If the cached list is empty when the screen starts, the app-picker
 * screen is opened at once.
 */
package com.yq.privacyapp.ui.activity.shelter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseActivity;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.adapter.ShelterRemoteAppStyle2Adapter;

import java.util.ArrayList;
import java.util.List;

import app.binding.AddAppListBinding;
import app.clicks.DebouncedClickListener;
import app.clicks.HiddenAppsManager;
import app.dialog.AppInfoDialog;
import app.home.MainFragment;
import app.ui.ToastUtils;

import net.nortara.shelter.services.AppInstallCallback;
import net.nortara.shelter.services.AppsCallback;
import net.nortara.shelter.util.ApplicationInfoWrapper;

import util.AppConfig;
import util.LoadingManager;

public class ShelterAppsActivity extends BaseActivity {

    /**
     * Static, so it outlives this activity instance. It is set after a successful action and
     * cleared at the end of each onResume; while false, a resume only redraws the cache.
     */
    public static boolean needsReload = false;

    public ShelterRemoteAppStyle2Adapter adapter;

    public AddAppListBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shelterapps;
    }

    @Override
    public void initListeners() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(ShelterAppsActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new ShelterRemoteAppStyle2Adapter();
        // The adapter talks to the same work service this screen uses for loading and
        // uninstalling.
        adapter.setmService(MainFragment.getInstance().getWorkService());
        adapter.setmDefaultIcon(getPackageManager().getDefaultActivityIcon());
        binding.recyclerView.setAdapter(adapter);

        // 设置回调
        adapter.setCallback(new ShelterRemoteAppStyle2Adapter.Callback() {
            @Override
            public void onItemClcik(ShelterRemoteAppStyle2Adapter adapter, int position) {
                showAppActionDialog(adapter,position);
            }
        });

        binding.addAppText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                // 跳转到选择卸载应用界面
                Intent intent = new Intent(v.getContext(), ShelterUnInstallAppsActivity.class);
                startActivity(intent);
            }
        });

        // If nothing is hidden yet, the picker opens straight away. On returning, onResume shows
        // the empty or filled state.
        if (HiddenAppsManager.getHiddenApps().size() == 0) {
            Intent intent = new Intent(ShelterAppsActivity.this, ShelterUnInstallAppsActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 显示应用操作对话框
     */
    public final void showAppActionDialog(ShelterRemoteAppStyle2Adapter adapter, int position) {
        AppInfoDialog dialog = new AppInfoDialog(this);

        // Falls back to the adapter's default icon when the item has no bitmap, so the dialog
        // always has an icon.
        Bitmap iconBitmap = adapter.getItemBitmap(position);
        if(iconBitmap != null) {
            dialog.setIcon(iconBitmap);
        } else {
            Drawable drawable = adapter.getDefaultIcon();
            dialog.setIconDrawable(drawable);
        }

        // 设置应用信息
        dialog.setAppInfo(adapter.getItem(position));
        dialog.showDialog();
        // Confirm always passes isClone false, so from this screen the dialog can only uninstall.
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                // 卸载该应用
                performAppAction(adapter.getItem(position), false);
            }
        });
    }

    /**
     * 加载隐藏应用列表
     */
    public final void loadAppList() {
        try {
            // 加载当前用户应用回调
            MainFragment.getInstance().getWorkService().registerListener(new AppsCallback.AppsCallbackStub() {
                // Takes the service's app list, reduces it to the apps HiddenAppsManager records
                // as installed, and stores that as the hidden list.
                @Override
                public void onAppsLoaded(List<ApplicationInfoWrapper> workApps) {
                    // 处理隐藏应用逻辑 - 筛选出已安装的隐藏应用
                    if (workApps == null || workApps.size() == 0) {
                        // 如果当前用户没有应用，为空
                        workApps = new ArrayList<>();
                        // An empty or null service list is replaced by one placeholder per
                        // installed label, holding only that label and a null ApplicationInfo. For
                        // example, labels ["A","B"] give two entries.
                        List<String> labels = HiddenAppsManager.getInstalledLabels();
                        for (int i=0;i<labels.size();i++) {
                            ApplicationInfoWrapper info = new ApplicationInfoWrapper((ApplicationInfo) null);
                            info.setmLabel(labels.get(i));
                            workApps.add(info);
                        }
                    } else {
                        // Removes entries whose label is not recorded as installed. The i-- after
                        // each removal rechecks the same index, because the next element shifts
                        // into it: for [X,Y] with X removed, i goes 0, -1, 0, so Y is still
                        // checked.
                        for (int i = 0; i < workApps.size(); i++) {
                            if (!HiddenAppsManager.isInstalled(workApps.get(i).getLabel())) {
                                // When the manufacturer string matches, an unrecorded entry is
                                // kept if it is not a system app and its label does not start with
                                // "com". In every other case it is removed.
                                if (AppConfig.manufacturer.contains("xiaomi")) {
                                    // 小米设备上只移除系统应用和以 com 开头的标签
                                    if (!workApps.get(i).isSystem() && !workApps.get(i).getLabel().startsWith("com")) {
                                        continue;
                                    }
                                }
                                workApps.remove(i);
                                i--;
                            }
                        }
                    }

                    // 设置隐藏应用列表
                    HiddenAppsManager.setHiddenApps(workApps);

                    // Views are touched only on the main thread, so the redraw and the loading
                    // dismissal are posted to the main handler.
                    ToastUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // 加载完成后显示/隐藏空状态视图
                            updateEmptyState();

                            // 隐藏加载视图
                            LoadingManager.getInstance().dismiss();
                        }
                    });
                }
            }, true);
        } catch (RemoteException e) {
            // If registration fails, the cached list is shown and the loading view is closed
            // directly, so the spinner is not left open.
            e.printStackTrace();
            updateEmptyState();
            LoadingManager.getInstance().dismiss();
        }
    }

    /**
     * With an empty list the recycler becomes INVISIBLE, keeping its layout space, and the adapter
     * is not given new data. A non-empty list replaces the adapter's data.
     */
    public final void updateEmptyState() {
        if (HiddenAppsManager.getHiddenApps().size() == 0) {
            binding.noneText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.INVISIBLE);
        } else {
            binding.noneText.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            adapter.setNewData(HiddenAppsManager.getHiddenApps());
        }
    }

    /**
     * 执行应用操作（卸载/克隆)
     */
    public void performAppAction(ApplicationInfoWrapper appInfo, boolean isClone) {
        // The service reports on its own thread, so the result is handed to onUninstallResult on
        // the UI thread.
        AppInstallCallback.AppInstallCallbackStub appcallback = new AppInstallCallback.AppInstallCallbackStub() {
            @Override
            public void onResult(int result) {
                runOnUiThread(() -> onUninstallResult(result, appInfo, isClone));
            }
        };
        try {
            if (isClone) {
                MainFragment.getInstance().getWorkService().installApp(appInfo, appcallback);
            } else {
                MainFragment.getInstance().getWorkService().uninstallApp(appInfo, appcallback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示应用卸载结果
     */
    public void onUninstallResult(int result, ApplicationInfoWrapper appInfo, boolean isClone) {
        // RESULT_OK means success, and 100001 shows the system-app failure message. Any other code
        // shows nothing and changes no state.
        if (result == Activity.RESULT_OK) {
            // 成功弹窗
            ToastUtils.showLong(ShelterAppsActivity.this,
                    String.format(getString(isClone ? R.string.clone_success : R.string.uninstall_success),
                            appInfo.getLabel()));

            // The reload does not run now; it happens on the next onResume of this screen.
            needsReload = true;
            // 同时通知 MainFragment 刷新
            MainFragment.needsRefresh = true;

            // Only an uninstall updates the caches: the app leaves the installed set, auto-hide is
            // turned on for its label, and its package is dropped from the queued hides.
            if (!isClone) {
                // 从缓存中移除已卸载的应用
                HiddenAppsManager.removeInstalledApp(appInfo);
                HiddenAppsManager.turnAutoHideOn(appInfo.getLabel());
                HiddenAppsManager.removeQueuedHide(appInfo.getPackageName());
            }
        } else if (result == 100001) {
            // 卸载或克隆失败弹窗
            ToastUtils.showLong(ShelterAppsActivity.this,
                    getString(isClone
                            ? R.string.clone_fail_system_app
                            : R.string.uninstall_fail_system_app));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending reload shows the loading view, which loadAppList dismisses when it finishes on
        // either the success or the failure path.
        if (needsReload) {
            LoadingManager.getInstance().show(this);

            // 加载隐藏应用列表
            loadAppList();
        } else {
            // 隐藏/显示无数据对象
            updateEmptyState();
        }
        // Cleared after both branches, so one successful action triggers exactly one reload.
        needsReload = false;
    }

    @Override
    public void initView(View mainView) {

        // initListeners relies on this binding, so this must run first.
        binding = AddAppListBinding.bind(mainView);

        binding.backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                finish();
            }
        });
    }
}
