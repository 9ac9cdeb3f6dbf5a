package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

/**
 * Stand-in for the CSJ (Pangle) splash-ad SDK (com.bytedance.sdk.openadsdk), an ad service that
 * no registry serves: it is never ready and loads no ad.
 */
public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void showSplashView(ViewGroup container) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
    }
}
