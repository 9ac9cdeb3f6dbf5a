package app.vip;

import android.app.Activity;

import java.util.Map;

import app.api.ApiClient;
import mvp.BasePresenter;

/**
 * The VIP page's server calls: the prices (the config), users' reviews, and the account after a
 * purchase.
 */
public class VipPresenter extends BasePresenter<VipView> {

    public void loadPrices(Activity activity) {
        new ApiClient(activity).request("yqpricesetup/groupData", null, ApiClient.reply((ok, data) -> getView().onPriceResult(ok, data)));
    }

    public void loadEvaluates(Activity activity, Map<String, Object> params) {
        new ApiClient(activity).request("yqevaluate/list", params, ApiClient.reply((ok, data) -> getView().onEvaluateResult(ok, data)));
    }

    public void refreshVipStatus(Activity activity) {
        new ApiClient(activity).request("yquser/info", null, ApiClient.reply((ok, data) -> getView().onLoginResult(ok, data)));
    }
}
