/*
 * Fetches one product search from a url the caller supplies and binds the result to a RecyclerView
 * through FruitAdapter6a, with loading, error and no-network states shown on a MultipleStatusView.
 * The items are unwrapped through result_list and map_data and then filtered by commission rate.
 * If too few pass the filter, the unfiltered list is shown instead. A tap highlights the row and
 * opens the item through AlibcTrade, starting SplashAty after a cart or payment result.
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
import com.example.yunyingzhishi.Fruit6a;
import com.example.yunyingzhishi.FruitAdapter6a;
import com.example.yunyingzhishi.SplashAty;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Loads one list from a caller-given url, reading tbk_dg_material_optional_response, with no
 * paging. adapter6a is static and is replaced on every call.
 */
public class RequestTao2 {
    /**
     * Replaced after each successful parse. The tap listener reads this static field, so listeners
     * from an earlier call act on whichever adapter the latest call built.
     */
    private static FruitAdapter6a adapter6a;
    private static AlibcShowParams alibcShowParams;
    /**
     * Shows the loading view. The callback then either binds the list or switches to the error or
     * no-network view, with each view change posted through runOnUiThread.
     */
    public static void requesttao(String url, final RecyclerView recyclerView, final MultipleStatusView multipleStatusView, final FragmentActivity acty) {
        multipleStatusView.showLoading();
        try {
            HttpUtil.sendOkHttpRequest(url, new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String responseText = response.body().string();
                    // Text Gson's parser rejects, or a body of 10 characters or fewer, shows the
                    // error view and a maintenance toast.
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
                            JSONObject jsonObject = new JSONObject(responseText);
                            // Each key of the nested path is read as a string and parsed again. A
                            // missing key throws, and the catch below shows the error view.
                            String materialResponseText = jsonObject.getString("tbk_dg_material_optional_response");
                            JSONObject materialResponse = new JSONObject(materialResponseText);
                            String resultListText = materialResponse.getString("result_list");
                            JSONObject resultList = new JSONObject(resultListText);
                            String mapData = resultList.getString("map_data");
                            JsonParser parser = new JsonParser();
                            // map_data must be a JSON array. getAsJsonArray throws otherwise, and
                            // the catch (Exception) below shows the error view.
                            JsonArray items = parser.parse(mapData).getAsJsonArray();
                            // keep only items with a commission rate above 1000; fall back to all items if fewer than 5 remain
                            List<Fruit6a> fruitList=new ArrayList<Fruit6a>();
                            for(JsonElement item:items){
                                // Each element is mapped on its own so its commission can be
                                // tested before it is kept. A null commission_rate also makes
                                // Integer.parseInt throw, which sends the whole load to the error
                                // view.
                                Fruit6a fruit6a = gson.fromJson(item,Fruit6a.class);
                                // commission_rate must be an integer string. A value that is not
                                // an integer throws NumberFormatException, and the error view
                                // shows. For example, "1500" is kept and "1000" is not.
                                if(Integer.parseInt(fruit6a.getCommission_rate())>1000){
                                    fruitList.add(fruit6a);
                                }
                            }
                            // Worked case: 8 items with 3 above 1000 leave a filtered size of 3,
                            // so map_data is parsed again and all 8 show in their original order.
                            // With 6 above 1000, only those 6 show.
                            if(fruitList.size()<5){
                                fruitList = gson.fromJson(mapData, new TypeToken<List<Fruit6a>>() {
                                }.getType());
                            }

                            // Built on the callback's thread before the UI runnable is posted. The
                            // activity is passed to the adapter along with the list.
                            adapter6a = new FruitAdapter6a(fruitList, acty);
                            acty.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(App.getContext());
                                    // Setting a fresh layout manager and adapter replaces whatever
                                    // the RecyclerView held from an earlier call.
                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView.setAdapter(adapter6a);
                                    multipleStatusView.showContent();
                                    adapter6a.setOnItemClickListener(new FruitAdapter6a.OnRecyclerViewItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, String data) {
                                            // data is "<url>$<position>"
                                            adapter6a.setThisPosition(Integer.parseInt(data.substring(data.indexOf("$") + 1)));
                                            acty.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    adapter6a.notifyDataSetChanged();
                                                }
                                            });
                                            alibcShowParams = new AlibcShowParams(OpenType.Native, false);
                                            // The url part gets an "https:" prefix and a pid
                                            // parameter beginning with "&", so the stored url has
                                            // no scheme and already has a query string.
                                            AlibcTrade.show(acty, new AlibcPage("https:"+data.substring(0,data.indexOf("$"))+"&pid=YOUR_ALIMAMA_PID"),  alibcShowParams, null, null, new AlibcTradeCallback() {
                                                @Override
                                                public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                                                    // Only cart and pay results react, each with a toast
                                                    // and a start of SplashAty from the application
                                                    // context. Other result types are ignored.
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
                                }
                            });

                        } catch (Exception e) {
                            // Missing keys, a map_data that is not an array, and a bad commission
                            // value all end here with the same error view and toast.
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
            // Reached only if sending throws. The status view stays on loading and only a toast is
            // shown.
            acty.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getContext(), "网络错误，请稍候重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    /**
     * Accepts any text Gson's parser can read as JSON. The array shape is only enforced later by
     * getAsJsonArray.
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
