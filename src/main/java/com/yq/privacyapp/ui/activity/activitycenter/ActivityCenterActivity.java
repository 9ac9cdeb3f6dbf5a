/*
 * Shows an entry screen where the close image finishes the activity, one image opens
 * InviteFriendAndGetVipActivity and another opens GoodCommentActivity. Both navigation taps are
 * dropped when ClickThrottle reports a rapid repeat. initData reads binding, so it depends on
 * initView having bound the layout first. It then shows or hides the review entry and its upload
 * caption based on the price data cached in HomeActivity.
 */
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
        // A missing wrap or missing data hides both views just as a marketReview of 0 does; any
        // nonzero value shows them.
        if (HomeActivity.globalPriceWrap == null || HomeActivity.globalPriceWrap.getData() == null || HomeActivity.globalPriceWrap.getData().marketReview == 0) {
            binding.ivGoodcomment.setVisibility(View.GONE);
            binding.tvUploadGoodcommentPic.setVisibility(View.GONE);
        } else {
            binding.ivGoodcomment.setVisibility(View.VISIBLE);
            binding.tvUploadGoodcommentPic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView(View view) {

        binding = GoodCommentBinding.bind(view);

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.ivInvitefriendgetvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returning early on a rapid repeat tap keeps a double tap from stacking two
                // copies of the target screen.
                if (ClickThrottle.isRapidClick()) {
                    return;
                }

                Intent intent = new Intent(view.getContext(), InviteFriendAndGetVipActivity.class);
                startActivity(intent);
            }
        });

        binding.ivGoodcomment.setOnClickListener(new View.OnClickListener() {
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
