package proj.paymode.bean;

/**
 * An order's state: status 0 while it is not paid.
 */
public class OrderCheckBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public int status;

        public int getStatus() {
            return status;
        }
    }
}
