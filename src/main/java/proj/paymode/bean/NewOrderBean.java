package proj.paymode.bean;

/**
 * A new order: how it is paid, and what that way of paying needs.
 */
public class NewOrderBean {
    public Data data;

    public static class Data {
        public Long id;
        public int payWay;
        public String paySign;
        public WxSign wxSign;
    }

    public static class WxSign {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String pack;
        public String sign;
        public String codeUrl;
    }
}
