package com.qiyukf.unicorn.api;

/**
 * Stand-in for the Qiyu customer-service SDK's user info (see Unicorn).
 */
public class YSFUserInfo {
    public String userId;
    public String authToken;
    public String data;
}
