package com.yq.privacyapp.ui.activity.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.Vault.tap;

import android.app.Application;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.ui.ServiceMessageActivity;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.customer.CustomerActivity;
import com.yq.privacyapp.ui.activity.home.HomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import proj.base.PrivacyApplication;
import proj.price.bean.PriceWrap;
import server.AppServer;
import server.ServerRule;
import util.JsonUtil;
import vault.Vault;
import web.WebPageLauncher;

@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Vault.prepare(app);
        HomeActivity.globalPriceWrap = JsonUtil.fromJson(serverRule.server.config.toString(), PriceWrap.class);
        serverRule.signIn("13100000000");
    }

    /** Picks a picture for the slot, as the picker hands it back. */
    void attach(ComplainFeedbackActivity form, View slot) throws Exception {
        tap(slot);
        Vault.pick(form, Vault.file(Environment.DIRECTORY_PICTURES, "shot.jpg").getPath());
    }

    @Test
    public void aComplaintIsCheckedUploadedAndSent() throws Exception {
        ComplainFeedbackActivity form = Robolectric.buildActivity(ComplainFeedbackActivity.class).setup().get();
        tap(form.binding.tvSubmit);
        assertEquals("请选择应用名称", ShadowToast.getTextOfLatestToast());
        long now = SystemClock.uptimeMillis();
        form.binding.etAppname.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        tap(Vault.item(((app.dialog.AppListDialog) ShadowDialog.getLatestDialog()).binding.recyclerView, 1).findViewById(R.id.tv_title));
        assertEquals("视频", form.binding.etAppname.getText().toString());
        tap(form.binding.tvSubmit);
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        form.binding.etFeedback.setText("打不开");
        tap(form.binding.tvSubmit);
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        form.binding.etMobile.setText("13100000000");

        AppServer.Route upload = serverRule.server.routes.remove("yqupload");
        attach(form, form.binding.img1);
        ServerRule.await(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, form.binding.img2.getVisibility());
        serverRule.server.routes.put("yqupload", upload);
        attach(form, form.binding.img1);
        ServerRule.await(() -> form.binding.img2.getVisibility() == View.VISIBLE);

        tap(form.binding.tvSubmit);
        ServerRule.await(form::isFinishing);
        Map<String, String> sent = serverRule.server.records.stream().filter(r -> "yqcomplaint/submit".equals(r.get("path"))).findFirst().get();
        assertEquals("视频", sent.get("complaintAppName"));
        assertEquals("打不开", sent.get("content"));
        assertTrue(sent.get("picUrl").startsWith(serverRule.server.baseUrl() + "files/"));
    }

    @Test
    public void theCustomerCentreOpensServiceTicketAndHelp() {
        CustomerActivity centre = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        tap(centre.binding.onlineServiceLayout);
        assertTrue(Unicorn.userInfo.data.contains("androidId："));
        assertEquals(ServiceMessageActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        tap(centre.binding.submitTicketLayout);
        assertEquals(ComplainFeedbackActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        tap(centre.binding.newCourseLayout);
        assertEquals("http://help.example/docs/q_2open_hide.html", shadowOf(centre).getNextStartedActivity().getStringExtra("url"));
        tap(centre.binding.commonQuestionsLayout);
        assertEquals(WebPageLauncher.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theServiceIsSetUpOnlyWithAKeyItCanRead() throws Exception {
        PrivacyApplication application = PrivacyApplication.getApp();
        String sealed = application.cipherTransform("service-key", "YOUR_KEY", "DES", true);
        serverRule.server.config.getAsJsonObject("data").getAsJsonObject("kfKey").getAsJsonObject("qiyu").addProperty("appKey", "not a key");
        HomeActivity.globalPriceWrap = null;
        Robolectric.buildActivity(HomeActivity.class).setup();
        ServerRule.await(() -> HomeActivity.globalPriceWrap != null);
        assertFalse(application.unicornReady);

        serverRule.server.config.getAsJsonObject("data").getAsJsonObject("kfKey").getAsJsonObject("qiyu").addProperty("appKey", sealed);
        HomeActivity.globalPriceWrap = null;
        Robolectric.buildActivity(HomeActivity.class).setup();
        ServerRule.await(() -> application.unicornReady);
        assertEquals("service-key", Unicorn.appKey);
    }
}
