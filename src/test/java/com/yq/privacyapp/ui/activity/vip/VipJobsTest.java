package com.yq.privacyapp.ui.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.home.HomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.PayConfirmDialog;
import app.ui.ClickThrottle;
import app.vip.VipFragment;
import prefs.PreferenceUtils;
import proj.base.LaunchUnlockPwdActivity;
import proj.paymode.SelectWay2PayActivity;
import server.AppServer;
import server.ServerRule;
import web.WebPageLauncher;
import wechat.WxPayActivity;

@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    Application app;
    VipActivity vip;
    Intent payIntent;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        HomeActivity.globalPriceWrap = null;
        PreferenceUtils.putString(app, "KEY_LOGIN_INFO", "{\"id\":3,\"status\":0,\"vipTime\":\"\"}");
    }

    static void tap(View view) {
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As after unlocking: a user who is not VIP is sent to the VIP page, prices from the server. */
    VipFragment openVip() {
        LaunchUnlockPwdActivity lock = Robolectric.buildActivity(LaunchUnlockPwdActivity.class).setup().get();
        LaunchUnlockPwdActivity.routeAfterUnlock(lock);
        Intent open = shadowOf(lock).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), open.getComponent().getClassName());
        vip = Robolectric.buildActivity(VipActivity.class, open).setup().get();
        ServerRule.await(() -> HomeActivity.globalPriceWrap != null && vip.vipFragment.binding.evaluatesRecycler.getAdapter() != null);
        return vip.vipFragment;
    }

    String next() {
        Intent next = shadowOf(vip).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Buys with the chosen way; returns the pay screen as the VIP page starts it. */
    SelectWay2PayActivity buy(VipFragment page, View way) {
        way.performClick();
        tap(page.binding.buyVipAnimation);
        payIntent = shadowOf(vip).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SelectWay2PayActivity.class, payIntent).setup().get();
    }

    @Test
    public void theVipPageShowsTheServersPricesPayWaysAndReviews() {
        serverRule.server.config.getAsJsonObject("data").getAsJsonObject("payWaySwitch").addProperty("wxpayscan", "0");
        serverRule.server.evaluates.add(java.util.Map.of("title", "好用", "userName", "张三", "content", "很安全"));
        VipFragment page = openVip();
        assertEquals(View.GONE, page.binding.wxScanPayBox.getVisibility());
        assertTrue(page.binding.wxPayBox.isChecked());
        assertTrue(page.binding.yearToYearVipView.isChecked());
        assertEquals("552.0", page.binding.youhuiquanPriceText.getText().toString());
        assertEquals(1, page.binding.evaluatesRecycler.getAdapter().getItemCount());

        page.binding.alipayBox.performClick();
        assertFalse(page.binding.wxPayBox.isChecked());
        page.binding.alipayBox.performClick();
        assertTrue(page.binding.alipayBox.isChecked());
        tap(page.binding.monthVipView);
        assertFalse(page.binding.yearToYearVipView.isChecked());
        assertEquals("12.0", page.binding.youhuiquanPriceText.getText().toString());

        tap(page.binding.duibiBenifitText);
        assertEquals(VipBenifitActivity.class.getName(), next());
        tap(page.binding.vipProtocolText);
        assertEquals(WebPageLauncher.class.getName(), next());
    }

    @Test
    public void closingOffersTheRetentionPriceAsOftenAsTheConfigAllows() {
        PreferenceUtils.putString(app, "KEY_FAKELOGIN_INFO", "{\"mobile\":\"13800000000\"}");
        VipFragment page = openVip();
        tap(page.binding.closeImage);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof PayConfirmDialog);
        assertTrue(((TextView) offer.findViewById(R.id.tv_goods)).getText().toString().contains("限时优惠"));
        tap(offer.findViewById(R.id.tv_confirm));
        Intent pay = shadowOf(vip).getNextStartedActivityForResult().intent;
        assertEquals(4, pay.getBundleExtra("bundle").getInt("order_type"));

        tap(page.binding.closeImage);
        assertEquals(HomeActivity.class.getName(), next());
        openVip();
        vip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(HomeActivity.class.getName(), next());
    }

    @Test
    public void paymentAnswersUnpaidAndTheUserStaysNonVip() {
        VipFragment page = openVip();
        SelectWay2PayActivity alipay = buy(page, page.binding.alipayBox);
        ServerRule.await(alipay::isFinishing);
        AppServer.Order order = serverRule.server.orders.values().iterator().next();
        assertEquals(1, order.payWay);
        assertEquals(6, order.orderType);
        assertEquals("168.0", order.money);
        assertNotEquals(Activity.RESULT_OK, shadowOf(alipay).getResultCode());

        SelectWay2PayActivity wechat = buy(page, page.binding.wxPayBox);
        ServerRule.await(wechat::isFinishing);
        assertEquals(2, serverRule.server.orders.size());
        assertFalse(PreferenceUtils.getString(app, "KEY_LOGIN_INFO").contains("\"status\":1"));

        SelectWay2PayActivity chosen = Robolectric.buildActivity(SelectWay2PayActivity.class,
                new Intent(app, SelectWay2PayActivity.class).putExtra("bundle", noDefault(page))).setup().get();
        chosen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(chosen.isFinishing());
    }

    @Test
    public void withNoMatchingPriceTheOrderFallsBackToACent() {
        serverRule.server.config.getAsJsonObject("data").add("priceList", new com.google.gson.JsonArray());
        VipFragment page = openVip();
        tap(page.binding.buyVipAnimation);
        android.os.Bundle bundle = shadowOf(vip).getNextStartedActivityForResult().intent.getBundleExtra("bundle");
        assertEquals(6, bundle.getInt("order_type"));
        assertEquals(0, bundle.getInt("KEY_PRICE_ID"));
        assertEquals("0.01", ((proj.seller.SellerOrderBean) bundle.getSerializable("KEY_GOODS")).price);
    }

    android.os.Bundle noDefault(VipFragment page) {
        tap(page.binding.buyVipAnimation);
        android.os.Bundle bundle = shadowOf(vip).getNextStartedActivityForResult().intent.getBundleExtra("bundle");
        bundle.remove("KEY_DEFAULT_PAYWAY");
        return bundle;
    }

    @Test
    public void scanPayPollsTheOrderAndAPaidOrderRefreshesTheVipAndGoesHome() throws Exception {
        VipFragment page = openVip();
        SelectWay2PayActivity scan = buy(page, page.binding.aliScanPayBox);
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        Thread.sleep(1200);
        assertFalse(scan.isFinishing());

        // Billing never pays: test code alone marks the order paid and the account VIP.
        AppServer.Order order = serverRule.server.orders.values().iterator().next();
        order.user.status = 1;
        order.user.vipTime = "2099-01-01";
        order.status = 1;
        ServerRule.await(scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        shadowOf(vip).receiveResult(payIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        ServerRule.await(() -> PreferenceUtils.getString(app, "KEY_LOGIN_INFO").contains("2099-01-01"));
        assertEquals(HomeActivity.class.getName(), next());
    }

    @Test
    public void scanPayCancelledWithBack() {
        VipFragment page = openVip();
        SelectWay2PayActivity scan = buy(page, page.binding.wxScanPayBox);
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog qr = ShadowDialog.getLatestDialog();
        qr.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ServerRule.await(scan::isFinishing);
        assertFalse(qr.isShowing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
    }

    @Test
    public void theWechatCallbackBroadcastsThePayResult() {
        WxPayActivity callback = Robolectric.buildActivity(WxPayActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        paid.extData = "wxaction_x";
        callback.onResp(paid);
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("wxaction_x", sent.getAction());
        assertEquals("{\"status\":0}", sent.getStringExtra("KEY_EXTRA"));
        assertTrue(callback.isFinishing());
        WxPayActivity failed = Robolectric.buildActivity(WxPayActivity.class).setup().get();
        paid.errCode = -2;
        failed.onResp(paid);
        assertEquals("{\"status\":2}", shadowOf(app).getBroadcastIntents().get(1).getStringExtra("KEY_EXTRA"));
    }
}
