package com.yq.privacyapp.ui.activity.activitycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.Vault.tap;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.yq.privacyapp.ui.activity.invitecode.BindInviteCodeActivity;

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

import prefs.PreferenceUtils;
import proj.price.bean.PriceWrap;
import server.AppServer;
import server.ServerRule;
import util.JsonUtil;
import vault.Vault;

@RunWith(RobolectricTestRunner.class)
public class ActivityCentreTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Vault.prepare(app);
        HomeActivity.globalPriceWrap = JsonUtil.fromJson(serverRule.server.config.toString(), PriceWrap.class);
    }

    AppServer.User signIn(String phone) {
        return serverRule.signIn(phone);
    }

    @Test
    public void theReviewEntryFollowsTheConfigAndBothEntriesOpen() {
        ActivityCenterActivity centre = Robolectric.buildActivity(ActivityCenterActivity.class).setup().get();
        assertEquals(View.VISIBLE, centre.binding.ivGoodcomment.getVisibility());
        tap(centre.binding.ivGoodcomment);
        assertEquals(GoodCommentActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        tap(centre.binding.ivInvitefriendgetvip);
        assertEquals(InviteFriendAndGetVipActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        HomeActivity.globalPriceWrap.getData().marketReview = 0;
        ActivityCenterActivity off = Robolectric.buildActivity(ActivityCenterActivity.class).setup().get();
        assertEquals(View.GONE, off.binding.ivGoodcomment.getVisibility());
    }

    @Test
    public void invitingShowsTheCodeTheFriendsAndClaimsAReward() {
        AppServer.User friend = signIn("13600000000");
        AppServer.User me = signIn("13500000000");
        Map<String, Object> invite = new java.util.concurrent.ConcurrentHashMap<>(Map.of("id", friend.id, "status", 0));
        me.invites.add(invite);
        InviteFriendAndGetVipActivity page = Robolectric.buildActivity(InviteFriendAndGetVipActivity.class).setup().get();
        assertEquals(me.invitationCode, page.binding.tvInvitecodecontent.getText().toString());
        tap(page.binding.tvInvitecodecontent);
        assertEquals(me.invitationCode, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        ServerRule.await(() -> page.adapter.getItemCount() == 1);

        tap(Vault.item(page.binding.recyclerView, 0).findViewById(R.id.tv_obtain));
        ServerRule.await(() -> Integer.valueOf(1).equals(invite.get("status")));
        ServerRule.await(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "refresh_user".equals(i.getAction())));
        assertEquals(0, me.status);
        assertEquals("已领取", ((TextView) Vault.item(page.binding.recyclerView, 0).findViewById(R.id.tv_obtain)).getText().toString());

        tap(page.binding.ivClose);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertFalse(page.isFinishing());
        tap(page.binding.ivClose);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aCodeBindsOnceWithinTenDays() {
        AppServer.User inviter = signIn("13400000000");
        AppServer.User me = signIn("13300000000");
        PreferenceUtils.putString(app, "KEY_INSTALL_TIME", "" + System.currentTimeMillis());
        BindInviteCodeActivity bind = Robolectric.buildActivity(BindInviteCodeActivity.class).setup().get();
        bind.binding.inviteCodeInput.setText(inviter.invitationCode);
        tap(bind.binding.bindCodeText);
        ServerRule.await(bind::isFinishing);
        assertEquals(inviter, me.invitedBy);
        assertEquals(1, inviter.invites.size());

        BindInviteCodeActivity again = Robolectric.buildActivity(BindInviteCodeActivity.class).setup().get();
        again.binding.inviteCodeInput.setText(inviter.invitationCode);
        tap(again.binding.bindCodeText);
        ServerRule.await(() -> "绑定失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        PreferenceUtils.putString(app, "KEY_INSTALL_TIME", "" + (System.currentTimeMillis() - 11L * 24 * 3600 * 1000));
        BindInviteCodeActivity late = Robolectric.buildActivity(BindInviteCodeActivity.class).setup().get();
        assertEquals(View.GONE, late.binding.inviteCodeInput.getVisibility());
        tap(late.binding.inviteText);
        assertEquals(InviteFriendAndGetVipActivity.class.getName(), shadowOf(late).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReviewPictureIsUploadedAndSubmittedWithItsMarket() throws Exception {
        AppServer.User me = signIn("13200000000");
        GoodCommentActivity page = Robolectric.buildActivity(GoodCommentActivity.class).setup().get();
        tap(page.binding.ivPic);
        assertEquals("请选择应用市场", ShadowToast.getTextOfLatestToast());
        tap(page.binding.tvMarket1);
        tap(Vault.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OPPO"));
        assertEquals("OPPO", page.binding.tvMarket1.getText().toString());

        // An upload that fails submits nothing.
        AppServer.Route upload = serverRule.server.routes.remove("yqupload");
        tap(page.binding.ivPic);
        String review = Vault.file(Environment.DIRECTORY_PICTURES, "review.jpg").getPath();
        Intent picker = Vault.pick(page, review);
        ServerRule.await(() -> ShadowToast.shownToastCount() > 1);
        assertTrue(me.reviews.isEmpty());

        serverRule.server.routes.put("yqupload", upload);
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, Vault.picked(review));
        ServerRule.await(() -> !me.reviews.isEmpty());
        assertEquals("OPPO", me.reviews.get(0).get("market"));
        assertEquals(1, serverRule.server.files.size());
        ServerRule.await(() -> page.binding.ivShenhe.getVisibility() == View.VISIBLE);
        assertEquals(0, me.status);

        me.reviews.get(0).put("status", 1);
        GoodCommentActivity approved = Robolectric.buildActivity(GoodCommentActivity.class).setup().get();
        ServerRule.await(() -> "审核已通过，已享受会员权益！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(approved.binding.ivPic.isClickable());
        tap(approved.binding.tv2goodcomment);
        assertEquals("未发现应用市场", ShadowToast.getTextOfLatestToast());
    }
}
