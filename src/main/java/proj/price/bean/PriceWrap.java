/*
 * Holds a response envelope of an int code, a msg string and a PriceAllConfig of app settings.
 * Nested, non-static classes group the settings: support-service keys, icon URLs, version update,
 * pay-channel switches, payment app ids and a list of PriceBean tiers. No logic is attached, only
 * field storage and accessors.
 */
package proj.price.bean;

import java.util.List;

/**
 * The envelope exposes only code, data and msg through getters and setters. Code is not
 * interpreted here.
 */
public class PriceWrap {

    private int code;
    private PriceAllConfig data;
    private String msg;

    public int getCode() {
        return code;
    }

    public PriceAllConfig getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(PriceAllConfig data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Most on/off settings are ints, while the pay switches in PayWaySwitch and
     * onlineServiceStatus are strings, so they are read differently.
     */
    public class PriceAllConfig {
        public int adCsSwitch;
        public int iconAppSwitch;
        /**
         * Wraps one appKey per support-service provider, each inside its own nested object.
         */
        public KfConfig kfKey;
        public String complaintRefund;
        public String serviceTel;
        public String onlineServiceStatus;
        public int trialNumber;
        public IconAppUrl iconAppUrl;
        public String homeTitleDesc;
        public VersionUpdate versionUpdate;
        public PayWaySwitch payWaySwitch;
        public int copywritingSwitch;
        public AliRtc aliRtc;
        public String freeUseOfEquipment;
        public int hoursOfFreeUse;
        public List<String> complaintAppName;
        /**
         * Alipay ids come as a list, each with its own desc and orderTypeList string, while WeChat
         * has a single appId and mchId pair.
         */
        public List<AliPayConfig> alipayAppIdConfig;
        public WxPayConfig weiXinAppIdConfig;
        public String priceDisplayMethod;
        public int payPP;
        public int payPF;
        public String preselectApp;
        /**
         * The price tiers, each a PriceBean.
         */
        public List<PriceBean> priceList;
        public int payStart;
        public String warmPrompt;
        public int loginEntrySwitch;
        public List<String> appMarketName;
        public int privateBrowsing;
        public int payRetentionPopoverNum;
        public int marketReview;
        public int disguiseIconHide;
    }

    public class KfConfig {
        public Qiyu qiyu;
        public Meiqia meiqia;
    }

    public class Qiyu {
        public String appKey;
    }

    public class Meiqia {
        public String appKey;
    }

    public class IconAppUrl {
        public String browser01;
        public String fanyi01;
        public String search01;
        public String shipin01;
        public String jisuanqi01;
        public String jisuanqi02;
        public String jisuanqi03;
    }

    public class VersionUpdate {
        public String title;
        public String desc;
        public String url;
    }

    /**
     * The four channel switches are strings, one per WeChat or Alipay scan and app mode.
     */
    public class PayWaySwitch {
        public String wxpayscan;
        public String wxpayapp;
        public String alipayscan;
        public String alipayapp;
    }

    public class AliRtc {
        public String gslb;
        public String appId;
        public String appToken;
    }

    public class AliPayConfig {
        public String desc;
        public String appId;
        public String orderTypeList;
    }

    public class WxPayConfig {
        public String appId;
        public String mchId;
    }

    /**
     * One price tier with private fields behind getters and setters. Prices and discount are
     * floats.
     */
    public class PriceBean {
        private float costPrice;
        private String createTime;
        private int deleted;
        private String descr;
        private int deviceOs;
        private int devices;
        private float discount;
        private int duration;

        /**
         * Returns the same price field as getPrice.
         */
        public float getPrice1() {
            return price;
        }

        public String getPkgChannel() {
            return pkgChannel;
        }

        public void setPkgChannel(String pkgChannel) {
            this.pkgChannel = pkgChannel;
        }

        /**
         * Declared among the methods, but it is an ordinary field read and written by
         * getPkgChannel and setPkgChannel.
         */
        private String pkgChannel;

        private int id;
        private String name;
        private int orderType;
        private String title;
        /**
         * Read by both getPrice1 and getPrice.
         */
        private float price;
        private String updateTime;
        private int version;

        public float getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(float costPrice) {
            this.costPrice = costPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public String getDescr() {
            return descr;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }

        public int getDeviceOs() {
            return deviceOs;
        }

        public void setDeviceOs(int deviceOs) {
            this.deviceOs = deviceOs;
        }

        public int getDevices() {
            return devices;
        }

        public void setDevices(int devices) {
            this.devices = devices;
        }

        public float getDiscount() {
            return discount;
        }

        public void setDiscount(float discount) {
            this.discount = discount;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
