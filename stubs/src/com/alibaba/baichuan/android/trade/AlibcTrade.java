package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

import java.util.Map;

/**
 * Stand-in for the Baichuan trade SDK, a trade service that can't be had here. show opens the
 * page's URL for viewing and answers unpaid (onFailure); only a test's own call to answerNextShow
 * makes the next show answer a cart-add or payment result instead.
 */
public class AlibcTrade {
    private static volatile AlibcResultType nextResult;

    public static void answerNextShow(AlibcResultType result) {
        nextResult = result;
    }

    public static void show(final Activity activity, final AlibcPage page, AlibcShowParams showParams,
                            Object taokeParams, Map<String, String> trackParams, final AlibcTradeCallback callback) {
        activity.runOnUiThread(() -> {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getUrl())));
            AlibcResultType result = nextResult;
            nextResult = null;
            if (result == null) {
                callback.onFailure(-1, "unpaid");
            } else {
                callback.onTradeSuccess(new AlibcTradeResult(result));
            }
        });
    }
}
