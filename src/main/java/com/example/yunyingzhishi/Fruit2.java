package com.example.yunyingzhishi;

/**
 * A 9.9 deal, a supplies item or a group buy of the content server; Gson fills the fields.
 */
public class Fruit2 {
    private String title;
    private String picurl;
    private String price;
    private String url;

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
}
