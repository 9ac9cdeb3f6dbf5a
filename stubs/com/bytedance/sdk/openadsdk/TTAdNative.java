package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ (Pangle) splash-ad SDK (com.bytedance.sdk.openadsdk), an ad service that
 * no registry serves: it is never ready and loads no ad.
 */
public class TTAdNative {

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    /**
     * No ad can be had here: the load fails.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        listener.onSplashLoadFail(new CSJAdError(-1, "no ad service"));
    }
}
