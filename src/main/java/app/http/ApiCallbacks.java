/*
 * Sends HTTP requests through one shared OkHttpClient and delivers the results on the main thread.
 * The public methods build a Request with request and withQuery, then either enqueue it, which
 * parses a 200 reply into a ResponseData, or send it, which hands back the raw text; getUrl is the
 * only blocking call. Every asynchronous result passes through send, where network errors become
 * code -1 and non-200 replies become a failure carrying the status code and the body.
 */
package app.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yqtech.common.http.ResponseData;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The app's HTTP client. Requests carry the given params and headers; replies are handed to the
 * callback on the main thread, parsed into a ResponseData.
 */
public class ApiCallbacks {

    public interface ResponseCallback {
        void onSuccess(ResponseData data);

        void onFail(int code, String msg);
    }

    public interface OrderCallback<T> {
        void onSuccess(T data);

        void onFail(int code, String msg);
    }

    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static ApiCallbacks instance;

    public final OkHttpClient client = new OkHttpClient();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Creates the instance lazily; being synchronized keeps two threads from each building one.
     */
    public static synchronized ApiCallbacks getInstance(Context context) {
        if (instance == null) {
            instance = new ApiCallbacks();
        }
        return instance;
    }

    public void get(String url, Map<String, Object> params, Map<String, Object> heads, ResponseCallback callback) {
        enqueue(request(withQuery(url, params), heads).get().build(), callback);
    }

    public void post(String url, Map<String, Object> params, Map<String, Object> heads, ResponseCallback callback) {
        // Sends params as a JSON object body; new JSONObject(params) turns, for example, {name=a}
        // into {"name":"a"}.
        enqueue(request(url, heads).post(RequestBody.create(JSON, new JSONObject(params).toString())).build(), callback);
    }

    /**
     * Each value goes through String.valueOf, so a null value is posted as the text "null".
     */
    public void postForm(String url, Map<String, Object> params, Map<String, Object> heads, ResponseCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        enqueue(request(url, heads).post(form.build()).build(), callback);
    }

    /**
     * The file goes last, as a form part named "file" typed application/octet-stream; request is
     * given no headers here.
     */
    public void upload(String url, Map<String, Object> params, File file, ResponseCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
        }
        body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file));
        enqueue(request(url, null).post(body.build()).build(), callback);
    }

    /**
     * Posts the params and hands back the reply's text as it came.
     */
    public void requestString(String url, Map<String, Object> params, Map<String, Object> heads, OrderCallback<String> callback) {
        send(request(url, heads).post(RequestBody.create(JSON, new JSONObject(params).toString())).build(), callback);
    }

    /**
     * A GET that waits for the reply and returns its text; null when the server can't be reached.
     */
    public String getUrl(String url, Map<String, Object> params, Map<String, Object> heads) {
        // Runs on the calling thread and blocks until the reply arrives, so it must not be called
        // on Android's main thread; try-with-resources closes the response. The body of any status
        // code is returned, not just that of 200.
        try (Response response = client.newCall(request(withQuery(url, params), heads).get().build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            return null;
        }
    }

    public static String withQuery(String url, Map<String, Object> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return builder.build().toString();
    }

    /**
     * header replaces any earlier value under the same name, so each key is sent once with its
     * value as text.
     */
    public static Request.Builder request(String url, Map<String, Object> heads) {
        Request.Builder builder = new Request.Builder().url(url);
        if (heads != null) {
            for (Map.Entry<String, Object> e : heads.entrySet()) {
                builder.header(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return builder;
    }

    /**
     * Adapts send's text callback: a 200 body is parsed by HttpUtils.parseResponse, while failures
     * pass through with their code unchanged.
     */
    public void enqueue(Request request, ResponseCallback callback) {
        send(request, new OrderCallback<String>() {
            @Override
            public void onSuccess(String body) {
                callback.onSuccess(HttpUtils.parseResponse(body));
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

    /**
     * Hands the reply's text, or the failure, to the callback on the main thread.
     */
    public void send(Request request, OrderCallback<String> callback) {
        // OkHttp runs both methods below on a background thread; mainHandler moves every callback
        // onto the main looper.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onFail(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread; a read error is reported as though
                // the call itself had failed.
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // Only 200 counts as success; any other status, such as 404, goes to onFail with
                // that code and the body text.
                int code = response.code();
                mainHandler.post(() -> {
                    if (code == 200) {
                        callback.onSuccess(body);
                    } else {
                        callback.onFail(code, body);
                    }
                });
            }
        });
    }
}
