package app.api;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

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
}
