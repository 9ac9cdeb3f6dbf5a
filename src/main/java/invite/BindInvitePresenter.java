package invite;

import android.content.Context;

import java.util.HashMap;

import app.api.ApiClient;
import mvp.BasePresenter;

public class BindInvitePresenter extends BasePresenter<BindInviteView> {

    public void bindInviteCode(Context context, HashMap<String, Object> params) {
        new ApiClient(context).request("yqinvite/bind", params, ApiClient.coded((code, data) -> getView().onBindResult(code, data)));
    }
}
