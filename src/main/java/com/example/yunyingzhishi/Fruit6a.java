/*
 * Matches Fruit6 for material-optional search results, but has a coupon share link and a
 * coupon_info text where Fruit6 has a click link and a coupon amount. All seven fields are
 * Strings, and each stays null when its key is absent from the JSON.
 */
package com.example.yunyingzhishi;

/**
 * An item of a Taobao material-optional search; Gson fills the fields.
 */
public class Fruit6a {
    private String coupon_share_url;
    private String pict_url;
    private String title;
    private String zk_final_price;
    private String volume;
    private String coupon_info;
    private String commission_rate;

    public String getCoupon_share_url() {
        return coupon_share_url;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getTitle() {
        return title;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public String getVolume() {
        return volume;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public String getCommission_rate() {
        return commission_rate;
    }
}
