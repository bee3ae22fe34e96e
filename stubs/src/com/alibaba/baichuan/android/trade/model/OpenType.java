package com.alibaba.baichuan.android.trade.model;

/** Stand-in for the Baichuan trade SDK. */
public enum OpenType {
    Native
}
