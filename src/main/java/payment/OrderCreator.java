/*
 * Starts a server-side order, and later lets go of its caller.
 */
package payment;

import android.content.Context;

import java.util.Map;

public interface OrderCreator {
    void createOrder(Context context, boolean showLoading, Map<String, Object> order);

    void release(Context context);
}
