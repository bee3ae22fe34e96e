/*
 * Runs the home page. The first load waits until both the view is built and the page is visible,
 * whichever happens last. After that, each tab switch, pull to refresh or retry reloads the
 * selected tab. isPrepared is set at the end of onCreateView and cleared after lazyLoad's one
 * load, so later visibility changes don't reload until the view is built again. Each request class
 * is given the list, status view and activity it fills.
 */
package com.example.yunyingzhishi;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.classic.common.MultipleStatusView;
import com.example.yunyingzhishi.other.RequestPintuan;
import com.example.yunyingzhishi.other.RequestTao;

/**
 * Home page with two tabs: Taobao picks through RequestTao, group buys through RequestPintuan.
 * Nothing loads until the view is built and the fragment is visible.
 */
public class shouyeFragment extends LazyFragment {

    private SwipeRefreshLayout swipeRefresh;
    MultipleStatusView multipleStatusView;
    RecyclerView recyclerView;
    private boolean isPrepared;
    // true when the selected tab shows the group buys instead of the Taobao picks
    private boolean isPin;

    final View.OnClickListener mRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            load();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shouye, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.list_view2);
        multipleStatusView = (MultipleStatusView) view.findViewById(R.id.simple1_multiple_status_view);
        multipleStatusView.setOnRetryClickListener(mRetryClickListener);
        // A new view starts on the picks tab, even if the group buys were selected before.
        isPin = false;

        RadioGroup radioGroupshouye = (RadioGroup) view.findViewById(R.id.tab_menu);
        radioGroupshouye.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any button other than title1 selects the group buys.
                isPin = checkedId != R.id.title1;
                load();
            }
        });

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh1);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
                // The spinner is stopped as soon as load returns, not when its data arrives.
                swipeRefresh.setRefreshing(false);
            }
        });
        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab1);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeibieActivity.actionStart(getContext(), "搜一下", "婴");
            }
        });
        isPrepared = true;
        // Handles a page that became visible before its view existed: that earlier lazyLoad
        // returned early.
        lazyLoad();
        return view;
    }

    /**
     * Loads the selected tab with its own request class.
     */
    private void load() {
        if (!isPin)
            RequestTao.requesttao("4040", recyclerView, multipleStatusView, getActivity());
        else
            RequestPintuan.requestpin("http://content.example/index.php/pintuan/ind", recyclerView, multipleStatusView, getActivity());
    }

    @Override
    protected void lazyLoad() {
        // Returns before the view exists, since the requests need recyclerView, and after the
        // first load.
        if (!isPrepared || !isVisible) {
            return;
        }
        load();
        isPrepared = false;
    }
}
