/*
 * Builds order requests carrying the same device and login fields as EventReporter. The device map
 * uses "_time" instead of "timeStamp" and adds an empty "idfa". uploadOrderInfo merges the order
 * data over the device map and sends it to base URL plus "yqorderinfo" with a string callback.
 * fetchOrderInfo hands an id-specific URL and its parameters to HttpRequests.buildUrl and returns
 * the string result.
 */
package app.tracking;

import com.blankj.utilcode.util.EncryptUtils;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.yq.privacyapp.entity.FakeLoginEntity;
import com.yq.privacyapp.entity.LoginEntity;

import java.util.HashMap;
import java.util.Map;

import app.http.ApiCallbacks;
import app.http.HttpRequests;
import prefs.PreferenceUtils;
import util.AppConfig;
import util.JsonUtil;
import util.PackageInfoUtils;

public class OrderInfoApi {

    public Context context;

    public OrderInfoApi(Context context) {
        this.context = context;
    }

    /**
     * orderData must not be null because putAll reads it directly. Its keys override device fields
     * with the same name.
     */
    public void uploadOrderInfo(Map<String, Object> orderData, ApiCallbacks.OrderCallback cb, boolean useCache) {
        Map<String, Object> deviceData = deviceParams();
        deviceData.putAll(orderData);
        String url = AppConfig.getBaseUrl(this.context) + "yqorderinfo";
        HttpRequests.requestStringWithNetCheck(this.context, url, deviceData, loginParams(), useCache, cb);
    }

    /**
     * Same rule as EventReporter: a loginKey only for a logged-in user whose stored JSON parses,
     * otherwise "". Device-Agent is always empty.
     */
    public final Map<String, Object> loginParams() {
        HashMap<String, Object> params = new HashMap<>();
        if (PreferenceUtils.isLoggedIn(this.context)) {
            LoginEntity loginEntity = JsonUtil.fromJson(
                    PreferenceUtils.getString(this.context, "KEY_LOGIN_INFO"),
                    LoginEntity.class);
            if (loginEntity != null) {
                params.put("loginKey", loginEntity.getLoginKey());
            } else {
                params.put("loginKey", "");
            }
        } else {
            params.put("loginKey", "");
        }
        params.put("Device-Agent", "");
        return params;
    }

    /**
     * Fields go into a HashMap, so their put order has no effect on the result.
     */
    public final Map<String, Object> deviceParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceModel", Build.MODEL);
        params.put("deviceMaker", Build.MANUFACTURER);
        params.put("deviceOsVersion", Build.VERSION.RELEASE);
        params.put("deviceOs", 0);
        params.put("pkgId", AppConfig.pkgId);
        params.put("versionName", PackageInfoUtils.getVersionName(this.context));
        params.put("versionCode", PackageInfoUtils.getVersionCode(this.context));
        params.put("pkgChannel", AppConfig.channel);
        params.put("imei", PreferenceUtils.getImei(this.context));
        params.put("oaid", PreferenceUtils.getOaid(this.context));

        String androidId = PreferenceUtils.getAndroidId(this.context);
        params.put("androidid", androidId);

        // Device id: derived from the stored mobile (or the Android id) plus the zero-padded package id
        if (PreferenceUtils.isLoggedIn(this.context)) {
            // The hash base is the fake-login mobile when it is present and non-empty, otherwise
            // androidId.
            FakeLoginEntity fakeEntity = JsonUtil.fromJson(
                    PreferenceUtils.getString(this.context, "KEY_FAKELOGIN_INFO"),
                    FakeLoginEntity.class);
            String base;
            if (fakeEntity != null && !TextUtils.isEmpty(fakeEntity.getMobile())) {
                base = fakeEntity.getMobile();
            } else {
                base = androidId;
            }
            // Example: with pkgId 7 the value is MD5 hex of the base plus "007".
            params.put("deviceId", EncryptUtils.encryptMD5ToString(base) + String.format("%03d", Integer.valueOf(AppConfig.pkgId)));
            params.put("mobile", fakeEntity != null ? fakeEntity.getMobile() : "");
        } else {
            params.put("deviceId", EncryptUtils.encryptMD5ToString(androidId) + String.format("%03d", Integer.valueOf(AppConfig.pkgId)));
            params.put("mobile", "");
        }

        // Always derived from androidId, whatever the login state.
        params.put("originalDeviceId", EncryptUtils.encryptMD5ToString(androidId) + String.format("%03d", Integer.valueOf(AppConfig.pkgId)));
        params.put("package", AppConfig.packageName);
        params.put("packageName", AppConfig.packageName);
        // The key here is "_time", unlike EventReporter's "timeStamp".
        params.put("_time", System.currentTimeMillis());

        String agent = System.getProperty("http.agent");
        params.put("ua", agent.replace(" ", ""));
        // Always sent as an empty value.
        params.put("idfa", "");
        return params;
    }

    /**
     * Example: orderId 42 gives the path "yqorderinfo/42" and also adds id=42 to the parameters.
     * Caching is off.
     */
    public String fetchOrderInfo(long orderId) {
        Map<String, Object> devParams = deviceParams();
        devParams.put("id", orderId);
        String url = AppConfig.getBaseUrl(this.context) + "yqorderinfo/" + orderId;
        return HttpRequests.buildUrl(this.context, url, devParams, loginParams(), false);
    }
}
