/*
 * Runs a help center screen whose rows close it, open online customer service, open the complaint
 * form, or show one of two help pages in a web view. Opening online service first builds a
 * customer-service user profile from stored preferences. refreshUserInfo fills androidId and
 * orderIds, registers the profile with the Unicorn SDK, and calls openConsultService only on
 * success. Failures are only logged, and no service screen opens.
 */
package com.yq.privacyapp.ui.activity.customer;

import com.blankj.utilcode.util.EncryptUtils;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.yq.privacyapp.entity.LoginEntity;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.complain.ComplainFeedbackActivity;

import base.BaseActivity;

import app.binding.HelpCenterBinding;

import app.ui.ClickThrottle;

import prefs.PreferenceUtils;

import util.AppConfig;

import util.JsonUtil;

import web.WebPageLauncher;

/**
 * 客服中心
 */
public class CustomerActivity extends BaseActivity {

    public HelpCenterBinding binding;
    /**
     * MD5 hex of the device id followed by the channel code padded to three digits; it is
     * recomputed on each refreshUserInfo call.
     */
    public String androidId;
    /**
     * Paid order ids from the stored login record; when no login info is stored, the value from an
     * earlier call is kept.
     */
    public String orderIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        binding = HelpCenterBinding.bind(view);
        binding.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.onlineServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshUserInfo();
            }
        });
        binding.submitTicketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the tap when ClickThrottle reports a rapid click, so repeated taps don't
                // open several complaint screens.
                if(ClickThrottle.isRapidClick()) return;
                Intent complainIntent = new Intent(v.getContext(), ComplainFeedbackActivity.class);
                startActivity(complainIntent);
            }
        });
        binding.newCourseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String helpUrl = "http://help.example/docs/q_2open_hide.html";
                WebPageLauncher.open(CustomerActivity.this, helpUrl, "hide");
            }
        });
        binding.commonQuestionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String helpUrl = "http://help.example/docs/q_use_course.html";
                WebPageLauncher.open(CustomerActivity.this, helpUrl, "hide");
            }
        });
    }

    public final void refreshUserInfo() {
        LoginEntity loginEntity = null;
        // The login JSON is parsed only when the preference says it exists; otherwise loginEntity
        // stays null and orderIds is left unchanged.
        if(PreferenceUtils.hasLoginInfo(this)) {
            loginEntity = JsonUtil.fromJson(PreferenceUtils.getString(this, "KEY_LOGIN_INFO"), LoginEntity.class);
        }
        final String userId = PreferenceUtils.getAndroidId(this);
        // %03d pads the channel code to three digits, so 7 becomes 007. The id is then the
        // 32-character MD5 hex string plus those digits.
        androidId = EncryptUtils.encryptMD5ToString(userId) + String.format("%03d", AppConfig.channelCode);
        if(loginEntity != null) {
            orderIds = loginEntity.getPaySucOrderIds();
        }

        // Joins the labelled device id and the labelled order ids with no separator between them;
        // either part is skipped when empty.
        StringBuilder descBuilder = new StringBuilder();
        if(!TextUtils.isEmpty(androidId)) {
            descBuilder.append("androidId：");
            descBuilder.append(androidId);
        }
        if(!TextUtils.isEmpty(orderIds)) {
            descBuilder.append("订单号：");
            descBuilder.append(orderIds);
        }

        YSFUserInfo userInfo = new YSFUserInfo();
        // Falls back to a default user id when the device id is empty.
        userInfo.userId = TextUtils.isEmpty(userId) ? PreferenceUtils.getDefaultUserId(this) : userId;
        userInfo.authToken = "auth-token-from-user-server"; //用户token

        // Builds one field object and wraps it in brackets by hand, which gives a one-element JSON
        // array string for userInfo.data.
        JSONObject json = new JSONObject();
        json.put("index", 0); // 标识下标位置
        json.put("key", "desc");
        json.put("label", "用户描述");
        json.put("value", descBuilder.toString());
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append(json.toJSONString());
        builder.append("]");
        Log.e("tag", "desc=" + builder.toString());
        userInfo.data = builder.toString();
        // The service screen opens only from onSuccess, after the SDK accepts the profile;
        // onFailed and onException just log.
        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                openConsultService();
            }
            @Override
            public void onFailed(int code) {
                Log.e("tag", "errorCode=" + code);
            }
            @Override
            public void onException(Throwable exception) {
                Log.e("tag", "throwable=" + exception.getMessage());
            }
        });
    }

    public final void openConsultService() {
        // Uses a fixed source title and an empty third argument.
        ConsultSource source = new ConsultSource("客服界面", "客服界面", "");
        Unicorn.openServiceActivity(this, "客服", source);
    }
}
