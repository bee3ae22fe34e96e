package com.alibaba.baichuan.trade.biz.context;

/** Stand-in for the Baichuan trade SDK: a trade's result. */
public class AlibcTradeResult {
    public AlibcResultType resultType;

    public AlibcTradeResult(AlibcResultType resultType) {
        this.resultType = resultType;
    }
}
