/*
 * Payment entry points: Alipay or WeChat through their apps or a scanned code, each given the
 * broadcast action for its result.
 */
package payment;

import android.app.Activity;

public interface PayHandler {
    void aliPay(Activity activity, String paySign, String action);

    void wxPay(Activity activity, String appid, String partnerid, String prepayid, String noncestr,
               String timestamp, String pack, String sign, String action);

    void aliScanPay(Activity activity, Long orderId, String paySign, String action);

    void wxScanPay(Activity activity, String codeUrl, Long orderId, String action);

    void release(Activity activity);
}
