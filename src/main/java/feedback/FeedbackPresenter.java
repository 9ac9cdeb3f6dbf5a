/*
 * Presenter that runs network calls for the feedback, complaint and log-upload screens and hands
 * each result back to its attached view. Each public method builds a new ApiClient or
 * EventReporter and passes an anonymous or ApiClient.coded callback that forwards the outcome to
 * getView(). uploadLog chains into reportLogPath, so a successful upload is followed by a second
 * request. viewAs lets one presenter serve views of different types by casting getView() on
 * demand.
 */
package feedback;

import android.app.Activity;
import android.content.Context;

import app.http.ApiCallbacks.ResponseCallback;
import app.tracking.EventReporter;

import com.yqtech.common.http.ResponseData;

import java.io.File;
import java.util.HashMap;

import mvp.BasePresenter;
import proj.base.PrivacyApplication;
import app.api.ApiClient;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    /**
     * Every outcome reaches the view through onError: code 1 passes the data payload, any other
     * code the server message, and a transport failure its own code and message.
     */
    public void fetchConfig(Context context) {
        new ApiClient(context).requestConfig(true, new ResponseCallback() {
            @Override
            public void onSuccess(ResponseData responseData) {
                if (responseData.getCode() == 1) {
                    // The try only guards the code-1 branch, so an exception thrown by the view
                    // there is printed rather than propagated.
                    try {
                        getView().onError(1, responseData.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    getView().onError(responseData.getCode(), responseData.getMsg());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                getView().onError(code, msg);
            }
        });
    }

    public void fetchAccountInfo(Context context) {
        new EventReporter(context).uploadGroupData(null, new ResponseCallback() {
            @Override
            public void onSuccess(ResponseData responseData) {
                // Code 1 counts as success: success carries the data string, anything else the
                // server message, and transport failures report false with their message.
                boolean b = responseData.getCode() == 1;
                String str = b ? responseData.getData() : responseData.getMsg();
                getView().onFinished(b, str);
            }

            @Override
            public void onFail(int code, String msg) {
                getView().onFinished(false, msg);
            }
        });
    }

    public void uploadLog(Context context, String path, File file) {
        // The local file is deleted on both callbacks, so it is gone once the request ends
        // whatever the result. On code 1 the returned data is sent on as the log path.
        new ApiClient(context).uploadFile(context, path, file, false, new ResponseCallback() {
            @Override
            public void onSuccess(ResponseData responseData) {
                file.delete();
                if (responseData.getCode() == 1) {
                    reportLogPath(PrivacyApplication.getApp(),responseData.getData());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                file.delete();
            }
        });
    }

    /**
     * Reports the path under the "logPath" key. Both callbacks are empty, so its outcome is not
     * reported to any view.
     */
    public void reportLogPath(Context context,String path) {
        ApiClient client = new ApiClient(context);
        HashMap<String, Object> params = new HashMap<>();
        params.put("logPath", path);
        client.reportLog(context, params, new ResponseCallback() {
            @Override
            public void onSuccess(ResponseData responseData) {
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }


    /**
     * The complaint and feedback screens are this presenter's views too.
     */
    @SuppressWarnings("unchecked")
    public <T> T viewAs() {
        // Unchecked cast: a view that does not implement the requested type fails with a
        // ClassCastException when the result is used.
        Object view = getView();
        return (T) view;
    }

    public void submit(Activity activity, HashMap<String, String> params) {
        // The map is copied into a new HashMap, so later changes to the caller's map do not reach
        // the request.
        new ApiClient(activity).request("yqcomplaint/submit", new HashMap<>(params), ApiClient.coded((code, data) -> this.<FeedbackCallback>viewAs().onSubmitResult(code)));
    }

    public void upload(Activity activity, String fileName, File file) {
        // Only the code and data from the ApiClient.coded callback reach the view's
        // onUploadResult.
        new ApiClient(activity).uploadFile(activity, fileName, file, true, ApiClient.coded((code, data) -> this.<FeedbackCallback>viewAs().onUploadResult(code, data)));
    }

    public void submitFeedback(Context context, String content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        new ApiClient(context).request("yqfeedback/submit", params, ApiClient.coded((code, data) -> this.<FeedBackView>viewAs().onSubmitResult(code)));
    }
}
