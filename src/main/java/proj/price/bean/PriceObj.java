package proj.price.bean;

/**
 * The price chosen for payment, with the WeChat app id it is paid through.
 */
public class PriceObj {
    public String wxAppId;

    public String getWxAppId() {
        return wxAppId;
    }
}
