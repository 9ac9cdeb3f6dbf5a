/*
 * Lets the user pick one of eight launcher icons by switching which launcher component of the app
 * is enabled. initData fills the aliases table and wires eight icon views to one click listener. A
 * click calls applyIcon, which enables the chosen component, disables every other one including
 * the splash entry, records iconChanged and closes the screen. Component states are changed with
 * DONT_KILL_APP so the running process survives the switch. initData reads binding, so initView
 * must have bound the layout before it runs.
 */
package com.yq.privacyapp.ui.activity.changeappicon;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.View;

import app.binding.IconListBinding;
import app.tracking.EventReporter;

import base.BaseActivity;

import com.yq.privacyapp.luban.R;

public class ActivityChangeAppIcon extends BaseActivity {
    /**
     * Set by applyIcon just before finish; once true, isStatusBarEnabled reports false.
     */
    public boolean iconChanged = false;
    public IconListBinding binding;

    /**
     * Indexes 0 to 7 map to the eight icon views in order; index 8 is the splash launcher entry,
     * which no click ever enables.
     */
    public ComponentName[] aliases = new ComponentName[9];

    @Override
    public int getLayoutId() {
        return R.layout.activity_changeappicon;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return !iconChanged;
    }

    @Override
    public void initData() {
        String pkg = getPackageName();
        // Alias names are built from the runtime package name, so they must match components
        // declared under that package.
        aliases[0] = new ComponentName(ActivityChangeAppIcon.this, pkg + ".Main1Activity");
        aliases[1] = new ComponentName(ActivityChangeAppIcon.this, pkg + ".Main2Activity");
        aliases[2] = new ComponentName(ActivityChangeAppIcon.this, pkg + ".Main3Activity");
        aliases[3] = new ComponentName(ActivityChangeAppIcon.this, pkg + ".Main4Activity");
        aliases[4] = new ComponentName(ActivityChangeAppIcon.this, pkg + ".Main5Activity");
        aliases[5] = new ComponentName(ActivityChangeAppIcon.this, pkg + ".Main6Activity");
        aliases[6] = new ComponentName(ActivityChangeAppIcon.this, pkg + ".Main7Activity");
        aliases[7] = new ComponentName(ActivityChangeAppIcon.this, pkg + ".Main8Activity");
        // Uses a fixed class name rather than the package prefix, so this entry stays the same
        // even when getPackageName returns something else.
        aliases[8] = new ComponentName(ActivityChangeAppIcon.this, "com.yq.privacyapp.ui.activity.splash.SplashActivity");

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Independent ifs rather than else-if; at most one matches because each view is a
                // distinct object, and a click on any other view does nothing.
                if (view == binding.tvIcon1) {
                    applyIcon(0);
                    EventReporter.trackClick(ActivityChangeAppIcon.this, "my-tb-1");
                }
                if (view == binding.tvIcon2) {
                    applyIcon(1);
                    EventReporter.trackClick(ActivityChangeAppIcon.this, "my-tb-2");
                }
                if (view == binding.tvIcon3) {
                    applyIcon(2);
                    EventReporter.trackClick(ActivityChangeAppIcon.this, "my-tb-3");
                }
                if (view == binding.tvIcon4) {
                    applyIcon(3);
                    EventReporter.trackClick(ActivityChangeAppIcon.this, "my-tb-4");
                }
                if (view == binding.tvIcon5) {
                    applyIcon(4);
                    EventReporter.trackClick(ActivityChangeAppIcon.this, "my-tb-5");
                }
                if (view == binding.tvIcon6) {
                    applyIcon(5);
                    EventReporter.trackClick(ActivityChangeAppIcon.this, "my-tb-6");
                }
                if (view == binding.tvIcon7) {
                    applyIcon(6);
                    EventReporter.trackClick(ActivityChangeAppIcon.this, "my-tb-7");
                }
                if (view == binding.tvIcon8) {
                    applyIcon(7);
                    EventReporter.trackClick(ActivityChangeAppIcon.this, "my-tb-8");
                }
            }
        };
        binding.tvIcon1.setOnClickListener(listener);
        binding.tvIcon2.setOnClickListener(listener);
        binding.tvIcon3.setOnClickListener(listener);
        binding.tvIcon4.setOnClickListener(listener);
        binding.tvIcon5.setOnClickListener(listener);
        binding.tvIcon6.setOnClickListener(listener);
        binding.tvIcon7.setOnClickListener(listener);
        binding.tvIcon8.setOnClickListener(listener);
    }

    public final void disableComponent(ComponentName component) {
        getPackageManager().setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    public final void enableComponent(ComponentName component) {
        getPackageManager().setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Walks all nine components, enabling only the one at index; for example applyIcon(2) enables
     * aliases[2] and disables 0, 1 and 3 to 8. An index outside 0 to 8 enables nothing and
     * disables all nine.
     */
    public final void applyIcon(int index) {
        for (int i = 0; i < aliases.length; i++) {
            if (i == index) {
                enableComponent(aliases[i]);
            } else {
                disableComponent(aliases[i]);
            }
        }
        // The default splash launcher entry is always turned off once an alias is chosen
        disableComponent(aliases[(aliases.length - 1)]);
        iconChanged = true;
        // Closes the screen right after the switch; iconChanged is already true, so later status
        // bar queries see the changed state.
        finish();
    }

    @Override
    public void initView(View view) {
        binding = IconListBinding.bind(view);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
