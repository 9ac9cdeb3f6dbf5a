/*
 * Sends the password-setting request to yqpassword/set and passes the coded reply's code and data
 * straight to the attached view's onResponse.
 */
package pwd;

import android.content.Context;

import java.util.HashMap;

import app.api.ApiClient;
import mvp.BasePresenter;

public class SetPwdPresenter extends BasePresenter<SetPwdView> {

    public void setPassword(Context context, HashMap<String, Object> params) {
        new ApiClient(context).request("yqpassword/set", params, ApiClient.coded((code, data) -> getView().onResponse(code, data)));
    }
}
