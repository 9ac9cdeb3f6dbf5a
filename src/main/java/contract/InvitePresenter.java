package contract;

import android.content.Context;

import java.util.HashMap;

import app.api.ApiClient;
import mvp.BasePresenter;

/**
 * Invitations: the friends invited, the reward claimed for one, and the account afterwards.
 */
public class InvitePresenter extends BasePresenter<InviteView> {

    public void loadInviteList(Context context, HashMap<String, Object> params) {
        new ApiClient(context).request("yqinvite/list", params, ApiClient.coded((code, data) -> getView().onInviteListResult(code, data)));
    }

    public void requestObtainVip(Context context, HashMap<String, Object> params) {
        new ApiClient(context).request("yqinvite/claim", params, ApiClient.coded((code, data) -> getView().onObtainVipResult(code, data)));
    }

    public void refreshUserInfo(Context context) {
        new ApiClient(context).request("yquser/info", null, ApiClient.reply((ok, data) -> getView().onUserInfoResult(ok, data)));
    }
}
