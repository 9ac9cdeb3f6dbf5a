/*
 * Drives the VIP purchase screens against the server replacement. openVip starts the app, which
 * must land on the VIP page, and waits for the served prices and reviews; buy then chooses a pay
 * way and opens the pay screen. The tests change the served config, orders or users before or
 * during a flow. They check the default choices and prices, the one-time lower offer on closing,
 * the fallbacks for missing prices or missing config, scan-pay polling, and the broadcast made
 * from a WeChat answer. Orders stay unpaid unless test code marks them paid.
 */
package com.yq.privacyapp.ui.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;
import static start.User.tap;
import static start.User.tapInDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.PayConfirmDialog;
import app.vip.VipFragment;
import prefs.PreferenceUtils;
import proj.paymode.SelectWay2PayActivity;
import server.AppServer;
import server.ServerRule;
import start.User;
import web.WebPageLauncher;

@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /** The start of a user who doesn't pay: the VIP page, with the server's prices and reviews. */
    static VipFragment openVip() {
        // The cast fails the test unless the start, with no paying user, leads to the VIP page.
        VipActivity vip = (VipActivity) User.launch();
        // Prices arrive in HomeActivity.globalPriceWrap from the config the start fetches, and
        // reviews arrive through the recycler's adapter; the page is checked only once both are
        // there.
        ServerRule.await(() -> HomeActivity.globalPriceWrap != null && vip.vipFragment.binding.evaluatesRecycler.getAdapter() != null);
        return vip.vipFragment;
    }

    /** Buys with the chosen way; returns the pay screen that the VIP page opens. */
    static SelectWay2PayActivity buy(VipFragment page, View way) {
        // The pay way is tapped first so that the buy button starts the order with it.
        tap(way);
        tap(page.binding.buyVipAnimation);
        return User.next(SelectWay2PayActivity.class);
    }

    @Test
    public void theVipPageShowsTheServersPricesPayWaysAndReviews() {
        // With the WeChat scan switch set to "0" in the served config, that box must hide; the
        // added review gives the list a row to check.
        serverRule.server.config.getAsJsonObject("data").getAsJsonObject("payWaySwitch").addProperty("wxpayscan", "0");
        serverRule.server.evaluates.add(java.util.Map.of("title", "好用", "userName", "张三", "content", "很安全"));
        VipFragment page = openVip();
        assertEquals(View.GONE, page.binding.wxScanPayBox.getVisibility());
        // By default the WeChat box and the year plan are chosen, and the price field shows the
        // configured price for that plan.
        assertTrue(page.binding.wxPayBox.isChecked());
        assertTrue(page.binding.yearToYearVipView.isChecked());
        assertEquals("552.0", page.binding.youhuiquanPriceText.getText().toString());
        User.reachable(page.binding.evaluatesRecycler.getChildAt(0));
        assertEquals("很安全", ((TextView) page.binding.evaluatesRecycler.getChildAt(0).findViewById(R.id.tv_comment_title)).getText().toString());

        // The pay ways behave as a radio group: choosing another clears the first, and tapping the
        // chosen one again keeps it chosen.
        tap(page.binding.alipayBox);
        assertFalse(page.binding.wxPayBox.isChecked());
        tap(page.binding.alipayBox);
        assertTrue(page.binding.alipayBox.isChecked());
        // Switching to the month plan clears the year plan and changes the shown price.
        tap(page.binding.monthVipView);
        assertFalse(page.binding.yearToYearVipView.isChecked());
        assertEquals("12.0", page.binding.youhuiquanPriceText.getText().toString());

        // The benefits text and the protocol link each open their own screen.
        tap(page.binding.duibiBenifitText);
        User.next(VipBenifitActivity.class);
        User.pressBack();
        tap(page.binding.vipProtocolText);
        User.next(WebPageLauncher.class);
    }

    @Test
    public void closingOffersTheRetentionPriceAsOftenAsTheConfigAllows() {
        // Only a signed-in user is offered the lower price; confirming it opens the pay screen
        // with order type 4.
        serverRule.signIn("13800000000");
        VipFragment page = openVip();
        tap(page.binding.closeImage);
        Dialog offer = User.dialog();
        assertTrue(offer instanceof PayConfirmDialog);
        assertTrue(((TextView) offer.findViewById(R.id.tv_goods)).getText().toString().contains("限时优惠"));
        tapInDialog(R.id.tv_confirm);
        SelectWay2PayActivity pay = User.next(SelectWay2PayActivity.class);
        assertEquals(4, pay.getIntent().getBundleExtra("bundle").getInt("order_type"));
        // The order goes unpaid, so the pay screen finishes and the test goes back to the VIP
        // page.
        ServerRule.await(pay::isFinishing);
        User.back();

        // The offer is made once, so the second close goes straight to home.
        tap(page.binding.closeImage);
        User.next(HomeActivity.class);
    }

    @Test
    public void theBackKeyLeavesTheVipPageForHome() {
        openVip();
        User.pressBack();
        User.next(HomeActivity.class);
    }

    @Test
    public void paymentAnswersUnpaidAndTheUserStaysNonVip() {
        VipFragment page = openVip();
        SelectWay2PayActivity alipay = buy(page, page.binding.alipayBox);
        ServerRule.await(alipay::isFinishing);
        // The server's only order records way 1, type 6 and the default plan's price, all sent
        // while the alipay box was chosen.
        AppServer.Order order = serverRule.server.orders.values().iterator().next();
        assertEquals(1, order.payWay);
        assertEquals(6, order.orderType);
        assertEquals("168.0", order.money);
        // The order is unpaid, so the pay screen does not return RESULT_OK.
        assertNotEquals(Activity.RESULT_OK, shadowOf(alipay).getResultCode());
        User.back();

        SelectWay2PayActivity wechat = buy(page, page.binding.wxPayBox);
        ServerRule.await(wechat::isFinishing);
        // A second purchase by WeChat makes a second order, and the saved login info still lacks a
        // paid status.
        assertEquals(2, serverRule.server.orders.size());
        assertFalse(PreferenceUtils.getString(page.getContext(), "KEY_LOGIN_INFO").contains("\"status\":1"));
    }

    @Test
    public void withNoMatchingPriceTheOrderFallsBackToACent() {
        // An empty price list leaves nothing to match the plan, so the bundle carries price id 0
        // and goods priced 0.01.
        serverRule.server.config.getAsJsonObject("data").add("priceList", new com.google.gson.JsonArray());
        VipFragment page = openVip();
        tap(page.binding.buyVipAnimation);
        Bundle bundle = User.next(SelectWay2PayActivity.class).getIntent().getBundleExtra("bundle");
        assertEquals(6, bundle.getInt("order_type"));
        assertEquals(0, bundle.getInt("KEY_PRICE_ID"));
        assertEquals("0.01", ((proj.seller.SellerOrderBean) bundle.getSerializable("KEY_GOODS")).price);
    }

    @Test
    public void aConfigWithoutDataOpensNoPayScreen() {
        // Without the config's data, buying opens no pay screen, so next throws its
        // AssertionError.
        serverRule.server.config.remove("data");
        VipFragment page = openVip();
        tap(page.binding.monthVipView);
        tap(page.binding.buyVipAnimation);
        assertThrows(AssertionError.class, () -> User.next(SelectWay2PayActivity.class));
    }

    @Test
    public void scanPayPollsTheOrderAndAPaidOrderRefreshesTheVipAndGoesHome() throws Exception {
        VipFragment page = openVip();
        SelectWay2PayActivity scan = buy(page, page.binding.aliScanPayBox);
        // Scan pay shows its code in an AlertDialog and keeps polling the order; after 1.2 s of an
        // unpaid order the screen is still open.
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // A width above zero means the code image was laid out with a size.
        assertTrue(User.dialog().findViewById(R.id.dialog_img).getWidth() > 0);
        Thread.sleep(1200);
        assertFalse(scan.isFinishing());

        // Billing never pays: test code alone marks the order paid and the account VIP.
        AppServer.Order order = serverRule.server.orders.values().iterator().next();
        // Marking the order paid and its user VIP on the server lets the next poll finish the
        // screen with RESULT_OK, after which the saved login info picks up the new VIP date and
        // home opens.
        order.user.status = 1;
        order.user.vipTime = "2099-01-01";
        order.status = 1;
        ServerRule.await(scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        User.back();
        ServerRule.await(() -> PreferenceUtils.getString(page.getContext(), "KEY_LOGIN_INFO").contains("2099-01-01"));
        User.next(HomeActivity.class);
    }

    @Test
    public void scanPayCancelledWithBack() {
        VipFragment page = openVip();
        SelectWay2PayActivity scan = buy(page, page.binding.wxScanPayBox);
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog qr = User.dialog();
        // The back key on the code dialog cancels: the dialog closes and the pay screen finishes
        // without RESULT_OK.
        qr.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ServerRule.await(scan::isFinishing);
        assertFalse(qr.isShowing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
    }

    /** What the WeChat app sends back to the app's pay entry after a payment. */
    static Intent weChatAnswer(int errCode, String extData) {
        // Writes the PayResp fields into a bundle and adds the extras that the WeChat SDK reads at
        // the pay entry: token, command type, content, SDK version, sender package, and a checksum
        // taken from b.a over that content, version and package.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = extData;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        return new Intent().setClassName(User.app(), "com.yq.privacyapp.luban.wxapi.WXPayEntryActivity").putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", b.a(content, 1, "com.tencent.mm"));
    }

    /** WeChat answers at the app's pay entry, which the manifest leads to the callback screen. */
    @Test
    public void theWechatAppsAnswerIsBroadcastToThePayScreen() throws Exception {
        Intent paid = weChatAnswer(0, "wxaction_x");
        // The manifest entry for the pay entry is an alias, and its targetActivity is the screen
        // that handles the answer.
        android.content.pm.ActivityInfo entry = User.app().getPackageManager().getActivityInfo(paid.getComponent(), 0);
        Class<? extends Activity> callback = Class.forName(entry.targetActivity).asSubclass(Activity.class);
        // Built with a paid answer, that screen finishes and broadcasts under the extData action.
        assertTrue(Robolectric.buildActivity(callback, paid).setup().get().isFinishing());
        Intent sent = shadowOf(User.app()).getBroadcastIntents().get(0);
        assertEquals("wxaction_x", sent.getAction());
        // errCode 0 becomes status 0 in KEY_EXTRA, and a second answer with -2 becomes status 2 in
        // the next broadcast.
        assertEquals("{\"status\":0}", sent.getStringExtra("KEY_EXTRA"));

        Robolectric.buildActivity(callback, weChatAnswer(-2, "wxaction_x")).setup();
        assertEquals("{\"status\":2}", shadowOf(User.app()).getBroadcastIntents().get(1).getStringExtra("KEY_EXTRA"));
    }
}
