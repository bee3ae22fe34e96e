package com.example.yunyingzhishi;

/**
 * A group buy of the content server; endtime is in milliseconds. Gson fills the fields.
 */
public class Fruit3 {
    private String title;
    private String picurl;
    private String price;
    private String url;
    private long endtime;

    public String getTitle() {
        return title;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    public long getEndtime() {
        return endtime;
    }
}
