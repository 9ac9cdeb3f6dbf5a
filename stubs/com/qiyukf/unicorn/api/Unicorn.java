package com.qiyukf.unicorn.api;

import android.content.Context;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf), which no registry serves. The chat
 * service itself can't be had: this keeps what the app configures.
 */
public class Unicorn {

    public static String appKey;

    public static YSFOptions options;

    public static UnicornImageLoader imageLoader;

    public static boolean initialized;

    public static void config(Context context, String key, YSFOptions ysfOptions, UnicornImageLoader loader) {
        appKey = key;
        options = ysfOptions;
        imageLoader = loader;
    }

    public static void initSdk() {
        initialized = appKey != null;
    }
}
