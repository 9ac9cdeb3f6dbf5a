package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ (Pangle) splash-ad SDK (com.bytedance.sdk.openadsdk), an ad service that
 * no registry serves: it is never ready and loads no ad.
 */
public class AdSlot {
    public String codeId;

    public static class Builder {
        public final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
