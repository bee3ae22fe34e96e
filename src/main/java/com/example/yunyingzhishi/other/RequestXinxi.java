/*
 * Loads a list of goods from a url whose body is a bare JSON array, shows it in a RecyclerView,
 * and fetches further pages as the list reaches its bottom. requestyongpin loads the first page
 * and sets the static adapter2, fruitList2 and page that moreyongpin later reads and advances, so
 * a first load must succeed before any paging. Page urls are the base url with "/p/" and the page
 * number appended, and paging stops once page reaches 999. A tap highlights the row and opens the
 * item url as it stands through AlibcTrade, starting SplashAty after a cart or payment result.
 */
package com.example.yunyingzhishi.other;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.classic.common.MultipleStatusView;
import com.example.yunyingzhishi.App;
import com.example.yunyingzhishi.Fruit2;
import com.example.yunyingzhishi.FruitAdapter2;
import com.example.yunyingzhishi.SplashAty;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * All fields are static, so a second requestyongpin call replaces the list, adapter and page that
 * listeners from an earlier call read.
 */
public class RequestXinxi {
    private static FruitAdapter2 adapter2;
    /**
     * Next page to request. It is 2 after the first load, rises by one per appended page, and
     * becomes 9999 when moreyongpin gets a body under 10 characters.
     */
    private static int page;
    private static List<Fruit2> fruitList2;
    private static AlibcShowParams alibcShowParams;
    /**
     * Shows the loading view and requests url. Every view change in the callback is posted through
     * runOnUiThread.
     */
    public static void requestyongpin(final String url, final RecyclerView recyclerView, final MultipleStatusView multipleStatusView, final FragmentActivity acty) {
        multipleStatusView.showLoading();
        try {
            HttpUtil.sendOkHttpRequest(url, new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String responseText = response.body().string();
                    // Unlike a network failure, a rejected or short body shows the empty view, not
                    // an error view, together with a maintenance toast.
                    if (!isGoodJson(responseText) || responseText.length() <=10 ) {
                        acty.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                multipleStatusView.showEmpty();
                                Toast.makeText(App.getContext(), "数据维护中，请稍候重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        Gson gson = new Gson();
                        // The whole body is the item array, with no wrapper keys to unwrap first.
                        fruitList2 = gson.fromJson(responseText, new TypeToken<List<Fruit2>>() {
                        }.getType());
                        // The first page is now held, so the first bottom-scroll asks for page 2.
                        page = 2;
                        acty.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(App.getContext());
                                recyclerView.setLayoutManager(layoutManager);
                                // The adapter is built inside the UI runnable, and the layout
                                // manager is replaced, so each call resets the RecyclerView.
                                adapter2 = new FruitAdapter2(fruitList2);
                                recyclerView.setAdapter(adapter2);
                                multipleStatusView.showContent();
                                adapter2.setOnItemClickListener(new FruitAdapter2.OnRecyclerViewItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, String data) {
                                        // data is "<url>$<position>"
                                        adapter2.setThisPosition(Integer.parseInt(data.substring(data.indexOf("$") + 1)));
                                        acty.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter2.notifyDataSetChanged();
                                            }
                                        });
                                        alibcShowParams = new AlibcShowParams(OpenType.Native, false);
                                        // The url part of data is opened unchanged, with no scheme
                                        // prefix or extra parameter added.
                                        AlibcTrade.show(acty, new AlibcPage(data.substring(0,data.indexOf("$"))),  alibcShowParams, null, null, new AlibcTradeCallback() {
                                            @Override
                                            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                                                if (alibcTradeResult.resultType.equals(AlibcResultType.TYPECART)) {
                                                    Toast.makeText(App.getContext(), "加购成功", Toast.LENGTH_SHORT).show();
                                                    Intent mineIntent = new Intent(App.getContext(), SplashAty.class);
                                                    App.getContext().startActivity(mineIntent);
                                                } else if (alibcTradeResult.resultType.equals(AlibcResultType.TYPEPAY)) {
                                                    Toast.makeText(App.getContext(), "支付成功,个人中心可查看详情", Toast.LENGTH_LONG).show();
                                                    Intent mineIntent = new Intent(App.getContext(), SplashAty.class);
                                                    App.getContext().startActivity(mineIntent);
                                                }
                                            }

                                            @Override
                                            public void onFailure(int i, String s) {

                                            }
                                        });


                                    }
                                });
                                // Clearing first keeps one scroll listener per RecyclerView across
                                // repeated calls, so one bottom event sends at most one page
                                // request.
                                recyclerView.clearOnScrollListeners();
                                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                    @Override
                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                        super.onScrolled(recyclerView, dx, dy);
                                        // This holds on every scroll event while the list sits at
                                        // its bottom, so several requests for the same page can go
                                        // out. moreyongpin's page check keeps only the first
                                        // answer.
                                        if (!recyclerView.canScrollVertically(1)) {
                                            // More pages load for any http url.
                                            if (url.startsWith("http")) {
                                                String pageUrl = url;
                                                // With page at 2, the request goes to url + "/p/2".
                                                // Once a short body has set page to 9999, the check
                                                // fails and a no-more toast shows instead.
                                                if(page<999){
                                                    pageUrl += "/p/" + String.valueOf(page);
                                                    moreyongpin(pageUrl, acty);
                                                }else {
                                                    acty.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(App.getContext(), "没有了哦！", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    acty.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            multipleStatusView.showNoNetwork();
                            Toast.makeText(App.getContext(), "网络错误", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Reached only if sending throws. The status view stays on loading and only a toast
            // appears.
            acty.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getContext(), "网络错误，请稍候重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Appends one page to fruitList2. A body under 10 characters sets page to 9999, and that stops
     * paging at the page<999 check. An unparsable body or a network failure is ignored, so page
     * stays put and the next bottom-scroll retries the same page. A page that an earlier answer
     * already appended is not appended again.
     */
    private static void moreyongpin(String url, final FragmentActivity acty) {
        // Captured when the request is sent. Example: two bottom events both send page 3. The
        // first answer appends and moves page to 4, and the second finds 4 != 3 and is dropped.
        final int requested = page;
        try {
            HttpUtil.sendOkHttpRequest(url, new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String responseText = response.body().string();
                    if(responseText.length()<10){
                        // Set directly, not through runOnUiThread. From then on, the page<999
                        // check in the scroll listener blocks further requests.
                        page = 9999;
                    }else if(isGoodJson(responseText)){
                        Gson gson = new Gson();
                        // Parsed into a separate list so that fruitList2 and page change together
                        // only inside the runnable below.
                        final List<Fruit2> newFruitList = gson.fromJson(responseText, new TypeToken<List<Fruit2>>() {}.getType());
                        acty.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // page advances only after the new items are in the list, both on
                                // the UI thread.
                                if (requested == page) {
                                    fruitList2.addAll(newFruitList);
                                    page += 1;
                                    adapter2.notifyDataSetChanged();
                                }

                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {

                }
            });
        } catch (Exception e) {

        }
    }
    /**
     * Checks that the text parses as a JSON array, the shape of a page of items.
     */
    private static boolean isGoodJson(String json) {
        try {
            return new JsonParser().parse(json).isJsonArray();
        } catch (JsonParseException e) {
            return false;
        }
    }
}
