/*
 * Builds the privacy-policy page URL for a given type, and posts data through ApiClient, where
 * both success and failure are only logged.
 */
package app.privacy;

import android.content.Context;
import android.util.Log;

import com.yqtech.common.http.ResponseData;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import util.AppConfig;
import util.JsonUtil;
import app.http.ApiCallbacks;

/*
	隐私政策 帮助类
 */
public class PrivacyPolicyHelper {

    public String buildPolicyUrl(Context context, String type) {
        ApiClient client = new ApiClient(context);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        String query = client.buildQueryString(paramsMap);
        // The query string from ApiClient is appended directly after the page path, so its format,
        // including any leading separator, comes from buildQueryString.
        return AppConfig.getBaseUrl(context) + "yqprotocolsetup/privacy.html" + query;
    }

    public void uploadData(Context context, Map<String, Object> paramsMap) {
        ApiClient client = new ApiClient(context);
        // The caller gets no result back; the outcome is visible only in the "upload" log.
        client.post(context, paramsMap, new ApiCallbacks.ResponseCallback() {

            @Override
            public void onSuccess(ResponseData result) {
                Log.e("upload", JsonUtil.toJson(result));
            }

            @Override
            public void onFail(int paramInt, String paramString) {
                Log.e("upload", "paramInt=" + paramInt + ",paramString=" + paramString);
            }
        });
    }
}
