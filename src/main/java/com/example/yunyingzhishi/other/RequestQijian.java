/*
 * Loads a single, unpaged list of Fruit5 shops from a URL into a RecyclerView and steers a
 * MultipleStatusView through loading, content, error or no-network. The response is checked to be
 * a JSON array longer than 10 chars, parsed with Gson into the static list, and shown on the UI
 * thread with a vertical LinearLayoutManager and a new FruitAdapter5.
 */
package com.example.yunyingzhishi.other;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.classic.common.MultipleStatusView;
import com.example.yunyingzhishi.App;
import com.example.yunyingzhishi.Fruit5;
import com.example.yunyingzhishi.FruitAdapter5;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RequestQijian {

    /**
     * Replaced as a whole on each successful load. No other code here changes it after that.
     */
    private static List<Fruit5> fruitList;
    private static FruitAdapter5 adapter5;
    /**
     * The status view goes to loading first. It then ends in content, error (the body is not a JSON
     * array or is 10 chars or fewer), or no-network (the request failed).
     */
    public static void requestqijian(final String url, final RecyclerView recyclerView, final MultipleStatusView multipleStatusView, final FragmentActivity acty){
        multipleStatusView.showLoading();
        try {
            HttpUtil.sendOkHttpRequest(url, new Callback() {

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String responseText = response.body().string();
                    // A short array such as "[]" fails the length check and shows the error state
                    // rather than an empty list.
                    if(isGoodJson(responseText)&&responseText.length()>10) {
                        Gson gson = new Gson();
                        fruitList = gson.fromJson(responseText, new TypeToken<List<Fruit5>>() {
                        }.getType());
                        acty.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(App.getContext());
                                recyclerView.setLayoutManager(layoutManager);
                                // The adapter also gets the activity, unlike the paged Fruit3
                                // list, which is built from the list alone.
                                adapter5 = new FruitAdapter5(fruitList,acty);
                                // Removes any scroll listener already on this view, such as the
                                // paging one that requestpin adds, so bottom scrolls on this
                                // unpaged list fetch nothing.
                                recyclerView.clearOnScrollListeners();
                                recyclerView.setAdapter(adapter5);
                                multipleStatusView.showContent();
                            }
                        });
                    }else {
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
                    // Runs on the OkHttp thread, so the status change is posted to the UI thread.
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
            // Only a toast is shown, so the status view stays in its loading state.
            acty.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getContext(), "网络错误，请稍候重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    /**
     * Accepts only a JSON array, the shape of the list of shops. Only JsonParseException is caught.
     */
    private static boolean isGoodJson(String json) {
        try {
            // For example, "[{...}]" returns true, while "{}" and text that cannot be parsed
            // return false.
            return new JsonParser().parse(json).isJsonArray();
        } catch (JsonParseException e) {
            return false;
        }
    }
}
