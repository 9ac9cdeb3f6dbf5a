/*
 * Sends a login request through ApiClient and reports a boolean to the attached view. Only a
 * response whose code is 1 counts as success.
 */
package app.account;

import android.content.Context;

import app.api.ApiClient;
import com.yqtech.common.http.ResponseData;
import app.http.ApiCallbacks;
import mvp.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginCallback> {

    public void requestLogin(Context context) {

        ApiClient apiClient = new ApiClient(context);
        apiClient.login(new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(ResponseData data) {
                if (data.getCode() == 1) {
                    getView().onLoginResult(true);
                } else {
                    getView().onLoginResult(false);
                }
            }

            @Override
            public void onFail(int sign, String errMsg) {
                // A failed request reports false, the same as a non-1 code; the sign and error
                // message are dropped.
                getView().onLoginResult(false);
            }
        });
    }

}
