/*
 * Starts a RequestTao2 request built from the tab passed in, handing it the list and status view.
 * It starts another request the same way for each query submitted in the toolbar search box.
 * actionStart packs a title and tab into the intent. onCreate reads them, sets up the toolbar and
 * Umeng statistics, and makes the first request. onCreateOptionsMenu builds and tints the
 * SearchView and wires its submit to the same request path. onResume and onPause report the page
 * to Umeng as a pair.
 */
package com.example.yunyingzhishi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.classic.common.MultipleStatusView;
import com.example.yunyingzhishi.other.RequestTao2;
import com.example.yunyingzhishi.other.TaoApi2;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public class LeibieActivity extends AppCompatActivity{

    RecyclerView recyclerView;
    MultipleStatusView multipleStatusView;
    Toolbar toolbar;
    private String url;
    /**
     * Read in onCreate and compared in onCreateOptionsMenu, so it must be non-null before the menu
     * is built.
     */
    String tab;

    public Context context;

    View.OnClickListener mToolbarNavigationOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The toolbar navigation button just finishes this activity.
            finish();
        }
    };


    final View.OnClickListener mRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };


    /**
     * The extras "name" and "tab" become the title and the first request's keyword in onCreate.
     */
    public static void actionStart(Context context, String datatitle,String datatab){
        Intent intent=new Intent(context,LeibieActivity.class);
        intent.putExtra("name",datatitle);
        intent.putExtra("tab",datatab);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leibie);
        recyclerView = (RecyclerView)findViewById(R.id.list_view);
        multipleStatusView = (MultipleStatusView)findViewById(R.id.simple_multiple_status_view);
        multipleStatusView.setOnRetryClickListener(mRetryClickListener);

        // The light status bar flag exists only from API 23, where it switches the status-bar
        // icons to dark; older versions skip it.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        toolbar = (Toolbar)  findViewById(R.id.toolbarr);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(mToolbarNavigationOnclick);
        Intent intent=getIntent();
        String title=intent.getStringExtra("name");
        tab=intent.getStringExtra("tab");
        setTitle(title);
        //友盟统计
        MobclickAgent.setDebugMode( false );
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //请求淘宝信息
        try {
            // An IOException here is only printed.
            RequestTao2.requesttao(TaoApi2.SendMsg(tab),recyclerView,multipleStatusView,LeibieActivity.this);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    //动态菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_view, menu);
        // 从字面意思看是找到“action_search”的menu，应该是menu在xml中的id
        MenuItem searchItem=menu.findItem(R.id.action_search);
        // SearchView是视图，所以需要适配器或把menu转化为视图
        SearchView searchView=(SearchView) MenuItemCompat.getActionView(searchItem);
        // The "婴" tab, which the personal-center floating button passes, opens with the search box
        // already expanded.
        if(tab.equals("婴")){
            searchView.onActionViewExpanded();
        }

        // These ids are the appcompat SearchView's own inner views, looked up so that each can be
        // tinted.
        ImageView icon = (ImageView) searchView.findViewById(R.id.search_button);
        ImageView close_btn = (ImageView) searchView.findViewById(R.id.search_close_btn);
        ImageView go_btn = (ImageView) searchView.findViewById(R.id.search_go_btn);
        TextView src_text = (TextView) searchView.findViewById(R.id.search_src_text);
        //Mofifying the icon color
        icon.setColorFilter(Color.parseColor("#FF4081"));
        close_btn.setColorFilter(Color.parseColor("#FF4081"));
        go_btn.setColorFilter(Color.parseColor("#FF4081"));
        src_text.setTextColor (Color.parseColor("#FF4081"));
        // The hint gets a separate, lighter tint than the typed text.
        src_text.setHintTextColor(Color.parseColor("#ffb6c1"));//设置hint颜色
        src_text.setTextSize(15);//设置字体大小
        //设置搜索框是否有提交按钮
        searchView.setSubmitButtonEnabled(true);
        //设置搜素框提示信息
        searchView.setQueryHint("搜淘宝优惠券");
        // 设置监听器，进行搜索文字时的监操作
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                //提交时的操作
                try {
                    // Same request path as onCreate but keyed by the typed query, reusing the same
                    // list and status view.
                    RequestTao2.requesttao(TaoApi2.SendMsg(query),recyclerView,multipleStatusView,LeibieActivity.this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Toast.makeText(LeibieActivity.this, "请稍等......", Toast.LENGTH_SHORT).show();
                // Returning false lets the SearchView also run its default submit action after
                // this handler.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                //每敲一个字时都会调用这个方法
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng expects onResume and onPause in pairs for each page, so both calls must stay.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }






}
