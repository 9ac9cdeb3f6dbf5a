/*
 * Sends the order map to the server and hands the reply, or null on failure, to the stored
 * activity through PayResultListener; release clears that activity, so a reply arriving after it
 * is dropped.
 */
package payment;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import app.http.ApiCallbacks;
import app.tracking.OrderInfoApi;
import paycallback.PayResultListener;

/**
 * Creates an order on the server; the reply goes to the activity, which is the PayResultListener.
 */
public class OrderCreatorImpl implements OrderCreator {

    /**
     * Must implement PayResultListener, or the cast in either callback throws ClassCastException.
     */
    public Activity activity;

    public OrderCreatorImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void createOrder(Context context, boolean showLoading, Map<String, Object> order) {
        new OrderInfoApi(context).uploadOrderInfo(order, new ApiCallbacks.OrderCallback<String>() {
            @Override
            public void onSuccess(String reply) {
                if (activity != null) {
                    ((PayResultListener) activity).onOrderCreated(reply);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Failure reaches the listener only as null; the code and message are dropped.
                if (activity != null) {
                    ((PayResultListener) activity).onOrderCreated(null);
                }
            }
        }, showLoading);
    }

    @Override
    public void release(Context context) {
        activity = null;
    }
}
