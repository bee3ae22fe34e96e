/*
 * Holds buttons that either open a fixed Taobao page in the Baichuan trade SDK or open the host
 * activity's drawer, plus a floating button that starts LeibieActivity with its search box open.
 * onCreateView wires the status view, refresh layout, floating button and four radio buttons, then
 * marks the view prepared and calls lazyLoad. onClick stores the chosen page in url and calls
 * show. show sends an HTTP request, and once it answers it opens url through AlibcTrade.show on
 * the activity taken at the tap. A cart or pay result starts SplashAty, and a failed request shows
 * a network toast.
 */
package com.example.yunyingzhishi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.classic.common.MultipleStatusView;
import com.example.yunyingzhishi.other.HttpUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class gerenFragment extends LazyFragment implements View.OnClickListener{

    /**
     * Set true only after the view is built; lazyLoad clears it, so later calls return at its
     * guard.
     */
    private boolean isPrepared;
    DrawerLayout mDrawerLayout;
    private SwipeRefreshLayout swipeRefresh;
    MultipleStatusView multipleStatusView;
    private AlibcShowParams alibcShowParams;
    /**
     * Written by onClick just before show and read only when the HTTP response arrives, so a
     * second tap before then changes the page that opens.
     */
    private String url;


    final View.OnClickListener mRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.fragment_geren, container, false);

        // 使用百川sdk
        alibcShowParams= new AlibcShowParams(OpenType.Native,false);

        multipleStatusView = (MultipleStatusView)view.findViewById(R.id.simple5_multiple_status_view);
        multipleStatusView.setOnRetryClickListener(mRetryClickListener);

        //设置DrawerLayout
        mDrawerLayout=(DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        //下拉刷新
        swipeRefresh=(SwipeRefreshLayout)view.findViewById(R.id.swipe_refresh5);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the spinner at once; pulling down reloads nothing.
                swipeRefresh.setRefreshing(false);
            }
        });

        FloatingActionButton fab=(FloatingActionButton)view.findViewById(R.id.fab5);
        fab.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                // The tab "婴" makes LeibieActivity open with its search box expanded.
                LeibieActivity.actionStart(getContext(),"搜一下","婴");

            }
        });
        //个人中心按钮
        RadioButton title1 = (RadioButton)view.findViewById(R.id.title1);
        RadioButton title2 = (RadioButton)view.findViewById(R.id.title2);
        RadioButton title3 = (RadioButton)view.findViewById(R.id.title3);
        RadioButton title5 = (RadioButton)view.findViewById(R.id.title5);
        title1.setOnClickListener(this);
        title2.setOnClickListener(this);
        title3.setOnClickListener(this);
        title5.setOnClickListener(this);

        // lazyLoad checks this flag, so it must be set before the call.
        isPrepared = true;
        lazyLoad();
        return view;
    }


    @Override
    protected void lazyLoad() {
        // Goes past this guard only when the view exists and the inherited isVisible flag is set.
        if (!isPrepared || !isVisible) {
            return;
        }
        isPrepared = false;
    }

    private void show(){
        // The activity is taken at the tap: the fragment may have left it when the answer comes.
        final FragmentActivity activity = getActivity();
        try {
            // The page is opened only after this request answers; on failure nothing opens.
            HttpUtil.sendOkHttpRequest("http://api.example/index.php/jiu99/ind/id/10",new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // OkHttp calls onResponse for any HTTP status, so any answer leads to the page
                    // opening; the body is closed unread.
                    response.close();
                    AlibcTrade.show(activity, new AlibcPage(url), alibcShowParams, null, null, new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess (@NonNull final AlibcTradeResult alibcTradeResult) {

                            if (alibcTradeResult.resultType.equals(AlibcResultType.TYPECART)) {
                                //加购成功

                                Intent mineIntent=new Intent(App.getContext(),SplashAty.class);
                                App.getContext().startActivity(mineIntent);
                            }
                            else if (alibcTradeResult.resultType.equals(AlibcResultType.TYPEPAY)){
                                //支付成功
                                Intent mineIntent=new Intent(App.getContext(),SplashAty.class);
                                App.getContext().startActivity(mineIntent);
                            }
                        }

                        @Override
                        public void onFailure(final int code, final String msg) {

                        }
                    });
                }
                @Override
                public void onFailure(Call call, IOException e) {
                    // A toast needs a thread with a Looper, so the message is posted to the
                    // activity's main thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(App.getContext(), "请检查网络......", Toast.LENGTH_SHORT).show();

                        }
                    });
                }
            });
        }
        catch (Exception e){

        }

    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            // Each of title1 to title3 stores a different Taobao h5 page in url before calling
            // show.
            case R.id.title1:
                url="https://h5.m.taobao.com/mlapp/cart.html";
                show();
                break;
            case R.id.title2:
                url="https://h5.m.taobao.com/mlapp/olist.html";
                show();
                break;
            case R.id.title3:
                url="https://h5.m.taobao.com/fav/index.htm";
                show();
                break;

            case R.id.title5:
                // Gravity.START opens the drawer from the leading edge, which is the left in
                // left-to-right layouts.
                mDrawerLayout.openDrawer(Gravity.START);
                break;
            default:
                break;
        }
    }



}
