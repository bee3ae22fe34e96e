package com.alibaba.baichuan.android.trade.page;

/** Stand-in for the Baichuan trade SDK: a page given by its URL. */
public class AlibcPage {
    private final String url;

    public AlibcPage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
