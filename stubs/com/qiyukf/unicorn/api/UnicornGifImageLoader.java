package com.qiyukf.unicorn.api;

/**
 * Stand-in for the Qiyu customer-service SDK's GIF loader, which the app supplies (see Unicorn).
 */
public interface UnicornGifImageLoader {
}
