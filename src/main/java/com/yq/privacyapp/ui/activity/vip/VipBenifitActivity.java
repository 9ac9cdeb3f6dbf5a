/*
 * Shows a fixed scrolling detail layout. Its only wiring is the close icon, which finishes the
 * activity, and initData loads nothing.
 */
package com.yq.privacyapp.ui.activity.vip;

import android.view.View;

import com.yq.privacyapp.luban.R;

import base.BaseActivity;
import app.binding.DetailScrollBinding;

public class VipBenifitActivity extends BaseActivity {
    public DetailScrollBinding binding;
    @Override
    public int getLayoutId() {
        return R.layout.activity_vipbenifit;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        binding = DetailScrollBinding.bind(view);
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VipBenifitActivity.this.finish();
            }
        });
    }
}
