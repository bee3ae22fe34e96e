/*
 * Fetches a material list over HTTP, unwraps three nested JSON layers to reach the items, and
 * binds them to a RecyclerView whose loading, error and no-network states are shown through a
 * MultipleStatusView. requesttao loads the first page and attaches the adapter, a tap handler and
 * a bottom-of-list scroll listener. That listener calls moretao, which appends later pages to the
 * same list. moretao reads page, fruitList and adapter6 as requesttao left them, so a first load
 * must succeed before any paging. A tap opens the item through AlibcTrade and starts SplashAty
 * after a cart or payment result.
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
import com.example.yunyingzhishi.Fruit6;
import com.example.yunyingzhishi.FruitAdapter6;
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

import org.json.JSONObject;

/**
 * Loads one material list into a RecyclerView and fetches further pages when the list hits the
 * bottom. All state is static, so only one list is live at a time. A second call replaces
 * fruitList, adapter6 and page for every listener already attached.
 */
public class RequestTao {
    /**
     * Set by requesttao from the first page and null until that parse succeeds. moretao appends to
     * it from a runnable posted with runOnUiThread.
     */
    private static List<Fruit6> fruitList;
    /**
     * Read by the tap handler and by moretao through this static field, so after a second
     * requesttao call, listeners attached earlier act on the new adapter.
     */
    private static FruitAdapter6 adapter6;
    private static AlibcShowParams alibcShowParams;
    /**
     * Number of the next page to fetch. It is 2 after the first page loads, rises by one per
     * appended page, and is 9999 after moretao receives a body under 10 characters.
     */
    private static int page;

    /**
     * Shows the loading view and requests page "1" for wuliaoid. The answer arrives in the
     * callback below, and every view change there is posted with runOnUiThread. wuliaoid also
     * decides whether the scroll listener pages at all.
     */
    public static void requesttao(final String wuliaoid, final RecyclerView recyclerView2, final MultipleStatusView multipleStatusView, final FragmentActivity acty) {
        multipleStatusView.showLoading();
        try {
            // This try only covers exceptions thrown while sending. Exceptions inside the callback
            // are handled by the callback's own catch.
            HttpUtil.sendOkHttpRequest(TaoApi3.SendMsg(wuliaoid, "1"), new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String responseText = response.body().string();
                    // A body Gson's parser rejects, or one of 10 characters or fewer, counts as no
                    // data. The error view and a maintenance toast then replace the list.
                    if (!isGoodJson(responseText) || responseText.length() <= 10) {
                        acty.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                multipleStatusView.showError();
                                Toast.makeText(App.getContext(), "数据维护中，请稍候重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        Gson gson = new Gson();
                        try {
                            // The items sit three levels down: tbk_dg_optimus_material_response,
                            // then result_list, then map_data. Each level is read as a string and
                            // parsed again. A missing key throws, and the catch below shows the
                            // error view.
                            JSONObject jsonObject = new JSONObject(responseText);
                            String materialResponseText = jsonObject.getString("tbk_dg_optimus_material_response");
                            JSONObject materialResponse = new JSONObject(materialResponseText);
                            String resultListText = materialResponse.getString("result_list");
                            JSONObject resultList = new JSONObject(resultListText);
                            String mapData = resultList.getString("map_data");
                            // Gson maps the map_data text to a list of Fruit6. Text that is not a
                            // JSON array throws into the catch below.
                            fruitList = gson.fromJson(mapData, new TypeToken<List<Fruit6>>() {
                            }.getType());
                            // Page 1 is now shown, so the first bottom-scroll asks for page 2.
                            page = 2;
                            // moretao appends to the same list this adapter holds, so later
                            // pages need only notifyDataSetChanged.
                            adapter6 = new FruitAdapter6(fruitList);
                            acty.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A new layout manager and adapter are set on every successful
                                    // call, replacing whatever the RecyclerView showed before.
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(App.getContext());
                                    recyclerView2.setLayoutManager(layoutManager);
                                    recyclerView2.setAdapter(adapter6);
                                    multipleStatusView.showContent();
                                    adapter6.setOnItemClickListener(new FruitAdapter6.OnRecyclerViewItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, String data) {
                                            // data is "<url>$<position>"
                                            // For a value ending in "$3", the tapped row becomes
                                            // position 3. The redraw below applies the highlight.
                                            adapter6.setThisPosition(Integer.parseInt(data.substring(data.indexOf("$") + 1)));
                                            acty.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    adapter6.notifyDataSetChanged();
                                                }
                                            });
                                            alibcShowParams = new AlibcShowParams(OpenType.Native, false);
                                            // The url part of data gets an "https:" prefix and a
                                            // pid parameter beginning with "&". The stored url
                                            // therefore has no scheme and already carries a query
                                            // string for the parameter to join.
                                            AlibcTrade.show(acty, new AlibcPage("https:" + data.substring(0, data.indexOf("$")) + "&pid=YOUR_ALIMAMA_PID"), alibcShowParams, null, null, new AlibcTradeCallback() {
                                                @Override
                                                public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                                                    // Only cart and pay results react. Each shows a
                                                    // toast and starts SplashAty from the application
                                                    // context, and any other result type does nothing.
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
                                    // Clearing first keeps a single scroll listener when
                                    // requesttao runs again on the same RecyclerView. Without it,
                                    // each call would add a listener and one bottom-scroll would
                                    // start several moretao requests.
                                    recyclerView2.clearOnScrollListeners();
                                    recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                        @Override
                                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                            super.onScrolled(recyclerView, dx, dy);
                                            // canScrollVertically(1) stays false for as long as
                                            // the list sits at its bottom, so this fires on every
                                            // scroll event there, not just once. The requested ==
                                            // page check in moretao drops repeated answers.
                                            if (!recyclerView.canScrollVertically(1)) {
                                                // Shows the current value of page as a toast on each
                                                // bottom event, including 9999 once paging has hit a
                                                // short body.
                                                Toast.makeText(App.getContext(), String.valueOf(page), Toast.LENGTH_SHORT).show();
                                                // Only the material id "4040" pages. For any other
                                                // id, only the first page is ever shown.
                                                if (wuliaoid.equals("4040")) {
                                                    moretao(wuliaoid, acty);
                                                }
                                            }
                                        }
                                    });
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                            acty.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    multipleStatusView.showError();
                                    Toast.makeText(App.getContext(), "数据维护中，请稍候重试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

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
            acty.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getContext(), "网络错误，请稍候重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Fetches the current page and appends it to fruitList. page advances only after a parse
     * succeeds. A network failure or an unparsable body leaves page unchanged, so the next
     * bottom-scroll asks for the same page again. A page that an earlier answer already appended
     * is not appended again.
     */
    private static void moretao(final String wuliaoid, final FragmentActivity acty) {
        // The page number is captured when the request goes out, so the answer can be matched
        // against page later. Example: two bottom events both send page 2. The first answer
        // appends and moves page to 3, and the second finds 3 != 2 and is dropped.
        final int requested = page;
        try {
            // The page number is sent as text with the same wuliaoid that requesttao used.
            HttpUtil.sendOkHttpRequest(TaoApi3.SendMsg(wuliaoid, String.valueOf(requested)), new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String responseText = response.body().string();
                    // The threshold here is < 10, while requesttao uses <= 10. A body of exactly
                    // 10 characters is an error there but is parsed here. Shorter bodies set page
                    // to 9999.
                    if (responseText.length() < 10) {
                        // Set directly, not through runOnUiThread. With page at 9999, the next
                        // bottom event requests page 9999, and an answer still pending for the old
                        // number no longer matches and is dropped.
                        page = 9999;
                    } else {
                        if (isGoodJson(responseText)) {
                            Gson gson = new Gson();
                            try {
                                JSONObject jsonObject = new JSONObject(responseText);
                                String materialResponseText = jsonObject.getString("tbk_dg_optimus_material_response");
                                JSONObject materialResponse = new JSONObject(materialResponseText);
                                String resultListText = materialResponse.getString("result_list");
                                JSONObject resultList = new JSONObject(resultListText);
                                String mapData = resultList.getString("map_data");
                                // Parsed into a separate list so that fruitList is only touched
                                // inside the runnable, after the page-number check.
                                final List<Fruit6> newFruitList = gson.fromJson(mapData, new TypeToken<List<Fruit6>>() {
                                }.getType());
                                acty.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Append first, then advance, on the UI thread. If parsing
                                        // fails, the page number is kept for a retry.
                                        if (requested == page) {
                                            fruitList.addAll(newFruitList);
                                            page++;
                                            adapter6.notifyDataSetChanged();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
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
     * True whenever Gson's parser accepts the text as any JSON value, not only an object. Only a
     * JsonParseException gives false, so the key lookups in the callers still check the shape.
     */
    private static boolean isGoodJson(String json) {
        boolean isJson = true;
        try {
            new JsonParser().parse(json);
        } catch (JsonParseException e) {
            isJson = false;
        }
        return isJson;
    }
}
