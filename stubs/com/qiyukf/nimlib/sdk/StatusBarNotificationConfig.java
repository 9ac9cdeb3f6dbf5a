package com.qiyukf.nimlib.sdk;

/**
 * Stand-in for the Qiyu customer-service SDK's notification settings (see com.qiyukf.unicorn.api.Unicorn).
 */
public class StatusBarNotificationConfig {
}
