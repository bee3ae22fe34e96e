package com.alibaba.baichuan.android.trade.model;

/** Stand-in for the Baichuan trade SDK: how a page is shown, which the stand-in ignores. */
public class AlibcShowParams {
    public AlibcShowParams(OpenType openType, boolean backToHomePage) {
    }
}
