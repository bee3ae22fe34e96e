package com.alibaba.baichuan.trade.biz.context;

/** Stand-in for the Baichuan trade SDK: the results the app reacts to. */
public enum AlibcResultType {
    TYPECART, TYPEPAY
}
