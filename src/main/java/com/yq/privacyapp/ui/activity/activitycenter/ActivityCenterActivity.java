package com.yq.privacyapp.ui.activity.activitycenter;

import android.content.Intent;
import android.view.View;

import base.BaseActivity;
import app.binding.GoodCommentBinding;
import app.ui.ClickThrottle;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.home.HomeActivity;

public class ActivityCenterActivity extends BaseActivity {
    public GoodCommentBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activitycenter;
    }

    @Override
    public void initData() {
        if (HomeActivity.globalPriceWrap == null || HomeActivity.globalPriceWrap.getData() == null || HomeActivity.globalPriceWrap.getData().marketReview == 0) {
            binding.goodCommentIcon.setVisibility(View.GONE);
            binding.uploadText.setVisibility(View.GONE);
        } else {
            binding.goodCommentIcon.setVisibility(View.VISIBLE);
            binding.uploadText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView(View view) {

        binding = GoodCommentBinding.bind(view);

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.vipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }

                Intent intent = new Intent(view.getContext(), InviteFriendAndGetVipActivity.class);
                startActivity(intent);
            }
        });

        binding.goodCommentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }

                Intent intent = new Intent(view.getContext(), GoodCommentActivity.class);
                startActivity(intent);
            }
        });

    }
}
