package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;

/**
 * Stand-in for the Qiyu customer-service SDK's options (see Unicorn).
 */
public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;

    public UnicornGifImageLoader gifImageLoader;
}
