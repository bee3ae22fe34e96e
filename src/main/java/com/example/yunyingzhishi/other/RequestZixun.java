/*
 * Fetches a JSON list of Fruit entries from a URL and shows it in a RecyclerView, moving a
 * MultipleStatusView between loading, content, error and no-network states. The request goes
 * through HttpUtil.sendOkHttpRequest. Its callback parses the body with Gson only after isGoodJson
 * confirms a JSON array. It then hops to the UI thread through the given activity to install a new
 * FruitAdapter1. The parsed list and adapter live in static fields, so each call replaces what the
 * previous call stored.
 */
package com.example.yunyingzhishi.other;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.classic.common.MultipleStatusView;
import com.example.yunyingzhishi.App;
import com.example.yunyingzhishi.Fruit;
import com.example.yunyingzhishi.FruitAdapter1;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RequestZixun {

    private static List<Fruit> fruitList;
    private static FruitAdapter1 adapter1;
    public static void requestzixun(String url, final RecyclerView recyclerView,final MultipleStatusView multipleStatusView,final FragmentActivity acty ){


        // Loading is shown before the request starts; the callback paths below replace it with
        // content, error or no-network.
        multipleStatusView.showLoading();

        try {

            HttpUtil.sendOkHttpRequest(url, new okhttp3.Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    // string() consumes the body, so the text is read once here and reused for
                    // both the check and the parse.
                    final String responseText = response.body().string();
                    // Only a JSON array longer than 10 characters is accepted; for example "[]"
                    // parses as an array but has length 2, so it takes the error branch.
                    if (isGoodJson(responseText) && responseText.length()>10){
                        Gson gson = new Gson();
                        fruitList = gson.fromJson(responseText, new TypeToken<List<Fruit>>(){}.getType());
                        // View changes must happen on the main thread, so they are posted through
                        // the activity; a new layout manager and adapter are set on every
                        // successful load.
                        acty.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LinearLayoutManager layoutManager =new LinearLayoutManager(App.getContext());
                                recyclerView.setLayoutManager(layoutManager);
                                adapter1=new FruitAdapter1(fruitList);
                                recyclerView.setAdapter(adapter1);
                                multipleStatusView.showContent();
                            }
                        });
                    }else {
                        acty.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                multipleStatusView.showError();
                                Toast.makeText(App.getContext(),"数据维护中，请稍候重试",Toast.LENGTH_SHORT).show();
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
                            Toast.makeText(App.getContext(),"网络错误",Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            });
        }catch (Exception e){
            // An exception while starting the request only shows a toast; the status view is left
            // in loading.
            acty.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getContext(),"网络错误，请稍候重试",Toast.LENGTH_SHORT).show();

                }
            });
        }
    }
    /**
     * Returns true only when Gson's JsonParser reads the text, without throwing
     * JsonParseException, as a JSON array, the shape of the list of articles.
     */
    private static boolean isGoodJson(String json) {
        try {
            return new JsonParser().parse(json).isJsonArray();
        } catch (JsonParseException e) {
            return false;
        }
    }
}
