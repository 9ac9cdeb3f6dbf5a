/*
 * Robolectric tests drive the complaint form, the customer centre and the customer-service setup
 * against the fake server held by ServerRule. Before each test, setUp builds a home screen and
 * signs the device in. The complaint test walks the form's checks in order. It makes an image
 * upload fail by removing a server route, then makes it succeed by restoring the route, and reads
 * back what the server recorded. The other tests check where each customer-centre row leads, and
 * that the service library is set up only when the configured key can be decrypted.
 */
package com.yq.privacyapp.ui.activity.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.User.onTab;
import static start.User.tap;
import static start.User.type;

import android.os.Environment;
import android.view.View;

import com.google.gson.JsonObject;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.ui.ServiceMessageActivity;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.customer.CustomerActivity;
import com.yq.privacyapp.ui.activity.home.HomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import app.dialog.AppListDialog;
import proj.base.PrivacyApplication;
import server.AppServer;
import server.ServerRule;
import start.User;
import vault.Vault;
import web.WebPageLauncher;

@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest {

    /**
     * Tests reach the fake server through serverRule.server: they change its routes and config and
     * read its records.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();

    HomeActivity home;

    @Before
    public void setUp() {
        // The sign-in is needed here because, for a device that is not signed in, the complain row
        // leads to the login screen (see the Me-tab test in HomeJobsTest).
        home = Vault.home(serverRule);
        serverRule.signIn("13100000000");
    }

    @Test
    public void aComplaintIsCheckedUploadedAndSent() throws Exception {
        File shot = Vault.file(Environment.DIRECTORY_PICTURES, "shot.jpg");
        tap(onTab(home, R.id.rb_me, R.id.tv_complain));
        ComplainFeedbackActivity form = User.next(ComplainFeedbackActivity.class);
        // With every field empty, the checks run in order: app name, then description, then
        // contact. Each later step fills only the field named by the last toast, so reordering the
        // checks would change which toast each tap produces.
        tap(form.binding.tvSubmit);
        assertEquals("请选择应用名称", ShadowToast.getTextOfLatestToast());
        tap(form.binding.etAppname);
        // The second row of the app list dialog is the one picked, and its label is expected to be
        // "视频".
        tap(Vault.shown(((AppListDialog) User.dialog()).binding.recyclerView).get(1).findViewById(R.id.tv_title));
        assertEquals("视频", form.binding.etAppname.getText().toString());
        tap(form.binding.tvSubmit);
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        type(form.binding.etFeedback, "打不开");
        tap(form.binding.tvSubmit);
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        type(form.binding.etMobile, "13100000000");

        // Removing the "yqupload" route makes the upload fail; the route object is kept so the
        // same handler can be put back.
        AppServer.Route upload = serverRule.server.routes.remove("yqupload");
        tap(form.binding.img1);
        Vault.pickPictures(shot);
        ServerRule.await(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed upload img2 stays hidden, so the next picture slot appears only once a
        // picture has uploaded.
        assertEquals(View.GONE, form.binding.img2.getVisibility());
        serverRule.server.routes.put("yqupload", upload);
        tap(form.binding.img1);
        Vault.pickPictures(shot);
        // The upload finishes asynchronously, so the test polls until the next slot shows.
        ServerRule.await(() -> form.binding.img2.isShown());

        tap(form.binding.tvSubmit);
        ServerRule.await(form::isFinishing);
        // The first recorded request on path yqcomplaint/submit is read; get() throws if no such
        // request was recorded.
        Map<String, String> sent = serverRule.server.records.stream().filter(r -> "yqcomplaint/submit".equals(r.get("path"))).findFirst().get();
        assertEquals("视频", sent.get("complaintAppName"));
        assertEquals("打不开", sent.get("content"));
        // picUrl must start with the server's files/ address, which shows that the uploaded URL
        // was sent rather than the local file.
        assertTrue(sent.get("picUrl").startsWith(serverRule.server.baseUrl() + "files/"));
    }

    @Test
    public void theCustomerCentreOpensServiceTicketAndHelp() {
        tap(onTab(home, R.id.rb_me, R.id.tv_online_service));
        CustomerActivity centre = User.next(CustomerActivity.class);
        tap(centre.binding.onlineServiceLayout);
        // The online-service row fills Unicorn's user info with text containing "androidId：" (with
        // a full-width colon) before the service screen opens.
        assertTrue(Unicorn.userInfo.data.contains("androidId："));
        User.next(ServiceMessageActivity.class);
        User.pressBack();
        tap(centre.binding.submitTicketLayout);
        User.next(ComplainFeedbackActivity.class);
        User.pressBack();
        tap(centre.binding.newCourseLayout);
        // The new-course row passes this exact address in the "url" extra; the common-questions
        // row is only checked to open the same launcher.
        assertEquals("http://help.example/docs/q_2open_hide.html", User.next(WebPageLauncher.class).getIntent().getStringExtra("url"));
        User.pressBack();
        tap(centre.binding.commonQuestionsLayout);
        User.next(WebPageLauncher.class);
    }

    @Test
    public void theServiceIsSetUpOnlyWithAKeyItCanRead() throws Exception {
        PrivacyApplication application = PrivacyApplication.getApp();
        // The service key sits at data.kfKey.qiyu.appKey in the served config, and each
        // User.home() call makes the app read it again.
        JsonObject qiyu = serverRule.server.config.getAsJsonObject("data").getAsJsonObject("kfKey").getAsJsonObject("qiyu");
        qiyu.addProperty("appKey", "not a key");
        User.home();
        // A key that cannot be decrypted leaves unicornReady false.
        assertFalse(application.unicornReady);
        // The key is encrypted with the application's own cipherTransform; the final assertion
        // shows it is decrypted back to "service-key" before being given to Unicorn.
        qiyu.addProperty("appKey", application.cipherTransform("service-key", "YOUR_KEY", "DES", true));
        User.home();
        assertTrue(application.unicornReady);
        assertEquals("service-key", Unicorn.appKey);
    }
}
