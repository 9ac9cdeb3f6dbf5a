package login;

import android.content.Context;

import com.yq.privacyapp.entity.FakeLoginEntity;
import com.yq.privacyapp.entity.LoginEntity;
import com.yqtech.common.http.ResponseData;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.http.ApiCallbacks;
import codec.HexCodec;
import mvp.BasePresenter;
import prefs.PreferenceUtils;
import util.JsonUtil;

/**
 * The SMS login: asks the server for a code, then signs in with the phone and the code and keeps
 * the account (KEY_LOGIN_INFO) and the phone (KEY_FAKELOGIN_INFO).
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    public void sendCode(Context context, String phone, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("type", type);
        new ApiClient(context).request("yquser/sendCode", params, new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(ResponseData data) {
                getView().onVerifyCodeResult(data.getCode() == 1);
            }

            @Override
            public void onFail(int code, String msg) {
                getView().onVerifyCodeResult(false);
            }
        });
    }

    /**
     * The phone comes hex-encoded, as the server takes it.
     */
    public void login(Context context, String hexPhone, String code, String channel) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", hexPhone);
        params.put("code", code);
        params.put("channel", channel);
        new ApiClient(context).request("yquser/smsLogin", params, new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(ResponseData data) {
                LoginEntity entity = data.getCode() == 1 ? JsonUtil.fromJson(data.getData(), LoginEntity.class) : null;
                if (entity == null) {
                    getView().onLoginResult(false, data.getMsg());
                    return;
                }
                FakeLoginEntity phone = new FakeLoginEntity();
                phone.mobile = new String(HexCodec.decode(hexPhone), StandardCharsets.UTF_8);
                PreferenceUtils.putString(context, "KEY_LOGIN_INFO", data.getData());
                PreferenceUtils.putString(context, "KEY_FAKELOGIN_INFO", JsonUtil.toJson(phone));
                getView().onLoginResult(true, data.getMsg());
            }

            @Override
            public void onFail(int code, String msg) {
                getView().onLoginResult(false, msg);
            }
        });
    }
}
