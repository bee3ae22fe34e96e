/*
 * Gives one item of a Taobao optimus-material list as Gson reads it. Every field is a String,
 * including the prices, rate, sales and coupon amount, so any arithmetic on them needs a parse
 * first. A key missing from the JSON leaves its field null.
 */
package com.example.yunyingzhishi;

/**
 * An item of a Taobao optimus-material list; Gson fills the fields.
 */
public class Fruit6 {
    private String coupon_click_url;
    private String pict_url;
    private String title;
    private String zk_final_price;
    private String commission_rate;
    private String volume;
    private String coupon_amount;

    public String getCoupon_click_url() {
        return coupon_click_url;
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

    public String getCommission_rate() {
        return commission_rate;
    }

    public String getVolume() {
        return volume;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }
}
