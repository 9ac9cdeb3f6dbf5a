/*
 * Posts the parameters to yqpassword/change and hands the response code and data to the attached
 * view's onResponse.
 */
package pwd;

import android.content.Context;

import java.util.HashMap;

import app.api.ApiClient;
import mvp.BasePresenter;

public class ChangePwdPresenter extends BasePresenter<ChangePwdView> {

    public void changePassword(Context context, HashMap<String, Object> params) {
        new ApiClient(context).request("yqpassword/change", params, ApiClient.coded((code, data) -> getView().onResponse(code, data)));
    }
}
