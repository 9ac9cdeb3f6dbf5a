package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.ui.ServiceMessageActivity;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf), which no registry serves. The chat
 * service itself can't be had: this keeps what the app configures and the user it is told of,
 * and its service screen says that no agent can be reached.
 */
public class Unicorn {

    public static String appKey;

    public static YSFOptions options;

    public static UnicornImageLoader imageLoader;

    public static boolean initialized;

    public static YSFUserInfo userInfo;

    public static void config(Context context, String key, YSFOptions ysfOptions, UnicornImageLoader loader) {
        appKey = key;
        options = ysfOptions;
        imageLoader = loader;
    }

    public static void initSdk() {
        initialized = appKey != null;
    }

    public static void setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        userInfo = info;
        callback.onSuccess(null);
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, ServiceMessageActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
