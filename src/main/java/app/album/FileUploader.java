/*
 * Sends the given parameter map as a POST through ApiClient and only logs the outcome under the
 * "upload" tag. On success it logs the response serialized to JSON, and on failure it logs the
 * code and message. Nothing is returned to the caller, and upload does not wait for the response.
 */
package app.album;

import android.content.Context;
import android.util.Log;

import app.http.ApiCallbacks;
import app.api.ApiClient;
import mvp.BasePresenter;
import util.JsonUtil;

import com.yqtech.common.http.ResponseData;

import java.util.Map;

public class FileUploader extends BasePresenter<Object> {
    public void upload(Context context, Map<String, Object> map) {
        (new ApiClient(context)).post(context, map, new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(ResponseData data) {
                Log.e("upload", JsonUtil.toJson(data));
            }

            @Override
            public void onFail(int code, String message) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("paramInt=");
                stringBuilder.append(code);
                stringBuilder.append(",paramString=");
                stringBuilder.append(message);
                Log.e("upload", stringBuilder.toString());
            }
        });
    }
}
