/*
 * Shows the user's account panel and routes taps on its menu items to other screens, dialogs and
 * actions. initData registers a receiver for four broadcast actions, and each of them leads to
 * refreshUserInfo, which onResume also calls. That method reads the stored login JSON and the
 * static HomeActivity.globalPriceWrap config to set texts and visibilities. The binding is
 * assigned in initView, and every refresh and click reads it. Most click handlers first pass a
 * rapid-click throttle and redirectToLoginIfNeeded, which can open the one-key login flow in place
 * of the target screen.
 */
package app.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.yq.privacyapp.entity.LoginEntity;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.activitycenter.ActivityCenterActivity;
import com.yq.privacyapp.ui.activity.complain.ComplainFeedbackActivity;
import com.yq.privacyapp.ui.activity.contactus.ActivityContactUs;
import com.yq.privacyapp.ui.activity.customer.CustomerActivity;
import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.yq.privacyapp.ui.activity.invitecode.BindInviteCodeActivity;
import com.yq.privacyapp.ui.activity.login.LoginActivity;
import com.yq.privacyapp.ui.activity.setting.SettingActivity;
import com.yq.privacyapp.ui.activity.vip.VipActivity;
import com.yq.privacyapp.ui.activity.vip.VipBenifitActivity;
import com.yqtech.common.base.BaseFragment;

import java.io.File;

import proj.price.bean.PriceWrap;

import onekey.OneKeyLoginCallback;
import onekey.OneKeyLoginHelper;
import mvp.BasePresenter;
import app.binding.MeBinding;
import app.dialog.ClearCacheDialog;
import app.dialog.UpdateDialog;
import executor.BackgroundExecutor;
import prefs.PreferenceUtils;
import app.privacy.PrivacyPolicyHelper;
import app.tracking.EventReporter;
import app.ui.ClickThrottle;
import app.ui.ToastUtils;
import app.util.FileCopyUtils;
import util.JsonUtil;
import util.PackageInfoUtils;
import wechat.WxShareHelper;

public class MeFragment extends BaseFragment {

    /**
     * Created on first request in createPresenter and kept, so repeated calls return the same
     * instance.
     */
    private MePresenter presenter;
    /**
     * Registered on the host activity in initData and unregistered there in onDestroy, so the same
     * instance must be kept between the two calls.
     */
    private BroadcastReceiver stateReceiver;
    /**
     * Assigned in initView; refreshUserInfo and every click handler dereference it.
     */
    private MeBinding binding;

    @Override
    public BasePresenter createPresenter() {
        if (presenter == null) {
            presenter = new MePresenter();
        }
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initData() {
        // Each action is compared on its own, so an intent whose action matches none of the four
        // strings leaves the screen unchanged.
        stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("login_success")) {
                    refreshOnLoginState();
                }

                if (intent.getAction().equals("global_config")) {
                    onConfigUpdated();
                }
                if (intent.getAction().equals("logout")) {
                    refreshOnLogoutState();
                }

                if (intent.getAction().equals("refresh_user")) {
                    refreshOnUserUpdateState();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        filter.addAction("global_config");
        filter.addAction("refresh_user");
        filter.addAction("logout");
        // Registered on the activity rather than the fragment, so the receiver lives until
        // onDestroy removes it from that same activity.
        getActivity().registerReceiver(stateReceiver, filter);
    }

    /**
     * Runs on a "global_config" broadcast, after the shared price config may have changed, and
     * re-applies the config-driven visibilities.
     */
    public void onConfigUpdated() {
        refreshUserInfo();
    }

    /**
     * The login, logout and user-update handlers all perform the same full refresh as
     * onConfigUpdated.
     */
    private void refreshOnLoginState() {
        refreshUserInfo();
    }

    private void refreshOnLogoutState() {
        refreshUserInfo();
    }

    private void refreshOnUserUpdateState() {
       refreshUserInfo();
    }

    /**
     * Rebuilds the whole panel from two sources: the login entity parsed from preferences and the
     * static config on HomeActivity. Every view this method sets gets a value on each path, except
     * servicePhoneItem.
     */
    private void refreshUserInfo() {
        // 设置版本信息
        binding.versionText.setText("版本号v" + PackageInfoUtils.getVersionName(getContext()));

        // Stays null when no login info is stored, which sends the method into the non-VIP branch
        // below.
        LoginEntity loginEntity = null;
        if (PreferenceUtils.hasLoginInfo(getActivity())) {
            loginEntity = JsonUtil.fromJson(PreferenceUtils.getString(getActivity(), "KEY_LOGIN_INFO"), LoginEntity.class);
        }

        // The logged-in flag and the entity are checked separately. A stored VIP entity with the
        // flag off therefore shows "Hi" in the name, yet the VIP tag and expiry below still
        // appear.
        if (PreferenceUtils.isLoggedIn(getContext()) && loginEntity != null) {
            // Concatenating with an empty string turns the id into text, so an id of 1234 is shown
            // as "1234".
            binding.userNameText.setText(""+loginEntity.getId());
        } else {
            binding.userNameText.setText("Hi");
        }

        if (loginEntity != null) {
            // VIP users always see the online service item. Non-VIP users see it only when the
            // config's onlineServiceStatus is the string "1".
            if (loginEntity.isVip()) {
                binding.vipTag.setVisibility(View.VISIBLE);
                binding.nonVipTag.setVisibility(View.GONE);
                binding.vipActionText.setText("立即续费");
                binding.vipDescText.setText("SVIP用户，您已畅想所有特权");
                binding.vipExpireText.setVisibility(View.VISIBLE);
                // The expiry line is the raw vipTime value followed by the "到期" suffix.
                binding.vipExpireText.setText(loginEntity.getVipTime() + "到期");
                binding.onlineServiceItem.setVisibility(View.VISIBLE);
            } else {
                binding.vipTag.setVisibility(View.GONE);
                binding.nonVipTag.setVisibility(View.VISIBLE);
                binding.vipActionText.setText("立即开通");
                binding.vipDescText.setText("开通SVIP，尊享20大特权");
                binding.vipExpireText.setVisibility(View.GONE);

                // A missing config or config data hides the online service item for non-VIP users.
                if (HomeActivity.globalPriceWrap != null && HomeActivity.globalPriceWrap.getData() != null) {
                    if ("1".equals(HomeActivity.globalPriceWrap.getData().onlineServiceStatus)) {
                        binding.onlineServiceItem.setVisibility(View.VISIBLE);
                    } else {
                        binding.onlineServiceItem.setVisibility(View.GONE);
                    }
                } else {
                    binding.onlineServiceItem.setVisibility(View.GONE);
                }
            }
        } else {
            // With no stored entity, the same non-VIP texts apply, and online service is hidden
            // whatever the config says.
            binding.vipTag.setVisibility(View.GONE);
            binding.nonVipTag.setVisibility(View.VISIBLE);
            binding.vipActionText.setText("立即开通");
            binding.vipDescText.setText("开通SVIP，尊享20大特权");
            binding.vipExpireText.setVisibility(View.GONE);

            binding.onlineServiceItem.setVisibility(View.GONE);
        }

        // This only ever makes the phone item visible and never hides it. Once shown, it stays
        // visible on later refreshes even if serviceTel becomes empty; its starting visibility
        // comes from the layout.
        if (HomeActivity.globalPriceWrap != null && HomeActivity.globalPriceWrap.getData() != null) {
            if (!TextUtils.isEmpty(HomeActivity.globalPriceWrap.getData().serviceTel)) {
                binding.servicePhoneItem.setVisibility(View.VISIBLE);
            }
        }

        if (HomeActivity.globalPriceWrap != null && HomeActivity.globalPriceWrap.getData() != null) {
            if ("0".equals(HomeActivity.globalPriceWrap.getData().complaintRefund)) {

            } else {
            }
        }
    }

    @Override
    public void initView() {
        // All later view access goes through this binding, rooted at the csl_content view.
        binding = MeBinding.bind(findViewById(R.id.csl_content));

        SpannableString spannableString = new SpannableString("权益对比>");
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The span runs from 0 to length, so the underline covers all five characters, including
        // the trailing ">".
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.benefitCompareText.setText(spannableString);

        // A tap acts only for logged-out users. When the login switch is off,
        // redirectToLoginIfNeeded returns false but the click is still reported.
        binding.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }

                if (PreferenceUtils.isLoggedIn(getContext())) {
                    return;
                }

                redirectToLoginIfNeeded();

                EventReporter.trackClick(getActivity(), "my-tx");
            }
        });

        // No throttle here. The VIP screen opens for logged-in users, and also for logged-out
        // users when the config's loginEntrySwitch is not 1.
        binding.openVipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (redirectToLoginIfNeeded()) {
                    return;
                }
                VipActivity.startVipActivity(getActivity());
            }
        });

        // Not gated by login, so anyone can open the benefits comparison.
        binding.benefitCompareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                Intent testIntent = new Intent(v.getContext(), VipBenifitActivity.class);
                startActivity(testIntent);
            }
        });

        // The event is reported only after the feedback screen has been started; a throttled or
        // redirected tap records nothing.
        binding.complainItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }

                if (redirectToLoginIfNeeded()) {
                    return;
                }

                Intent intent = new Intent(getContext(), ComplainFeedbackActivity.class);
                startActivity(intent);

                EventReporter.trackClick(getActivity(), "my-jgts");
            }
        });

        // The login gate applies, but there is no rapid-click throttle, unlike most other items.
        binding.onlineServiceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (redirectToLoginIfNeeded()) {
                    return;
                }

                Intent intent = new Intent(getContext(), CustomerActivity.class);
                startActivity(intent);

                EventReporter.trackClick(getActivity(), "my-my-zxkf");

            }
        });

        binding.activityCenterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }

                if (redirectToLoginIfNeeded()) {
                    return;
                }

                Intent intentEnterprise = new Intent(v.getContext(), ActivityCenterActivity.class);
                startActivity(intentEnterprise);
            }
        });

        // Sharing needs no login; the click is reported after the share call returns.
        binding.shareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }

                WxShareHelper.shareWebPage(getActivity());
                EventReporter.trackClick(getActivity(), "my-hy");
            }
        });

        binding.inviteCodeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }

                if (redirectToLoginIfNeeded()) {
                    return;
                }

                Intent intent1 = new Intent(getContext(), BindInviteCodeActivity.class);
                startActivity(intent1);

            }
        });

        // The login gate applies without the throttle, so quick repeated taps can start more than
        // one dialog and deletion.
        binding.clearCacheItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (redirectToLoginIfNeeded()) {
                    return;
                }

                clearCache();
            }
        });

        binding.checkUpdateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                checkUpdate();

            }
        });

        // ACTION_DIAL only fills the dialer with "tel:" plus the configured number and does not
        // place the call. An empty number or a missing config makes the tap do nothing.
        binding.servicePhoneItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }

                if (HomeActivity.globalPriceWrap != null && HomeActivity.globalPriceWrap.getData() != null) {
                    if (!TextUtils.isEmpty(HomeActivity.globalPriceWrap.getData().serviceTel)) {
                        Intent dialIntent =  new Intent(Intent.ACTION_DIAL);
                        Uri imageUri = Uri.parse("tel:" + HomeActivity.globalPriceWrap.getData().serviceTel);
                        dialIntent.setData(imageUri);
                        startActivity(dialIntent);
                    }
                }
            }
        });

        // 联系我们
        binding.contactUsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }

                Intent intent4 = new Intent(getContext(), ActivityContactUs.class);
                startActivity(intent4);
            }
        });

        binding.settingItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                Intent intent4 = new Intent(getContext(), SettingActivity.class);
                startActivity(intent4);

                EventReporter.trackClick(getActivity(), "my-sz");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        getActivity().unregisterReceiver(stateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing on every resume picks up login or VIP changes made in screens opened from
        // here.
        refreshUserInfo();
    }

    /**
     * Returns true, after starting the login flow, only when the user is logged out, the config is
     * loaded and loginEntrySwitch equals 1. In every other case it returns false and the caller
     * goes on to its target, so a missing config lets logged-out users through.
     */
    private boolean redirectToLoginIfNeeded() {
        if (!PreferenceUtils.isLoggedIn(getContext()) && HomeActivity.globalPriceWrap != null && HomeActivity.globalPriceWrap.getData() != null) {
            if (HomeActivity.globalPriceWrap.getData().loginEntrySwitch == 1) {
                showPrivacyAndLogin("");
                return true;
            }
        }
        return false;
    }

    private void checkUpdate() {
        // The update dialog needs the config, a versionUpdate entry and a non-empty url. Any
        // missing piece produces the "already latest version" toast instead.
        if (HomeActivity.globalPriceWrap != null && HomeActivity.globalPriceWrap.getData() != null
                && HomeActivity.globalPriceWrap.getData().versionUpdate != null && !TextUtils.isEmpty(HomeActivity.globalPriceWrap.getData().versionUpdate.url)) {

            UpdateDialog updateDialog = new UpdateDialog(getContext());
            // The update description is used as the dialog title.
            updateDialog.setTitle(HomeActivity.globalPriceWrap.getData().versionUpdate.desc);
            updateDialog.setDownloadUrl(HomeActivity.globalPriceWrap.getData().versionUpdate.url);
            updateDialog.show();
        } else {
            ToastUtils.showLong(getContext(), "当前已经是最新版本");
        }
    }

    // 处理隐私政策弹框
    private void showPrivacyAndLogin(String preEvent) {
        // The mask is shown for 1200 ms and then hidden by a task posted on the root view, while
        // the login flow is being launched.
        binding.maskView.setVisibility(View.VISIBLE);
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.maskView.setVisibility(View.GONE);
            }
        }, 1200L);

        PrivacyPolicyHelper policyHelper = new PrivacyPolicyHelper();

        // Passes the two policy page URLs built for the "user-agree" and "private" keys, along
        // with preEvent and a callback that decides whether to fall back to LoginActivity.
        OneKeyLoginHelper.startLogin(getContext(), false,
                policyHelper.buildPolicyUrl(getContext(), "user-agree"),
                policyHelper.buildPolicyUrl(getContext(), "private"),
                preEvent, new OneKeyLoginCallback() {
                    @Override
                    public void run() {
                        // Result code 6000 ends the flow with no further screen.
                        if (getCode() == 6000) {
                            return;
                        }
                        Intent intent;
                        // For code 6002, only sub code 60020 continues; any other sub code
                        // returns. Every code other than 6000 and 6002 opens LoginActivity
                        // directly.
                        if (getCode() == 6002) {
                            // only sub code 60020 continues to the login page
                            if (getSubCode() != 60020) {
                                return;
                            }
                            intent = new Intent(MeFragment.this.getContext(), LoginActivity.class);
                        } else {
                            intent = new Intent(MeFragment.this.getContext(), LoginActivity.class);
                        }
                        // preEvent is forwarded to the login screen as an extra; this fragment
                        // always passes an empty string.
                        intent.putExtra("preEvent", preEvent);
                        MeFragment.this.startActivity(intent);
                    }
                }, 1);
    }

    private void clearCache() {
        // The dialog appears at once, while the deletion runs afterwards on the background
        // executor, so the dialog does not wait for it to finish.
        new ClearCacheDialog(getContext()).show();
        // Read on the calling thread and captured for the task. getExternalCacheDir can return
        // null when external storage is unavailable, which the null check inside the task covers.
        final File cacheDir = getContext().getExternalCacheDir();
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (cacheDir != null) {
                    FileCopyUtils.deleteDir(new File(cacheDir.getAbsolutePath()));
                }
            }
        });
    }
}
