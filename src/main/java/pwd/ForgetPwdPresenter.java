/*
 * Posts the parameters to yqpassword/reset and hands the response code and data to the attached
 * view's onResponse.
 */
package pwd;

import android.content.Context;

import java.util.HashMap;

import app.api.ApiClient;
import mvp.BasePresenter;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView> {

    public void resetPassword(Context context, HashMap<String, Object> params) {
        new ApiClient(context).request("yqpassword/reset", params, ApiClient.coded((code, data) -> getView().onResponse(code, data)));
    }
}
