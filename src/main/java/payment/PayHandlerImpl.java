/*
 * Pays an order and reports the outcome as a PayStatusBean broadcast. Alipay runs on the
 * background executor and posts its result back to the UI thread. WeChat gets a signed PayReq, and
 * the scan variants hand off to PayDialogs.
 */
package payment;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import executor.BackgroundExecutor;
import payment.ui.PayDialogs;
import payment.ui.PayStatusBean;
import util.JsonUtil;
import wechat.WxPayActivity;

/**
 * Pays an order the chosen way: the Alipay or WeChat app, or a QR code to scan. The outcome comes
 * back as the broadcast action of the order, {"status":0} when paid and 2 when not.
 */
public class PayHandlerImpl implements PayHandler {

    public Activity activity;

    public PayHandlerImpl(Activity activity) {
        this.activity = activity;
    }

    /**
     * setPackage limits delivery to this app, and the bean is sent as JSON under KEY_EXTRA.
     */
    public static void sendResult(Activity activity, String action, int status) {
        PayStatusBean bean = new PayStatusBean();
        bean.status = status;
        Intent intent = new Intent(action);
        intent.setPackage(activity.getPackageName());
        intent.putExtra("KEY_EXTRA", JsonUtil.toJson(bean));
        activity.sendBroadcast(intent);
    }

    @Override
    public void aliPay(Activity activity, String paySign, String action) {
        // payV2 blocks until the Alipay flow ends, so it runs off the main thread, and the
        // broadcast is sent back on the UI thread.
        BackgroundExecutor.getInstance().execute(() -> {
            Map<String, String> result = new PayTask(activity).payV2(paySign, true);
            // Only resultStatus 9000 counts as paid (status 0); any other value, including a
            // missing one, sends 2.
            activity.runOnUiThread(() -> sendResult(activity, action, "9000".equals(result.get("resultStatus")) ? 0 : 2));
        });
    }

    @Override
    public void wxPay(Activity activity, String appid, String partnerid, String prepayid, String noncestr,
                      String timestamp, String pack, String sign, String action) {
        WxPayActivity.appId = appid;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appid, false);
        api.registerApp(appid);
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.packageValue = pack;
        req.sign = sign;
        req.extData = action;
        // A false sendReq means the request did not go out, so failure is broadcast at once;
        // otherwise nothing is sent from here.
        if (!api.sendReq(req)) {
            sendResult(activity, action, 2);
        }
    }

    @Override
    public void aliScanPay(Activity activity, Long orderId, String paySign, String action) {
        PayDialogs.showAliPayDialog(activity, paySign, orderId, action);
    }

    @Override
    public void wxScanPay(Activity activity, String codeUrl, Long orderId, String action) {
        PayDialogs.showWxPayDialog(activity, codeUrl, orderId, action);
    }

    @Override
    public void release(Activity activity) {
        this.activity = null;
    }
}
