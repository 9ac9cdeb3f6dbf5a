package proj.seller;

import java.io.Serializable;

/**
 * The goods being bought, and the broadcast actions its payment result comes back on.
 */
public class SellerOrderBean implements Serializable {
    public String name;
    public String price;
    public String wxaction;
    public String aliaction;
}
