package com.qiyukf.nimlib.sdk;

/**
 * Stand-in for the Qiyu customer-service SDK's request callback (see com.qiyukf.unicorn.api.Unicorn).
 */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
