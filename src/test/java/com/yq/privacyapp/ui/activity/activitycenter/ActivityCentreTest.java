/*
 * Drives the activity centre screens through Robolectric against the fake server held by
 * ServerRule. Each test taps real views and then checks both the screen and the server's in-memory
 * users, invites, reviews and files. Each test first reaches home from Vault.home or User.home.
 * All but the code-binding test then go through the "me" tab into the centre. Server config,
 * routes and invite maps are edited directly between steps, so the next screen the app opens or
 * polls works against the changed data.
 */
package com.yq.privacyapp.ui.activity.activitycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.User.onTab;
import static start.User.tap;
import static start.User.tapInDialog;
import static start.User.type;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.yq.privacyapp.ui.activity.invitecode.BindInviteCodeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import prefs.PreferenceUtils;
import server.AppServer;
import server.ServerRule;
import start.User;
import vault.Vault;

@RunWith(RobolectricTestRunner.class)
public class ActivityCentreTest {

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own ServerRule
     * object.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();

    /** A signed-in user at home, from the start. */
    HomeActivity signedIn(String phone) {
        // The home screen is opened first and the phone is signed in on the rule afterwards.
        // Callers pass a phone that no other step in the same test signs in with.
        HomeActivity home = Vault.home(serverRule);
        serverRule.signIn(phone);
        return home;
    }

    ActivityCenterActivity centre(HomeActivity home) {
        // onTab switches home to the "me" tab and gives back the activity-centre row. User.next
        // then expects the started activity to be the centre and returns it.
        tap(onTab(home, R.id.rb_me, R.id.tv_activity_center));
        return User.next(ActivityCenterActivity.class);
    }

    @Test
    public void theReviewEntryFollowsTheConfigAndBothEntriesOpen() {
        ActivityCenterActivity centre = centre(signedIn("13900000001"));
        tap(centre.binding.ivGoodcomment);
        // Both entries are opened in turn; pressing back between them returns to the same centre,
        // so its binding stays usable for the second tap.
        User.next(GoodCommentActivity.class);
        User.pressBack();
        tap(centre.binding.ivInvitefriendgetvip);
        User.next(InviteFriendAndGetVipActivity.class);

        // The centre already open keeps its state. The flag is changed in the server config and a
        // new home screen is opened, and only the centre reached from it is checked for the hidden
        // entry.
        serverRule.server.config.getAsJsonObject("data").addProperty("marketReview", 0);
        HomeActivity again = User.home();
        assertEquals(View.GONE, centre(again).binding.ivGoodcomment.getVisibility());
    }

    @Test
    public void invitingShowsTheCodeTheFriendsAndClaimsAReward() {
        AppServer.User friend = serverRule.user("13600000000");
        HomeActivity home = signedIn("13500000000");
        AppServer.User me = serverRule.server.usersByPhone.get("13500000000");
        Map<String, Object> invite = new java.util.concurrent.ConcurrentHashMap<>(Map.of("id", friend.id, "status", 0));
        me.invites.add(invite);
        tap(centre(home).binding.ivInvitefriendgetvip);
        InviteFriendAndGetVipActivity page = User.next(InviteFriendAndGetVipActivity.class);
        assertEquals(me.invitationCode, page.binding.tvInvitecodecontent.getText().toString());
        tap(page.binding.tvInvitecodecontent);
        // Tapping the shown code copies it to the clipboard, so the first clip item must equal the
        // user's invitation code.
        assertEquals(me.invitationCode, ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        // The invite list fills asynchronously, so the test polls until the one invite added above
        // is shown as one row.
        ServerRule.await(() -> page.binding.recyclerView.getChildCount() == 1);

        tap(Vault.shown(page.binding.recyclerView).get(0).findViewById(R.id.tv_obtain));
        // Claiming marks the invite as claimed on the server (status 0 becomes 1) and makes the
        // app broadcast "refresh_user". The user's own status is still 0 afterwards.
        ServerRule.await(() -> Integer.valueOf(1).equals(invite.get("status")));
        ServerRule.await(() -> shadowOf(User.app()).getBroadcastIntents().stream().anyMatch(i -> "refresh_user".equals(i.getAction())));
        assertEquals(0, me.status);
        // The button's text changes only after the reloaded list is drawn, so the check polls the
        // first shown row again.
        ServerRule.await(() -> "已领取".contentEquals(((TextView) Vault.shown(page.binding.recyclerView).get(0).findViewById(R.id.tv_obtain)).getText()));

        // The close dialog's tv_ok keeps the page open; only tv_cancel lets it finish.
        tap(page.binding.ivClose);
        tapInDialog(R.id.tv_ok);
        assertFalse(page.isFinishing());
        tap(page.binding.ivClose);
        tapInDialog(R.id.tv_cancel);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aCodeBindsOnceWithinTenDays() {
        AppServer.User inviter = serverRule.user("13400000000");
        HomeActivity home = signedIn("13300000000");
        AppServer.User me = serverRule.server.usersByPhone.get("13300000000");
        tap(onTab(home, R.id.rb_me, R.id.tv_invite_code));
        BindInviteCodeActivity bind = User.next(BindInviteCodeActivity.class);
        type(bind.binding.inviteCodeInput, inviter.invitationCode);
        tap(bind.binding.bindCodeText);
        ServerRule.await(bind::isFinishing);
        User.back();
        // A successful bind finishes the page and links both users on the server: me.invitedBy is
        // the inviter, whose invite list grows to one.
        assertEquals(inviter, me.invitedBy);
        assertEquals(1, inviter.invites.size());

        tap(onTab(home, R.id.rb_me, R.id.tv_invite_code));
        BindInviteCodeActivity again = User.next(BindInviteCodeActivity.class);
        type(again.binding.inviteCodeInput, inviter.invitationCode);
        tap(again.binding.bindCodeText);
        // Entering the same code a second time fails. The failure toast shows and the page stays
        // open.
        ServerRule.await(() -> "绑定失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        User.pressBack();

        // Ten days after the install, the code can't be entered any more.
        PreferenceUtils.putString(home, "KEY_INSTALL_TIME", "" + (System.currentTimeMillis() - 11L * 24 * 3600 * 1000));
        // The stored install time is 11 × 24 × 3600 × 1000 = 950,400,000 ms before now, one day
        // past the limit. The page opened next therefore hides the code input and shows the
        // message and the invite link.
        tap(onTab(home, R.id.rb_me, R.id.tv_invite_code));
        BindInviteCodeActivity late = User.next(BindInviteCodeActivity.class);
        assertEquals(View.GONE, late.binding.inviteCodeInput.getVisibility());
        User.reachable(late.binding.messageText);
        tap(late.binding.inviteText);
        User.next(InviteFriendAndGetVipActivity.class);
    }

    @Test
    public void aReviewPictureIsUploadedAndSubmittedWithItsMarket() throws Exception {
        HomeActivity home = signedIn("13200000000");
        AppServer.User me = serverRule.server.usersByPhone.get("13200000000");
        File review = Vault.file(Environment.DIRECTORY_PICTURES, "review.jpg");
        tap(centre(home).binding.ivGoodcomment);
        GoodCommentActivity page = User.next(GoodCommentActivity.class);
        tap(page.binding.ivPic);
        // Picking a picture before a market is chosen is refused with a toast.
        assertEquals("请选择应用市场", ShadowToast.getTextOfLatestToast());
        tap(page.binding.tvMarket1);
        Vault.choose("OPPO");
        assertEquals("OPPO", page.binding.tvMarket1.getText().toString());

        // An upload that fails submits nothing.
        AppServer.Route upload = serverRule.server.routes.remove("yqupload");
        tap(page.binding.ivPic);
        Vault.pickPictures(review);
        ServerRule.await(() -> ShadowToast.shownToastCount() > 1);
        assertTrue(me.reviews.isEmpty());

        // With the route restored, the same pick uploads one file and submits one review carrying
        // the chosen market.
        serverRule.server.routes.put("yqupload", upload);
        tap(page.binding.ivPic);
        Vault.pickPictures(review);
        ServerRule.await(() -> !me.reviews.isEmpty());
        assertEquals("OPPO", me.reviews.get(0).get("market"));
        assertEquals(1, serverRule.server.files.size());
        ServerRule.await(() -> page.binding.ivShenhe.isShown());
        assertEquals(0, me.status);
        User.pressBack();

        // The review is marked approved on the server. The centre still on top reopens the page,
        // which reads the new status and shows the asserted toast.
        me.reviews.get(0).put("status", 1);
        tap(User.<ActivityCenterActivity>top().binding.ivGoodcomment);
        GoodCommentActivity approved = User.next(GoodCommentActivity.class);
        ServerRule.await(() -> "审核已通过，已享受会员权益！".equals(ShadowToast.getTextOfLatestToast()));
        // Once approved, the picture can no longer be tapped to replace it.
        assertFalse(approved.binding.ivPic.isClickable());
        tap(approved.binding.tv2goodcomment);
        assertEquals("未发现应用市场", ShadowToast.getTextOfLatestToast());
    }
}
