/*
 * Loads a paged list of Fruit3 items from a URL into a RecyclerView and steers a
 * MultipleStatusView through loading, content, error or no-network. requestpin fetches the first
 * page, replaces the shared static list, builds adapter3 over it and adds a scroll listener. At
 * the bottom of the list, that listener calls morepin for url + "/p/" + page, and each answer is
 * appended to the same list. Tapping an item splits its "link$position" string, marks the position
 * in the adapter and opens the link through AlibcTrade. morepin relies on adapter3 and fruitList3,
 * so requestpin must succeed first.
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
import com.example.yunyingzhishi.Fruit3;
import com.example.yunyingzhishi.FruitAdapter3;
import com.example.yunyingzhishi.SplashAty;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RequestPintuan {

    /**
     * A new instance is created on each item tap, which opens the page natively.
     */
    private static AlibcShowParams alibcShowParams;
    /**
     * Shared by both methods: requestpin creates it and morepin calls notifyDataSetChanged on it
     * after appending.
     */
    private static FruitAdapter3 adapter3;
    private static List<Fruit3> fruitList3 = new ArrayList<>();
    /**
     * Next page number to request. It is 2 after the first load, goes up by one per appended page,
     * and 9999 marks that no pages remain.
     */
    private static int page;

    /**
     * The status view goes to loading first. It then ends in content, error (the body is not a JSON
     * array or is 10 chars or fewer), or no-network (the request failed).
     */
    public static void requestpin(final String url, final RecyclerView recyclerView, final MultipleStatusView multipleStatusView, final FragmentActivity acty){
        multipleStatusView.showLoading();
        try {
            HttpUtil.sendOkHttpRequest(url, new Callback() {

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // This callback runs on the OkHttp thread, so all view work below is posted
                    // through runOnUiThread.
                    final String responseText = response.body().string();
                    // Both checks must pass. A body of 10 chars or fewer, such as "[]", goes to
                    // the error branch even though it is a JSON array.
                    if(isGoodJson(responseText)&&responseText.length()>10) {
                        Gson gson = new Gson();
                        // This replaces the static list. The adapter built below wraps the new
                        // list, and morepin appends later pages to it.
                        fruitList3 = gson.fromJson(responseText, new TypeToken<List<Fruit3>>() {
                        }.getType());
                        // The base URL itself served page 1, so the first bottom scroll asks for
                        // url + "/p/2".
                        page = 2;
                        acty.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(App.getContext());
                                recyclerView.setLayoutManager(layoutManager);
                                adapter3 = new FruitAdapter3(fruitList3);
                                recyclerView.setAdapter(adapter3);
                                multipleStatusView.showContent();
                                adapter3.setOnItemClickListener(new FruitAdapter3.OnRecyclerViewItemClickListener(){
                                    @Override
                                    public void onItemClick(View view,String data) {
                                        // data 格式为 "链接$位置"，记录被点击的位置后刷新列表
                                        adapter3.setThisPosition(Integer.parseInt(data.substring(data.indexOf("$")+1)));
                                        // The refresh is posted to the UI thread so the marked
                                        // position is redrawn in every visible row.
                                        acty.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter3.notifyDataSetChanged();
                                            }
                                        });
                                        alibcShowParams = new AlibcShowParams(OpenType.Native, false);
                                        // The text before "$" is the link to open. For "abc$3" the
                                        // link is "abc" and the position marked above is 3.
                                        AlibcTrade.show(acty, new AlibcPage(data.substring(0,data.indexOf("$"))), alibcShowParams, null,null,new AlibcTradeCallback() {
                                            @Override
                                            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                                                // Only cart and payment results show a toast and
                                                // start SplashAty. Any other result type does
                                                // nothing here.
                                                if (alibcTradeResult.resultType.equals(AlibcResultType.TYPECART)) {
                                                    Toast.makeText(App.getContext(),"加购成功",Toast.LENGTH_SHORT).show();
                                                    Intent mineIntent = new Intent(App.getContext(), SplashAty.class);
                                                    App.getContext().startActivity(mineIntent);
                                                }else if (alibcTradeResult.resultType.equals(AlibcResultType.TYPEPAY)){
                                                    Toast.makeText(App.getContext(),"支付成功,个人中心可查看详情", Toast.LENGTH_LONG).show();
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
                                // Removes any scroll listener left from an earlier call on this
                                // view, so each bottom scroll starts at most one paging chain
                                // rather than one per earlier load.
                                recyclerView.clearOnScrollListeners();
                                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                                    @Override
                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                        super.onScrolled(recyclerView, dx, dy);
                                        // 在RecyclerView向上滚动的时候，判断是否已经滚动到底部，且最底部的item完全显示
                                        if (!recyclerView.canScrollVertically(1)) {
                                            // After morepin sets page to 9999, every bottom scroll
                                            // shows the "no more" toast and sends no request. For
                                            // page 4 the request goes to url + "/p/4".
                                            if(page<999) {
                                                String pageUrl = url + "/p/" + String.valueOf(page);
                                                morepin(pageUrl,acty);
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
                                });
                            }
                        });
                    }else {
                        // Reached when the body is not a JSON array or is 10 chars or fewer. The
                        // list and adapter from any earlier load stay as they were.
                        acty.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                multipleStatusView.showError();
                                Toast.makeText(App.getContext(), "数据维护中，请稍候重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed request leaves the shared list, page and adapter unchanged.
                    acty.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            multipleStatusView.showNoNetwork();
                            Toast.makeText(App.getContext(), "网络错误", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }catch (Exception e){
            // Only a toast is shown here, so the status view stays in its loading state.
            acty.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getContext(), "网络错误，请稍候重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    /**
     * Fetches one extra page and appends it to fruitList3. On a network failure or a body that is
     * not a JSON array, page is not changed, so the next bottom scroll asks for the same page
     * again. A page that an earlier answer already appended is not appended again.
     */
    private static void morepin(String url,final FragmentActivity acty){
        // Records the page this request asks for. Because onScrolled fires again and again while
        // the list sits at the bottom, several requests for one page can be in flight. For
        // example, if two requests for page 3 are sent, the first answer appends its items and
        // moves page to 4, and the second sees 3 != 4 and is dropped.
        final int requested = page;
        try {
            HttpUtil.sendOkHttpRequest(url, new Callback() {

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String responseText = response.body().string();
                    // A short body means there are no pages left. Note that the boundary differs
                    // from requestpin: a body of exactly 10 chars moves on to the JSON check here.
                    if(responseText.length()<10){
                        page = 9999;
                    }else if(isGoodJson(responseText)) {
                        Gson gson = new Gson();
                        final List<Fruit3> newFruitList = gson.fromJson(responseText, new TypeToken<List<Fruit3>>() {
                        }.getType());
                        acty.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // These items are added, on the UI thread, to the same list the
                                // adapter holds, so notifyDataSetChanged is enough to show them.
                                if (requested == page) {
                                    fruitList3.addAll(newFruitList);
                                    page = page + 1;
                                    adapter3.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }

                // Failures are silent. page keeps its value, so the next bottom scroll tries the
                // same page again.
                @Override
                public void onFailure(Call call, IOException e) {
                }
            });
        } catch (Exception e) {
        }
    }
    /**
     * Returns true only for a JSON array, the shape of a page of items. Only JsonParseException is
     * caught.
     */
    private static boolean isGoodJson(String json) {
        try {
            // A body such as "{}" parses but is not an array, so it returns false. Text that
            // cannot be parsed throws JsonParseException, which is caught here and also gives
            // false.
            return new JsonParser().parse(json).isJsonArray();
        } catch (JsonParseException e) {
            return false;
        }
    }
}
