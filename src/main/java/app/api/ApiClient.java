package app.api;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.yqtech.common.http.ResponseData;

import app.http.ApiCallbacks;
import app.http.HttpRequests;
import app.http.HttpUtils;
import app.tracking.EventReporter;
import util.AppConfig;

/**
 * The app's server calls: each posts the device fields and the caller's params to a path of the
 * server, with the login headers.
 */
public class ApiClient {

    public Context context;

    public ApiClient(Context context) {
        this.context = context;
    }

    public String buildQueryString(Map<String, Object> params) {
        return "?" + HttpUtils.buildQueryString(params);
    }

    public void request(String path, Map<String, Object> params, ApiCallbacks.ResponseCallback callback) {
        EventReporter reporter = new EventReporter(context);
        Map<String, Object> data = reporter.deviceParams();
        if (params != null) {
            data.putAll(params);
        }
        HttpRequests.postWithNetCheck(context, AppConfig.getBaseUrl(context) + path, data, reporter.loginParams(), false, callback);
    }

    /**
     * Signs the device in: the reply's data is the device's account.
     */
    public void requestConfig(boolean withDevice, ApiCallbacks.ResponseCallback callback) {
        request("yquser/deviceLogin", null, callback);
    }

    /**
     * Cancels the signed-in account.
     */
    public void login(ApiCallbacks.ResponseCallback callback) {
        request("yquser/logoff", null, callback);
    }

    /**
     * The metadata of hidden files.
     */
    public void post(Context context, Map<String, Object> params, ApiCallbacks.ResponseCallback callback) {
        request("yqfileinfo", params, callback);
    }

    public void reportLog(Context context, HashMap<String, Object> params, ApiCallbacks.ResponseCallback callback) {
        request("yqlog", params, callback);
    }

    /**
     * Uploads the file under the given name; the reply's data is where it is stored.
     */
    public void uploadFile(Context context, String name, File file, boolean dialog, ApiCallbacks.ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        HttpRequests.uploadFile(context, AppConfig.getBaseUrl(context) + "yqupload", params, file, dialog, callback);
    }

    /** A reply as a screen takes it: success, and the data or else the message. */
    public interface Result {
        void deliver(boolean success, String data);
    }

    public static ApiCallbacks.ResponseCallback reply(Result result) {
        return new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(ResponseData data) {
                boolean ok = data.getCode() == 1;
                result.deliver(ok, ok ? data.getData() : data.getMsg());
            }

            @Override
            public void onFail(int code, String msg) {
                result.deliver(false, msg);
            }
        };
    }

    /** A reply as the forms take it: the reply's code, and its data or the failure's message. */
    public interface Coded {
        void deliver(int code, String data);
    }

    public static ApiCallbacks.ResponseCallback coded(Coded coded) {
        return new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(ResponseData responseData) {
                coded.deliver(responseData.getCode(), responseData.getData());
            }

            @Override
            public void onFail(int code, String msg) {
                coded.deliver(code, msg);
            }
        };
    }
}
