/*
 * Posts a map of request fields through ApiClient and logs either the response or the failure code
 * and message; nothing is returned to the caller.
 */
package app.media2;

import android.content.Context;
import android.util.Log;

import com.yqtech.common.http.ResponseData;

import java.util.Map;

import app.http.ApiCallbacks;
import mvp.BasePresenter;
import util.JsonUtil;
import app.api.ApiClient;

public class FileUploader extends BasePresenter<Object> {

    /**
     * Returns at once; the outcome is visible only in the log.
     */
    public void upload(final Context context, Map<String, Object> map) {
        new ApiClient(context).post(context, map, new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(ResponseData responseData) {
                Log.e("upload", JsonUtil.toJson(responseData));
            }

            @Override
            public void onFail(int paramInt, String paramString) {
                Log.e("upload", "paramInt=" + paramInt + "," + "paramString=" + paramString);

            }
        });
    }


}
