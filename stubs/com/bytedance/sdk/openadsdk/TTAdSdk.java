package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ (Pangle) splash-ad SDK (com.bytedance.sdk.openadsdk), an ad service that
 * no registry serves: it is never ready and loads no ad.
 */
public class TTAdSdk {

    public static boolean isSdkReady() {
        return false;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
