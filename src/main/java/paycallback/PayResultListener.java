package paycallback;

public interface PayResultListener {
    /**
     * The server's reply to a new order, or null when there is none.
     */
    void onOrderCreated(String orderStr);
}
