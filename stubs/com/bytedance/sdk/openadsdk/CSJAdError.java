package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ (Pangle) splash-ad SDK (com.bytedance.sdk.openadsdk), an ad service that
 * no registry serves: it is never ready and loads no ad.
 */
public class CSJAdError {
    public final int code;
    public final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
