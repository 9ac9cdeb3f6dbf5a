/*
 * Wraps ApiCallbacks requests for screens. The WithNetCheck entry points first test connectivity
 * and show a toast when offline. Each request then optionally shows the LoadingManager dialog,
 * sends the call through ApiCallbacks.getInstance(context), and relays success or failure to the
 * caller's callback. A null callback is accepted everywhere, and the wrappers dismiss the dialog
 * when a response arrives.
 */
package app.http;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.yqtech.common.http.ResponseData;

import java.io.File;
import java.util.Map;

import app.ui.ToastUtils;
import util.LoadingManager;
import util.NetworkUtils;

public class HttpRequests {

    /**
     * When offline, it returns after the toast without calling callback, so the caller receives
     * neither onSuccess nor onFail; otherwise it delegates to getRequest.
     */
    public static void getWithNetCheck(Context context, String url, Map<String, Object> params, Map<String, Object> heads, boolean dialog, ApiCallbacks.ResponseCallback callback) {
        // 网络判断
        if (!NetworkUtils.isNetworkAvailable(context)){
            Toast.makeText(context, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
            return;
        }
        // 请求接口
        getRequest(context, url, params, heads, dialog, callback);
    }

    /**
     * Both result paths call dismiss whether or not dialog was true, and they do so before the
     * callback runs.
     */
    public static void getRequest(Context context, String url, Map<String, Object> params, Map<String, Object> heads, boolean dialog, ApiCallbacks.ResponseCallback callback){
        // 是否显示弹窗
        if (dialog){
            // Shown before the request is sent, so it covers the whole wait for ApiCallbacks.
            LoadingManager.getInstance().show(context);
        }
        // 发起网络请求
        ApiCallbacks.getInstance(context).get(url, params, heads, new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(ResponseData responseData) {
                // 隐藏弹窗
                LoadingManager.getInstance().dismiss();
                // 处理返回的数据
                if (callback == null){
                    return;
                }
                callback.onSuccess(responseData);
            }
            @Override
            public void onFail(int code, String message) {
                // 隐藏弹窗
                LoadingManager.getInstance().dismiss();
                // 处理返回的数据
                if (callback == null){
                    return;
                }
                callback.onFail(code, message);
            }
        });
    }

    /**
     * The network check and the request happen in this one method; when offline, callback receives
     * nothing, as in getWithNetCheck.
     */
    public static void postWithNetCheck(Context context, String url, Map<String, Object> params, Map<String, Object> heads, boolean dialog, ApiCallbacks.ResponseCallback callback) {
        // 网络判断
        if (!NetworkUtils.isNetworkAvailable(context)){
            Toast.makeText(context, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
            return;
        }
        // 是否显示弹窗
        if (dialog){
            LoadingManager.getInstance().show(context);
        }
        // 发起网络请求
        ApiCallbacks.getInstance(context).post(url, params, heads, new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(ResponseData responseData) {
                // 处理返回的数据；没有回调时，只隐藏请求时显示的弹窗
                if (callback == null){
                    // With no callback, dismiss depends on dialog, so a request sent with dialog
                    // false leaves LoadingManager untouched.
                    if (dialog){
                        LoadingManager.getInstance().dismiss();
                    }
                    return;
                }
                // The caller's callback runs first and dismiss follows; with a callback present,
                // dismiss happens even when dialog was false.
                callback.onSuccess(responseData);
                // 隐藏弹窗
                LoadingManager.getInstance().dismiss();
            }
            @Override
            public void onFail(int code, String message) {
                // 处理返回的数据；没有回调时，只隐藏请求时显示的弹窗
                if (callback == null){
                    if (dialog){
                        LoadingManager.getInstance().dismiss();
                    }
                    return;
                }
                callback.onFail(code, message);
                // 隐藏弹窗
                LoadingManager.getInstance().dismiss();
            }
        });
    }

    /**
     * Returns the URL built by ApiCallbacks.getUrl without sending anything, or null when offline,
     * so callers must handle null.
     */
    public static String buildUrl(Context context, String url, Map<String, Object> params, Map<String, Object> heads, boolean dialog){
        // 网络判断
        if (!NetworkUtils.isNetworkAvailable(context)){
            ToastUtils.showLong(context, "请检查网络是否连接");
            return null;
        }
        // 组合url参数
        String temp = ApiCallbacks.getInstance(context).getUrl(url, params, heads);
        // Logs the built URL at error level under the tag response.
        Log.e("response", "url=" + temp);
        return temp;
    }

    /**
     * Offline, it shows the toast and returns without calling callback; online, it hands off to
     * postForm, which does no check of its own.
     */
    public static void postFormWithNetCheck(Context context, String url, Map<String, Object> params, Map<String, Object> heads, boolean dialog, ApiCallbacks.ResponseCallback callback) {
        // 网络判断
        if (!NetworkUtils.isNetworkAvailable(context)){
            Toast.makeText(context, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
            return;
        }
        // 网络请求
        postForm(context, url, params, heads, dialog, callback);
    }

    /**
     * Sends through ApiCallbacks.postForm and handles the dialog and callback in the same way as
     * postWithNetCheck: callback first, then dismiss.
     */
    public static void postForm(Context context, String url, Map<String, Object> params, Map<String, Object> heads, boolean dialog, ApiCallbacks.ResponseCallback callback){
        // 是否显示弹窗
        if (dialog){
            LoadingManager.getInstance().show(context);
        }
        // 发起请求
        ApiCallbacks.getInstance(context).postForm(url, params, heads, new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(ResponseData responseData) {
                // 处理返回的数据；没有回调时，只隐藏请求时显示的弹窗
                if (callback == null){
                    if (dialog){
                        LoadingManager.getInstance().dismiss();
                    }
                    return;
                }
                callback.onSuccess(responseData);
                // 隐藏弹窗
                LoadingManager.getInstance().dismiss();
            }

            @Override
            public void onFail(int code, String message) {
                // 处理返回的数据；没有回调时，只隐藏请求时显示的弹窗
                if (callback == null){
                    if (dialog){
                        LoadingManager.getInstance().dismiss();
                    }
                    return;
                }
                callback.onFail(code, message);
                // 隐藏弹窗
                LoadingManager.getInstance().dismiss();
            }
        });
    }

    /**
     * Unlike the other checked helpers, when offline the callback also receives onFail with code
     * -1, so callers hear of the failure. Results arrive as a String through OrderCallback rather
     * than as ResponseData.
     */
    public static void requestStringWithNetCheck(Context context, String url, Map<String, Object> params, Map<String, Object> heads, boolean dialog, ApiCallbacks.OrderCallback<String> callback){
        // 网络判断
        if (!NetworkUtils.isNetworkAvailable(context)){
            Toast.makeText(context, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
            if (callback != null){
                callback.onFail(-1, "网络异常");
            }
            return;
        }
        // 是否显示弹窗
        if (dialog){
            LoadingManager.getInstance().show(context);
        }
        // 发起请求
        ApiCallbacks.getInstance(context).requestString(url, params, heads, new ApiCallbacks.OrderCallback<String>() {
            @Override
            public void onSuccess(String responseData) {
                // 处理返回的数据；没有回调时，只隐藏请求时显示的弹窗
                if (callback == null){
                    if (dialog){
                        LoadingManager.getInstance().dismiss();
                    }
                    return;
                }
                callback.onSuccess(responseData);
                // 隐藏弹窗
                LoadingManager.getInstance().dismiss();
            }
            @Override
            public void onFail(int code, String message) {
                // 处理返回的数据；没有回调时，只隐藏请求时显示的弹窗
                if (callback == null){
                    if (dialog){
                        LoadingManager.getInstance().dismiss();
                    }
                    return;
                }
                callback.onFail(code, message);
                // 隐藏弹窗
                LoadingManager.getInstance().dismiss();
            }
        });
    }

    /**
     * Sends file together with params through ApiCallbacks.upload, with no network check and no
     * toast; the dialog and callback handling match postForm.
     */
    public static void uploadFile(Context context, String url, Map<String, Object> params, File file, boolean dialog, ApiCallbacks.ResponseCallback callback){
        // 是否显示弹窗
        if (dialog){
            LoadingManager.getInstance().show(context);
        }
        ApiCallbacks.getInstance(context).upload(url, params, file, new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(ResponseData responseData) {
                // 处理返回的数据；没有回调时，只隐藏请求时显示的弹窗
                if (callback == null){
                    if (dialog){
                        LoadingManager.getInstance().dismiss();
                    }
                    return;
                }
                callback.onSuccess(responseData);
                // 隐藏弹窗
                LoadingManager.getInstance().dismiss();
            }
            @Override
            public void onFail(int code, String message) {
                // 处理返回的数据；没有回调时，只隐藏请求时显示的弹窗
                if (callback == null){
                    if (dialog){
                        LoadingManager.getInstance().dismiss();
                    }
                    return;
                }
                callback.onFail(code, message);
                // 隐藏弹窗
                LoadingManager.getInstance().dismiss();
            }
        });
    }

}
