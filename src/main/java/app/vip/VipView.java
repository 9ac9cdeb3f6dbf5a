/*
 * Callbacks for VipPresenter's three requests, each with a success flag and the raw reply.
 */
package app.vip;

public interface VipView {
    void onPriceResult(boolean success, String data);

    void onEvaluateResult(boolean success, String data);

    void onLoginResult(boolean success, String data);
}
