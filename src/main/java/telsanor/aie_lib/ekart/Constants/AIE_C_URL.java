package telsanor.aie_lib.ekart.Constants;

/**
 * Host names and the REST paths of the shop server. The two hosts are static, so a value set by
 * one screen is seen by every later request. When the Java system property "aie.hostname" is set,
 * it takes the place of any host passed to the setters.
 */
public class AIE_C_URL {
    /**
     * The port is part of the host; every path below starts with a slash, so a host ending in one
     * gives a double slash.
     */
    private static String hostname = "http://203.0.113.10:3000";
    private static String imghostname = "http://203.0.113.10:3000";

    private String loginUrl = "/login";
    private String settingsUrl = "/settings";
    private String store = "/store";
    private String version = "/version";
    private String deliveryarea = "/deliveryarea";
    private String store_timing = "/store_timing";
    private String orderStatus = "/order_status";
    /**
     * These three end in a slash, unlike store, so what is joined after them needs none of its
     * own.
     */
    private String product = "/store/";
    private String categoryUrl = "/store/";
    private String categoryStoreUrl = "/store/";
    /**
     * Only a slash; whatever follows it makes up the whole path.
     */
    private String orderhistorydetails = "/";
    private String taxDetails = "/tax";
    private String customerUrl = "/customer";
    private String order = "/order";
    private String orderhistory = "/customer/";
    private String custAddress = "/customer";
    private String discountCoupon = "/discount";
    private String regIdServerUrl = "/regid";
    private String countryUrl = "/country";
    private String homeBannerUrl1 = "/banner";

    /**
     * When aie.hostname is set it wins over the stored host; when it is absent, the stored host is
     * returned.
     */
    private static String override(String host) {
        return System.getProperty("aie.hostname", host);
    }

    public static String getHostname() {
        return override(hostname);
    }

    /**
     * Not synchronized. The new value is seen by every later request, but not while aie.hostname
     * is set.
     */
    public static void setHostname(String hostname) {
        AIE_C_URL.hostname = hostname;
    }

    public static String getImghostname() {
        return override(imghostname);
    }

    public static void setImghostname(String imghostname) {
        AIE_C_URL.imghostname = imghostname;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getSettingsUrl() {
        return settingsUrl;
    }

    public String getStore() {
        return store;
    }

    public String getVersion() {
        return version;
    }

    public String getDeliveryarea() {
        return deliveryarea;
    }

    public String getStore_timing() {
        return store_timing;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getProduct() {
        return product;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public String getCategoryStoreUrl() {
        return categoryStoreUrl;
    }

    public String getOrderhistorydetails() {
        return orderhistorydetails;
    }

    public String getTaxDetails() {
        return taxDetails;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public String getOrder() {
        return order;
    }

    public String getOrderhistory() {
        return orderhistory;
    }

    public String getCustAddress() {
        return custAddress;
    }

    public String getDiscountCoupon() {
        return discountCoupon;
    }

    public String getRegIdServerUrl() {
        return regIdServerUrl;
    }

    /**
     * The country lookup is called without the host in front, so this one is a whole URL.
     */
    public String getCountryUrl() {
        return getHostname() + countryUrl;
    }

    public String getHomeBannerUrl1() {
        return homeBannerUrl1;
    }
}
