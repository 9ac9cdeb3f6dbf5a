/*
 * Shows a screen whose content is a VipFragment, added into the csl_content container when the
 * view is initialised. The hardware back key is redirected to that fragment's onBuyVipClicked
 * instead of closing the screen. Other screens open it through startVipActivity, and notifyVip
 * hands a ContextRefRunnable to VipFragment statically, so no instance is needed.
 */
package com.yq.privacyapp.ui.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.yq.privacyapp.luban.R;

import base.BaseActivity;
import app.binding.SimpleRootBinding;
import app.holder.ref.ContextRefRunnable;
import app.vip.VipFragment;

public class VipActivity extends BaseActivity {
    public SimpleRootBinding binding;
    public VipFragment vipFragment;
    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    public static void startVipActivity(Context context){
        Intent intent = new Intent(context,VipActivity.class);
        context.startActivity(intent);
    }
    public static void notifyVip(ContextRefRunnable contextRefRunnable){
        VipFragment.setFallbackAction(contextRefRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling never runs. vipFragment is
        // set only in initView, so a back press before that throws NullPointerException.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            vipFragment.onBuyVipClicked();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        binding = SimpleRootBinding.bind(view);
        vipFragment = new VipFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.csl_content,vipFragment).commit();
    }
}
