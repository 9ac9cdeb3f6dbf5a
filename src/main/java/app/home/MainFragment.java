/*
 * Runs the home screen: a five-column app grid, plus entry points to the media vaults, browsing,
 * passwords, icon disguise, sharing and membership. It also drives a chain of connections to a
 * main-profile service and a work-profile service. initView binds the views, then setupHome does
 * one of two things. If setup is incomplete, it fills the grid with a preview list from
 * AppListManager. Otherwise it binds the main service, whose connection starts a try-start
 * activity round trip, then a start-service round trip that returns the work service binder. With
 * both binders it installs activity-start proxies, starts a background service and loads the work
 * profile's app list into HiddenAppsManager and the grid. The static instance, the needsRefresh
 * flag, HomeActivity's price config and HiddenAppsManager's lists are shared with other screens.
 */
package app.home;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.audio.AudioAlbumsActivity;
import com.yq.privacyapp.ui.activity.browse.BrowseActivity;
import com.yq.privacyapp.ui.activity.camouflage.PwdManageActivity;
import com.yq.privacyapp.ui.activity.camouflage.SelectAppIconActivity;
import com.yq.privacyapp.ui.activity.file.FileAlbumsActivity;
import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.yq.privacyapp.ui.activity.login.LoginActivity;
import com.yq.privacyapp.ui.activity.note.NoteListActivity;
import com.yq.privacyapp.ui.activity.permission.PermissionsActivity;
import com.yq.privacyapp.ui.activity.pic.PicAlbumsActivity;
import com.yq.privacyapp.ui.activity.shelter.ShelterAppsActivity;
import com.yq.privacyapp.ui.activity.shelter.ShelterUnInstallAppsActivity;
import com.yq.privacyapp.ui.activity.video.VideoAlbumsActivity;
import com.yq.privacyapp.ui.activity.vip.VipActivity;
import com.yq.privacyapp.ui.adapter.ShelterRemoteAppAdapter;
import com.yqtech.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.binding.SettingsBinding;
import app.clicks.DebouncedClickListener;
import app.clicks.HiddenAppsManager;
import util.AppConfig;
import app.dialog2.ConfirmDialog;
import app.holder.ref.ObjectRunnable;
import app.list.AppListManager;
import onekey.OneKeyLoginCallback;
import onekey.OneKeyLoginHelper;
import proj.base.PrivacyApplication;
import prefs.PreferenceUtils;
import app.privacy.PrivacyPolicyHelper;
import app.tracking.EventReporter;
import app.ui.ClickThrottle;
import app.ui.ToastUtils;
import app.util.ExceptionUtils;
import web.WebPageLauncher;
import shelter.core.LocalStorageManager;
import shelter.core.SettingsManager;
import shelter.core.ShelterUtils;

import net.nortara.shelter.services.KillerService;
import net.nortara.shelter.services.AppsCallback;
import net.nortara.shelter.services.ShelterService;
import net.nortara.shelter.services.StartActivityService;
import net.nortara.shelter.ui.DummyActivity;
import net.nortara.shelter.ui.SetupWizardActivity;
import net.nortara.shelter.util.ApplicationInfoWrapper;

import wechat.WxShareHelper;

/**
 * Each screen entry is gated per click by HomeActivity's VIP and config state. The grid's click
 * callback is swapped as the connection chain advances: preview mode, then connected, then retry
 * on failure.
 */
public class MainFragment extends BaseFragment {
    /**
     * Set from outside this class. onResume reloads the grid only while this is true and the work
     * service is bound, then always clears it.
     */
    public static boolean needsRefresh = false;
    /**
     * Stays null until the first setupHome call, which uses it as the marker that the grid and
     * adapter were already built.
     */
    public LocalStorageManager settingsStore;
    public ShelterRemoteAppAdapter appAdapter;
    /**
     * Assigned in the main service's connection callback; bindRemoteServices and
     * startKillerService dereference it, so they must run after that callback.
     */
    public ShelterService mainService = null;
    /**
     * Assigned only from a RESULT_OK start-service result. It stays null after a failed round
     * trip, in which case onResume skips its reload.
     */
    public ShelterService workService = null;
    /**
     * Points at the fragment between initView and onDestroyView; getInstance returns null outside
     * that window.
     */
    public static MainFragment instance;
    public BroadcastReceiver configReceiver;
    public SettingsBinding binding;
    /**
     * The four launchers are registered while the fragment is constructed, because the Activity
     * Result API rejects registration once the fragment is started.
     */
    public final ActivityResultLauncher<Intent> tryStartWorkLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onTryStartWorkResult);
    public final ActivityResultLauncher<Intent> bindWorkLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onWorkServiceResult);
    /**
     * Both setup contracts report to onSetupResult; this one runs the full wizard, the next one
     * resumes a setup that was started earlier.
     */
    public final ActivityResultLauncher<Void> setupWizardLauncher = registerForActivityResult(new SetupWizardActivity.SetupContract(), this::onSetupResult);
    public final ActivityResultLauncher<Void> setupSkipLauncher = registerForActivityResult(new SetupWizardActivity.ResumeSetupContract(), this::onSetupResult);
    /**
     * Becomes true only after a successful setup result. While it is false, each app-list load
     * also pushes the hidden packages to the work service a second later.
     */
    public boolean initialized = false;

    public static MainFragment getInstance() {
        return MainFragment.instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void registerConfigReceiver() {
        configReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter holds only this one action, so this check passes for every broadcast
                // delivered here. Any such broadcast reapplies the current price config to the
                // views.
                if (intent.getAction().equals("global_config")) {
                    refreshHomeUi();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("global_config");
        getActivity().registerReceiver(configReceiver, filter);
    }


    @Override
    public void initView() {
        MainFragment.instance = this;
        binding = SettingsBinding.bind(findViewById(R.id.csl_content));
        Log.e("tag",toString());
        bindClickListeners();
        setupHome();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static reference keeps other screens from reaching a fragment whose views
        // are gone.
        MainFragment.instance = null;
        getActivity().unregisterReceiver(configReceiver);
        configReceiver = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.ivVipSlogan.setVisibility(View.VISIBLE);
        if (needsRefresh && this.workService != null) {
            // An empty shared list means nothing has been loaded yet, so the work service is
            // queried. A non-empty list is reused as is, which also shows edits made on other
            // screens.
            if (HiddenAppsManager.getHiddenApps().size() == 0) {
                Log.e("tag","onresume=getRemoteShelterApp");
                loadRemoteApps();
            } else {
                this.appAdapter.setNewData(HiddenAppsManager.getHiddenApps());
                this.appAdapter.setShowFakeApp(false);
            }
        }

        needsRefresh = false;
        // Repeats the first two visibility rules of refreshHomeUi, so a config that arrived while
        // the screen was hidden takes effect on return. A zero flag, or a missing config, hides
        // the entry.
        if (HomeActivity.globalPriceWrap != null && HomeActivity.globalPriceWrap.getData() != null && HomeActivity.globalPriceWrap.getData().disguiseIconHide != 0) {
            binding.tvChangeAppicon.setVisibility(View.VISIBLE);
        } else {
            binding.tvChangeAppicon.setVisibility(View.GONE);
        }
        if (HomeActivity.globalPriceWrap != null && HomeActivity.globalPriceWrap.getData() != null && HomeActivity.globalPriceWrap.getData().privateBrowsing != 0) {
            binding.tvWuhenliulan.setVisibility(View.VISIBLE);
        } else {
            binding.tvWuhenliulan.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the grid once, then chooses between preview mode and binding the main service. It
     * runs again after a successful setup to re-check the flags.
     */
    public final void setupHome() {
        if (settingsStore == null) {
            settingsStore = LocalStorageManager.getInstance();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
            binding.recyclerView.setLayoutManager(gridLayoutManager);
            appAdapter = new ShelterRemoteAppAdapter();
            appAdapter.setmService(null);
            appAdapter.setmDefaultIcon(getActivity().getPackageManager().getDefaultActivityIcon());
            appAdapter.setNewData(new ArrayList<ApplicationInfoWrapper>());
            appAdapter.setShowFakeApp(false);
            binding.recyclerView.setAdapter(appAdapter);
        }
        // When this package is the profile owner, the code is running inside the work profile. It
        // stops there, so that copy never binds services or shows the preview.
        DevicePolicyManager dpm = (DevicePolicyManager) getActivity().getSystemService(Context.DEVICE_POLICY_SERVICE);
        if (dpm.isProfileOwnerApp(getContext().getPackageName())) {
            Log.d("MainActivity", "started in user profile. stopping.");
            return;
        }
        // Preview mode is chosen when "has_setup" is false, or when "is_setting_up" is true and no
        // work profile is available. For example, has_setup true with is_setting_up false binds
        // the main service. has_setup true with is_setting_up true and no profile falls back to
        // the preview.
        if ((settingsStore.getBoolean("is_setting_up")
                && !ShelterUtils.isWorkProfileAvailable(getActivity()))
                || !settingsStore.getBoolean("has_setup")) {
            setupRemoteAppCallback();
        } else {
            // Component states are applied before binding, so the components for the set-up
            // profile are in place when the service chain starts.
            SettingsManager.getInstance().applyComponentStates();
            bindMainService();
        }
    }

    /**
     * Fills the grid with the recommended-app preview and makes a tap lead to membership or setup
     * instead of a real app. This callback stays until buildRemoteAppView or retryWorkStartOnTap
     * replaces it.
     */
    public final void setupRemoteAppCallback() {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                // The ready flag is read before loading and passed to loadApps. refreshHomeUi sets
                // it once the config supplies a preselect list.
                boolean ready = AppListManager.getInstance().isReady();
                // When the manager has no labels nothing is loaded, but the adapter still switches
                // to preview display.
                if (!AppListManager.getInstance().hasNoLabels()) {
                    AppListManager.getInstance().loadApps(getActivity(), ready, new ObjectRunnable() {
                        @Override
                        public void run() {
                            appAdapter.setNewData((List<ApplicationInfoWrapper>) objectValue);
                        }
                    });
                }
                appAdapter.setShowFakeApp(true);
            }
        };
        // Before the list manager has started loading, the fill is delayed by one second; once it
        // is loading or loaded, it runs at once.
        if (!AppListManager.getInstance().hasStartedLoading()) {
            // The no-argument Handler posts to the looper of the calling thread, so the delayed
            // fill runs on the same thread that called this method.
            new Handler().postDelayed(run, 1000);
        } else {
            run.run();
        }
        appAdapter.setShelterRemoteAppCallback(new ShelterRemoteAppAdapter.ShelterRemoteAppCallback() {

            @Override
            public void onItemClick(ShelterRemoteAppAdapter mAdapter, int position) {
                // The click is reported before any gating, so it is counted whether or not the
                // user has membership.
                EventReporter.trackClick(getActivity(), "shouye-tjyy-+");
                //没开通vip，不能添加推荐应用
                if (!HomeActivity.currentActivity.checkVip(false)) {

                    // Only a logged-out user, with the config present and loginEntrySwitch equal
                    // to 1, is sent to the login flow. Every other non-member goes straight to the
                    // membership screen.
                    if (!PreferenceUtils.isLoggedIn(getContext()) && HomeActivity.globalPriceWrap != null && HomeActivity.globalPriceWrap.getData() != null && HomeActivity.globalPriceWrap.getData().loginEntrySwitch == 1) {
                        showAgreementDialog("");//去登录或开通vip
                    } else {
                        VipActivity.startVipActivity(getContext());//去开通vip
                    }
                    return;
                }
                //没安装隐身模式
                handleSetupWizardFor(MainFragment.this);
            }
        });
    }

    /**
     * Opens a hidden app through DummyActivity and optionally queues it for auto-hide. When usage
     * access is missing, it first asks the user to grant it.
     */
    public final void unfreezeAndLaunch(ApplicationInfoWrapper app) {

        Runnable run = new Runnable() {
            @Override
            public void run() {

                // The package name is the only extra; the intent is signed after its action,
                // component, extra and flags are set.
                Intent intent = new Intent("net.nortara.shelter.action.UNFREEZE_AND_LAUNCH");
                intent.setComponent(new ComponentName(getContext(), DummyActivity.class));
                intent.putExtra("packageName", app.getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DummyActivity.signIntent(intent);
                startActivity(intent);

                // Auto-hide is queued only when usage access is granted and auto-hide is on for
                // the label.
                if (ShelterUtils.hasUsageStatsPermission(getActivity())) {
                    if (HiddenAppsManager.isAutoHideOn(app.getLabel())) {
                        HiddenAppsManager.queueAutoHide(app.getPackageName());
                    }
                }
            }
        };

        // Confirming opens the usage-access settings and does not launch the app. Cancelling runs
        // the same launch as the granted case.
        if (!ShelterUtils.hasUsageStatsPermission(getActivity())) {
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setMessage("为了更好的使用分身功能，请打开本应用的查看应用信息权限");
            confirmDialog.setConfirmAction(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The result of request 1000 reaches onActivityResult, which only calls the
                    // superclass, so nothing is retried after the user returns from settings.
                    startActivityForResult(intent, 1000);
                    // Back interception on the host activity is turned off before the user goes to
                    // the system settings screen.
                    HomeActivity.currentActivity.disableBackIntercept();
                }
            });
            confirmDialog.setCancelAction(run);
            confirmDialog.showDialog();
        } else {
            run.run();
        }
    }

    /**
     * Wires every entry on the home screen. Each handler is guarded either by
     * ClickThrottle.isRapidClick or by DebouncedClickListener, so a quick second tap is dropped.
     */
    public final void bindClickListeners() {
        this.binding.tvTitle.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {

            }
        });

        this.binding.tvPwset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                Intent intent = new Intent(getContext(), PwdManageActivity.class);
                startActivity(intent);
            }
        });
        this.binding.tvChangeAppicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                Intent intent = new Intent(getContext(), SelectAppIconActivity.class);
                startActivity(intent);
            }
        });

        this.binding.tvWuhenliulan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                Intent intent = null;
                // When pay gating is on, BrowseActivity opens only if checkVip(true) passes, and
                // otherwise no screen starts. The click is reported in either case.
                if (HomeActivity.currentActivity.isPayPpAllowed()) {
                    if (HomeActivity.currentActivity.checkVip(true)) {
                        intent = new Intent(getContext(), BrowseActivity.class);
                    }
                } else {
                    intent = new Intent(getContext(), BrowseActivity.class);
                }
                if (intent != null) {
                    startActivity(intent);
                }
                EventReporter.trackClick(getActivity(), "shouye-whll");
            }
        });

        this.binding.tvNewerCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                WebPageLauncher.open(getActivity(), "http://docs.example/help/q_2open_hide.html", "hide");
            }
        });
        this.binding.tvQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                WebPageLauncher.open(getActivity(), "http://docs.example/help/q_use_course.html", "hide");
            }
        });
        this.binding.ivPermis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                Intent intent = new Intent(getContext(), PermissionsActivity.class);
                startActivity(intent);
            }
        });

        this.binding.tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                Intent intent = null;
                // The same pattern repeats for album, video, audio, file and note. With
                // isPayPfAllowed true, a screen opens only for members. With it false, the screen
                // always opens. A null intent means nothing starts.
                if (HomeActivity.currentActivity.isPayPfAllowed()) {
                    if (HomeActivity.currentActivity.checkVip(true)) {
                        intent = new Intent(getContext(), PicAlbumsActivity.class);
                    }
                } else {
                    intent = new Intent(getContext(), PicAlbumsActivity.class);
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
        this.binding.tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                Intent intent = null;
                if (HomeActivity.currentActivity.isPayPfAllowed()) {
                    if (HomeActivity.currentActivity.checkVip(true)) {
                        intent = new Intent(getContext(), VideoAlbumsActivity.class);
                    }
                } else {
                    intent = new Intent(getContext(), VideoAlbumsActivity.class);
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
        this.binding.tvAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                Intent intent = null;
                if (HomeActivity.currentActivity.isPayPfAllowed()) {
                    if (HomeActivity.currentActivity.checkVip(true)) {
                        intent = new Intent(getContext(), AudioAlbumsActivity.class);
                    }
                } else {
                    intent = new Intent(getContext(), AudioAlbumsActivity.class);
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
        this.binding.tvFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                Intent intent = null;
                if (HomeActivity.currentActivity.isPayPfAllowed()) {
                    if (HomeActivity.currentActivity.checkVip(true)) {
                        intent = new Intent(getContext(), FileAlbumsActivity.class);
                    }
                } else {
                    intent = new Intent(getContext(), FileAlbumsActivity.class);
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
        this.binding.tvNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                Intent intent = null;
                if (HomeActivity.currentActivity.isPayPfAllowed()) {
                    if (HomeActivity.currentActivity.checkVip(true)) {
                        intent = new Intent(getContext(), NoteListActivity.class);
                    }
                } else {
                    intent = new Intent(getContext(), NoteListActivity.class);
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
        this.binding.ivShare.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                WxShareHelper.shareWebPage(getActivity());
            }
        });
        this.binding.ivVipSlogan.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                // Membership is opened directly unless the user is logged out and the config
                // enables the login entry (loginEntrySwitch == 1). Only that case goes through the
                // login flow.
                if (PreferenceUtils.isLoggedIn(getContext()) || (HomeActivity.globalPriceWrap == null || HomeActivity.globalPriceWrap.getData() == null || HomeActivity.globalPriceWrap.getData().loginEntrySwitch != 1)) {
                    VipActivity.startVipActivity(getContext());//去开通vip
                } else {
                    showAgreementDialog("");//去登录或开通vip
                }

            }
        });
        // Before the live config arrives, the titles come from the cached copy. For example, a
        // homeTitleDesc of "X" gives the texts "应用X", "X应用" and "(导入需要X的应用)". Once the live config
        // is present, refreshHomeUi takes over.
        if (HomeActivity.globalPriceWrap == null) {
            if (HomeActivity.cachedPriceWrap != null && HomeActivity.cachedPriceWrap.getData() != null && !TextUtils.isEmpty(HomeActivity.cachedPriceWrap.getData().homeTitleDesc)) {
                binding.tvTitle.setText("应用" + HomeActivity.cachedPriceWrap.getData().homeTitleDesc);
                binding.tvApps.setText(HomeActivity.cachedPriceWrap.getData().homeTitleDesc + "应用");
                binding.tvAppsDesc.setText("(导入需要" + HomeActivity.cachedPriceWrap.getData().homeTitleDesc + "的应用)");
            }
        } else {
            refreshHomeUi();
        }
    }

    /**
     * 刷新页面元素布局
     */
    public final void refreshHomeUi() {
        // Applies the live config: the visibility of the icon-change and browsing entries, the
        // preselected app labels and the title texts. It is called at startup and on each
        // "global_config" broadcast.
        if (HomeActivity.globalPriceWrap != null && HomeActivity.globalPriceWrap.getData() != null && HomeActivity.globalPriceWrap.getData().disguiseIconHide != 0) {
            binding.tvChangeAppicon.setVisibility(View.VISIBLE);
        } else {
            binding.tvChangeAppicon.setVisibility(View.GONE);
        }
        if (HomeActivity.globalPriceWrap != null && HomeActivity.globalPriceWrap.getData() != null && HomeActivity.globalPriceWrap.getData().privateBrowsing != 0) {
            binding.tvWuhenliulan.setVisibility(View.VISIBLE);
        } else {
            binding.tvWuhenliulan.setVisibility(View.GONE);
        }
        if (HomeActivity.globalPriceWrap != null && HomeActivity.globalPriceWrap.getData() != null && !TextUtils.isEmpty(HomeActivity.globalPriceWrap.getData().preselectApp)) {
            // The comma-separated value becomes the label list. "a,b" gives two labels and sets
            // ready to true. "," splits to an empty array, because String.split drops trailing
            // empty strings, so the length check leaves the manager untouched.
            String[] split = HomeActivity.globalPriceWrap.getData().preselectApp.split(",");
            if (split != null && split.length > 0) {
                AppListManager.getInstance().setLabels(split);
                AppListManager.getInstance().setReady(true);
            }
            // The preview is reloaded only while the adapter is showing it. Once the real list is
            // displayed, a config change does not overwrite it.
            if (appAdapter != null && appAdapter.isShowFakeApp()) {
                AppListManager.getInstance().loadApps(getActivity(), true, new ObjectRunnable() {
                    @Override
                    public void run() {
                        appAdapter.setNewData((List<ApplicationInfoWrapper>) objectValue);
                    }
                });
            }
        }
        if (HomeActivity.globalPriceWrap != null && HomeActivity.globalPriceWrap.getData() != null && !TextUtils.isEmpty(HomeActivity.globalPriceWrap.getData().homeTitleDesc)) {
            binding.tvTitle.setText("应用" + HomeActivity.globalPriceWrap.getData().homeTitleDesc);
            binding.tvApps.setText(HomeActivity.globalPriceWrap.getData().homeTitleDesc + "应用");
            binding.tvAppsDesc.setText("(导入需要" + HomeActivity.globalPriceWrap.getData().homeTitleDesc + "的应用)");
        }
    }

    /**
     * Gives both services a callback for starting activities in this profile. Requires mainService
     * and workService to be non-null, so it runs only after the start-service result.
     */
    public final void bindRemoteServices() {
        // 为主服务和工作资料服务设置启动Activity的代理
        try {
            mainService.setStartActivityProxy(new StartActivityService.StartActivityStub() {
                @Override
                public void startActivity(Intent intent) throws RemoteException {
                    getActivity().startActivity(intent);
                }
            });

            // For the work service, a fresh intent with only the action is resolved against this
            // app's components, and the request's component is replaced with the result before
            // starting it.
            workService.setStartActivityProxy(new StartActivityService.StartActivityStub() {

                @Override
                public void startActivity(Intent intent) throws RemoteException {
                    Intent intent1 = new Intent(intent.getAction());
                    ShelterUtils.resolveLocalComponent(getActivity(), intent1);
                    intent.setComponent(intent1.getComponent());
                    getActivity().startActivity(intent);
                }
            });
        } catch (RemoteException e) {
            // A failed remote call is rethrown unchecked, so the RemoteException is not swallowed
            // here.
            throw new RuntimeException(e);
        }

    }

    /**
     * Binds the main service through the application. The connection callback stores it and
     * immediately starts the work-profile chain, so that chain never starts before the main binder
     * is known.
     */
    public final void bindMainService() {
        PrivacyApplication application = (PrivacyApplication) getActivity().getApplication();
        application.bindShelterService(new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                setMainServiceOf(MainFragment.this, ShelterService.ShelterStub.asInterface(service));
                Log.e("tag","bindservices");
                requestTryStartWork(MainFragment.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Nothing
            }
        }, false);
    }


    /**
     * Uses the same flags as setupHome but picks the contract: resume when a setup is in progress
     * without a profile, the full wizard when setup never finished. With both flags satisfied, it
     * does nothing.
     */
    public final void onSetupRequired() {
        if ((settingsStore.getBoolean("is_setting_up")
                && !ShelterUtils.isWorkProfileAvailable(getActivity()))) {
            setupSkipLauncher.launch(null);
        } else if (!settingsStore.getBoolean("has_setup")) {
            setupWizardLauncher.launch(null);
        }
    }

    /**
     * Starts the background service only when the app is exempt from battery optimizations;
     * otherwise it just logs and returns. Both binders travel inside a Bundle under "extra", keyed
     * "main" and "work".
     */
    public final void startKillerService() {
        final PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        if (!pm.isIgnoringBatteryOptimizations(getActivity().getPackageName())) {
            Log.e("tag", "没开启电量优化");
            return;
        }
        Intent intent = new Intent(getContext(), KillerService.class);
        Bundle extra = new Bundle();
        extra.putBinder("main", mainService.asBinder());
        extra.putBinder("work", workService.asBinder());
        intent.putExtra("extra", extra);
        getActivity().startService(intent);
    }

    /**
     * The static forwarders below give the anonymous inner classes one-line access to instance
     * members. Each just delegates or returns the field.
     */
    public static void requestTryStartWork(MainFragment mainFragment) {
        mainFragment.tryStartWorkService();
    }

    public static void openAppsList(MainFragment mainFragment) {
        mainFragment.openAppsList();
    }

    public static void unfreezeAndLaunchApp(MainFragment mainFragment, ApplicationInfoWrapper applicationInfo) {
        mainFragment.unfreezeAndLaunch(applicationInfo);
    }

    public static boolean isInitialized(MainFragment mainFragment) {
        return mainFragment.initialized;
    }

    public static void showAgreementDialogFor(MainFragment mainFragment, String string) {
        mainFragment.showAgreementDialog(string);
    }

    public static void refreshHomeUiFor(MainFragment mainFragment) {
        mainFragment.refreshHomeUi();
    }

    public static ShelterService getWorkServiceOf(MainFragment mainFragment) {
        return mainFragment.workService;
    }

    public static ShelterRemoteAppAdapter getAppAdapterOf(MainFragment mainFragment) {
        return mainFragment.appAdapter;
    }

    public static SettingsBinding getBindingOf(MainFragment mainFragment) {
        return mainFragment.binding;
    }

    public static void handleSetupWizardFor(MainFragment mainFragment) {
        mainFragment.onSetupRequired();
    }

    /**
     * Returns the same service it stores, so a call can assign and use the value in one
     * expression.
     */
    public static ShelterService setMainServiceOf(MainFragment mainFragment, ShelterService shelterService) {
        mainFragment.mainService = shelterService;
        return shelterService;
    }

    /**
     * Expects RESULT_OK with data holding a bundle "extra" that carries the binder "service". Any
     * other result leaves the chain stopped without feedback.
     */
    public final void onWorkServiceResult(ActivityResult result) {
        Log.e("tag", "bindWorkServiceCb");
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Intent intent = result.getData();
            IBinder binder = intent.getBundleExtra("extra").getBinder("service");
            workService = ShelterService.ShelterStub.asInterface(binder);
            // The proxies are installed before the background service is started and before the
            // list is requested, so both services are configured first.
            bindRemoteServices();
            startKillerService();
            buildRemoteAppView();
        }
    }

    /**
     * Switches the grid to connected mode: the adapter gets the work service and taps open real
     * apps, then the list is loaded.
     */
    public final void buildRemoteAppView() {
        this.appAdapter.setmService(workService);
        this.appAdapter.setShelterRemoteAppCallback(new ShelterRemoteAppAdapter.ShelterRemoteAppCallback() {
            @Override
            public void onItemClick(ShelterRemoteAppAdapter mAdapter, int position) {
                EventReporter.trackClick(getActivity(), "shouye-tjyy-+");
                //没开通vip，不能添加推荐应用
                if (!HomeActivity.currentActivity.checkVip(false)) {
                    if (!PreferenceUtils.isLoggedIn(getContext()) && HomeActivity.globalPriceWrap != null && HomeActivity.globalPriceWrap.getData() != null && HomeActivity.globalPriceWrap.getData().loginEntrySwitch == 1) {
                        showAgreementDialog("");//去登录或开通vip
                    } else {
                        VipActivity.startVipActivity(getContext());//去开通vip
                    }
                    return;
                }
                // Taps are refused with a toast until the first list load completes, because
                // loadRemoteApps sets autoHideActive only after the shared list is filled.
                if (!HiddenAppsManager.autoHideActive) {
                    ToastUtils.showLong(getContext(), "加载中，请稍后");
                    return;
                }

                // Position 0 is the add tile, so real apps start at adapter position 1. A tap at
                // position 3 opens hidden app index 2.
                if (position == 0) {//添加应用
                    openAppsList(MainFragment.this);
                } else {
                    position--;
                    unfreezeAndLaunchApp(MainFragment.this, HiddenAppsManager.getHiddenApps().get(position));
                }

            }
        });
        Log.e("tag", "buildView-getRemoteShelterApp");
        loadRemoteApps();

    }

    /**
     * 获取分身应用的信息
     */
    public final void loadRemoteApps() {
        // Registers a listener on the work service; the filtered list is written to
        // HiddenAppsManager and then pushed to the grid. A RemoteException falls back to
        // retry-on-tap mode.
        try {
            // The start time is captured so the posted update can log the total time from request
            // to display.
            long s = System.currentTimeMillis();
            workService.registerListener(new AppsCallback.AppsCallbackStub() {
                @Override
                public void onAppsLoaded(List<ApplicationInfoWrapper> apps) {
                    List<ApplicationInfoWrapper> specialApps = new ArrayList<ApplicationInfoWrapper>();
                    // An empty or null result is replaced by placeholder wrappers, with no
                    // ApplicationInfo, carrying only the installed labels, so the grid still lists
                    // them.
                    if (apps == null || apps.size() == 0) {
                        apps = new ArrayList<ApplicationInfoWrapper>();
                        List<String> hiddenPackages = HiddenAppsManager.getInstalledLabels();
                        for (int i = 0; i < hiddenPackages.size(); i++) {
                            ApplicationInfoWrapper wrapper = new ApplicationInfoWrapper((ApplicationInfo) null);
                            wrapper.setmLabel(hiddenPackages.get(i));
                            apps.add(wrapper);
                        }
                    } else {
                        for (int i = 0; i < apps.size(); i++) {
                            String label = apps.get(i).getLabel();
                            // A label from this fixed set of ten is moved to the special list
                            // rather than shown in the grid.
                            if (label.equals("主题") || label.equals("电话本") || label.equals("联系人") || label.equals("文件") || label.equals("文件夹")
                                    || label.equals("文件管理") || label.equals("计算器") || label.equals("电话") || label.equals("下载管理")
                                    || label.equals("Play商店")) {
                                // After each removal, i steps back so the element shifted into
                                // slot i is checked too. For [A special, B not installed, C], A is
                                // moved, B is removed, and only C is kept.
                                specialApps.add(apps.remove(i));
                                i--;
                            } else {
                                // A label not marked installed is dropped. The exception is a
                                // manufacturer string in AppConfig.manufacturer matching the
                                // checked value: there, a label not starting with "com" is kept
                                // anyway.
                                if (!HiddenAppsManager.isInstalled(label) && !(AppConfig.manufacturer.contains("xiaomi") && !label.startsWith("com"))) {
                                    apps.remove(i);
                                    i--;
                                }
                            }
                        }
                    }
                    // The special apps are appended to the shared pending list, and the filtered
                    // list replaces the hidden list. The flag is then set, unlocking taps in
                    // buildRemoteAppView.
                    HiddenAppsManager.pendingApps.addAll(specialApps);
                    HiddenAppsManager.setHiddenApps(apps);
                    HiddenAppsManager.autoHideActive = true;
                    // The adapter is updated through the posted runnable rather than inline, so it
                    // runs on that handler's thread instead of the callback's thread.
                    ToastUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            appAdapter.setNewData(HiddenAppsManager.getHiddenApps());
                            appAdapter.setShowFakeApp(false);
                            Log.e("tag", "耗时：" + (System.currentTimeMillis() - s));
                        }
                    });
                    // Skipped after a fresh setup in this fragment. Otherwise the hidden packages
                    // are sent to the work service one second after the list is stored.
                    if (!isInitialized(MainFragment.this)) {
                        ToastUtils.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                HiddenAppsManager.sendHiddenPackages(getWorkServiceOf(MainFragment.this));
                            }
                        }, 1000);
                    }
                }
            }, true);

        } catch (RemoteException e) {
            Log.e("tag", ExceptionUtils.getStackTrace(e));
            // The hidden list could not be requested, so a tap restarts the work service chain.
            retryWorkStartOnTap();
        }
    }

    /**
     * Replaces the grid callback so any tap restarts the work-profile chain from the try-start
     * step and reports the same click event.
     */
    public final void retryWorkStartOnTap() {
        appAdapter.setShelterRemoteAppCallback(new ShelterRemoteAppAdapter.ShelterRemoteAppCallback() {
            @Override
            public void onItemClick(ShelterRemoteAppAdapter mAdapter, int position) {
                requestTryStartWork(MainFragment.this);
                EventReporter.trackClick(getActivity(), "shouye-tjyy-+");
            }
        });
    }

    public ShelterService getWorkService() {
        return workService;
    }

    /**
     * On success the fragment is marked initialized and setupHome re-evaluates the setup flags. On
     * failure only a toast is shown and the grid stays as it was.
     */
    public final void onSetupResult(Boolean ok) {
        if (ok) {
            this.initialized = true;
            setupHome();
        } else {
            ToastUtils.showLong(getActivity(), "工作资料启动失败");
        }
    }

    /**
     * An empty hidden list opens the screen for apps not yet added. Otherwise the added-apps
     * screen opens, with its static needsReload flag cleared first.
     */
    public final void openAppsList() {
        Intent intent = null;
        if (HiddenAppsManager.getHiddenApps().size() == 0) {
            intent = new Intent(getContext(), ShelterUnInstallAppsActivity.class);
        } else {
            intent = new Intent(getContext(), ShelterAppsActivity.class);
            ShelterAppsActivity.needsReload = false;
        }
        startActivity(intent);
    }

    /**
     * Shows the progress bar for 1.2 seconds while the one-key login starts, passing the agreement
     * and privacy URLs and the caller's event tag.
     */
    public final void showAgreementDialog(String preEvent) {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.progressBar.setVisibility(View.GONE);
            }
        }, 1200);
        PrivacyPolicyHelper policyHelper = new PrivacyPolicyHelper();
        OneKeyLoginHelper.startLogin(
                getContext(),
                false,
                policyHelper.buildPolicyUrl(getContext(), "user-agree"),
                policyHelper.buildPolicyUrl(getContext(), "private"),
                preEvent, new OneKeyLoginCallback() {
                    @Override
                    public void run() {
                        // Code 6000 does nothing. Code 6002 opens LoginActivity only with sub-code
                        // 60020 and otherwise returns. Any other code, for example 6001, opens
                        // LoginActivity, with preEvent forwarded as an extra.
                        if (getCode() != 6000) {
                            Intent intent;
                            if (getCode() == 6002) {
                                if (getSubCode() == 60020) {
                                    intent = new Intent(getContext(), LoginActivity.class);
                                } else {
                                    return;
                                }
                            } else {
                                intent = new Intent(getContext(), LoginActivity.class);
                            }
                            intent.putExtra("preEvent", preEvent);
                            MainFragment.this.startActivity(intent);
                        }
                    }
                }, 1);
    }

    /**
     * First step of the work-profile chain. Its result reaches onTryStartWorkResult through
     * tryStartWorkLauncher.
     */
    public final void tryStartWorkService() {
        // 首先尝试启动工作资料服务
        Intent tryStart = new Intent("net.nortara.shelter.action.TRY_START_SERVICE");
        tryStart.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        try {
            ShelterUtils.prepareCrossProfileIntent(getActivity(), tryStart);
        } catch (IllegalStateException e) {
            // 若到此处的时候找不到工作资料Profile，说明已经创建的Profile被删除了
            settingsStore.putBoolean("has_setup", false);
            ToastUtils.showLong(getActivity(), getString(R.string.work_profile_not_found));
            return;
        }
        // 等待结果
        tryStartWorkLauncher.launch(tryStart);
    }

    /**
     * Success moves on to the start-service step. Failure switches taps to retry and shows a
     * dialog whose confirm action retries the chain.
     */
    public final void onTryStartWorkResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Log.e("tag", "tryStartWorkServiceCb");
            startWorkService();
        } else {
            // 未能启动工作资料
            ToastUtils.showLong(getActivity(), getString(R.string.work_mode_disabled));
            retryWorkStartOnTap();
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setTitle("开启工作模式");
            confirmDialog.setButtonTexts("未开启", "已开启");
            confirmDialog.setMessage("开启工作模式，才能使用分身功能哦");
            confirmDialog.setConfirmAction(new Runnable() {
                @Override
                public void run() {
                    requestTryStartWork(MainFragment.this);
                }
            });
            confirmDialog.showDialog();
        }
    }

    /**
     * Second step of the chain. The launcher's result arrives in onWorkServiceResult, which
     * extracts the work service binder.
     */
    public final void startWorkService() {
        Log.e("tag", "bindWorkService");
        // 启动工作资料服务
        Intent start = new Intent("net.nortara.shelter.action.START_SERVICE");
        start.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        start.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ShelterUtils.prepareCrossProfileIntent(getActivity(), start);
        bindWorkLauncher.launch(start);
    }
}
