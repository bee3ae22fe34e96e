package com.example.yunyingzhishi;

/**
 * An article of the content server's news lists; Gson fills the fields.
 */
public class Fruit {
    private String title;
    private String picurl;

    public String getTitle() {
        return title;
    }

    public String getPicurl() {
        return picurl;
    }
}
