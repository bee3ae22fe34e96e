package com.example.yunyingzhishi;

/**
 * A flagship shop of the content server; Gson fills the fields.
 */
public class Fruit5 {
    private String fdian;
    private String flei;
    private String flei2;
    private String furl;
    private String fpicurl;

    public String getFdian() {
        return fdian;
    }

    public String getFlei() {
        return flei;
    }

    public String getFlei2() {
        return flei2;
    }

    public String getFurl() {
        return furl;
    }

    public String getFpicurl() {
        return fpicurl;
    }
}
