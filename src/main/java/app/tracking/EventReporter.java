/*
 * Sends analytics events to the server. The static helpers create a reporter for a context, and
 * sendBuriedPoint form-posts button fields to base URL plus "yqburiedpoint". uploadGroupData and
 * uploadGroupDataSync post arbitrary data to "yqpricesetup/groupData" and pass a callback. Each
 * request rebuilds the device map from Build, package info and stored preferences, then lays the
 * caller's keys over it, so caller values win on duplicate keys. loginParams goes along as a
 * separate second map.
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

public class EventReporter {

    public Context context;

    public EventReporter(Context context) {
        this.context = context;
    }

    /**
     * Reports a click as btnType 1 with an empty preId.
     */
    public static void trackClick(Context context, String btnId) {
        trackButtonEvent(context, btnId, 1, "");
    }

    /**
     * A null preId becomes "" so the map carries a string for it. Each call builds a fresh
     * reporter and sends without a callback.
     */
    public static void trackButtonEvent(Context context, String btnId, int btnType, String preId) {
        String pre = preId == null ? "" : preId;
        EventReporter reporter = new EventReporter(context);

        Map<String, Object> params = new HashMap<>();
        params.put("btnId", btnId);
        params.put("btnType", btnType);
        params.put("preId", pre);
        reporter.sendBuriedPoint(params);
    }

    /**
     * Rebuilt on every send, so timeStamp and the login-dependent fields reflect state at that
     * moment.
     */
    public final Map<String, Object> deviceParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceModel", Build.MODEL);
        params.put("deviceMaker", Build.MANUFACTURER);
        params.put("deviceOs", 0);
        params.put("deviceOsVersion", Build.VERSION.RELEASE);
        params.put("versionCode", PackageInfoUtils.getVersionCode(this.context));
        params.put("pkgId", AppConfig.pkgId);
        params.put("versionName", PackageInfoUtils.getVersionName(this.context));
        params.put("pkgChannel", AppConfig.channel);
        params.put("imei", PreferenceUtils.getImei(this.context));
        params.put("oaid", PreferenceUtils.getOaid(this.context));

        String androidId = PreferenceUtils.getAndroidId(this.context);
        params.put("androidid", androidId);

        // Device id: derived from the stored mobile (or the Android id) plus the zero-padded package id
        if (PreferenceUtils.isLoggedIn(this.context)) {
            // When logged in, the hash base is the stored fake-login mobile if it is non-empty,
            // otherwise androidId. "mobile" is that stored value, or "" when nothing parses.
            FakeLoginEntity fakeEntity = JsonUtil.fromJson(
                    PreferenceUtils.getString(this.context, "KEY_FAKELOGIN_INFO"),
                    FakeLoginEntity.class);

            String base;
            if (fakeEntity != null && !TextUtils.isEmpty(fakeEntity.getMobile())) {
                base = fakeEntity.getMobile();
            } else {
                base = androidId;
            }
            // Example: with pkgId 7 the id is the MD5 hex of base followed by "007". Values of
            // 1000 or more print unpadded.
            params.put("deviceId", EncryptUtils.encryptMD5ToString(base) + String.format("%03d", Integer.valueOf(AppConfig.pkgId)));
            params.put("mobile", fakeEntity != null ? fakeEntity.getMobile() : "");
        } else {
            params.put("deviceId", EncryptUtils.encryptMD5ToString(androidId) + String.format("%03d", Integer.valueOf(AppConfig.pkgId)));
            params.put("mobile", "");
        }

        // Always hashes androidId. It therefore equals deviceId when the user is logged out or no
        // mobile is stored.
        params.put("originalDeviceId", EncryptUtils.encryptMD5ToString(androidId) + String.format("%03d", Integer.valueOf(AppConfig.pkgId)));
        params.put("package", AppConfig.packageName);
        params.put("packageName", AppConfig.packageName);
        params.put("timeStamp", System.currentTimeMillis());

        String agent = System.getProperty("http.agent");
        // Spaces are stripped from the system http.agent value.
        params.put("ua", agent.replace(" ", ""));
        return params;
    }

    /**
     * loginKey comes from the stored login JSON only when the user is logged in and the JSON
     * parses; otherwise it is "". Device-Agent is always "".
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
     * Same upload with caching off.
     */
    public void uploadGroupData(Map<String, Object> data, ApiCallbacks.ResponseCallback cb) {
        uploadGroupDataSync(data, cb, false);
    }

    /**
     * The data keys are applied after the device fields, so they override them. Null data sends
     * the device fields alone.
     */
    public void uploadGroupDataSync(Map<String, Object> data, ApiCallbacks.ResponseCallback cb, boolean useCache) {
        Map<String, Object> deviceData = deviceParams();
        if (data != null) {
            deviceData.putAll(data);
        }
        String url = AppConfig.getBaseUrl(this.context) + "yqpricesetup/groupData";
        HttpRequests.postWithNetCheck(this.context, url, deviceData, loginParams(), useCache, cb);
    }

    /**
     * btnInfo must not be null because putAll reads it directly. The null callback means the
     * response is not handled here.
     */
    public final void sendBuriedPoint(Map<String, Object> btnInfo) {
        Map<String, Object> data = deviceParams();
        data.putAll(btnInfo);
        String url = AppConfig.getBaseUrl(this.context) + "yqburiedpoint";
        HttpRequests.postFormWithNetCheck(this.context, url, data, loginParams(), false, null);
    }
}
