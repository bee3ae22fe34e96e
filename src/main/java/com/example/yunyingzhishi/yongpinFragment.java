/*
 * Fills a RecyclerView with items loaded by RequestXinxi from one of three URLs, which differ only
 * in their cid, picked through a RadioGroup. The url field holds the current choice: the tab
 * listener changes it and reloads, and pull-to-refresh and the status view's retry both reuse it.
 * onCreateView binds the views and listeners, marks the fragment prepared, then calls lazyLoad,
 * which loads only if the fragment is visible and at most once per created view. A search text and
 * a floating button open LeibieActivity.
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
import android.widget.TextView;

import com.classic.common.MultipleStatusView;
import com.example.yunyingzhishi.other.RequestXinxi;

public class yongpinFragment extends LazyFragment {

    private SwipeRefreshLayout swipeRefresh;
    MultipleStatusView multipleStatusView;
    RecyclerView recyclerView;
    private boolean isPrepared;

    /**
     * Retries with whatever url the last tab selection left, so an error on cid 44 is retried on
     * cid 44.
     */
    final View.OnClickListener mRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RequestXinxi.requestyongpin(url, recyclerView, multipleStatusView, getActivity());
        }
    };


    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_yongpin, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.list_view4);

        TextView more = (TextView) view.findViewById(R.id.sou);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LeibieActivity.actionStart(getContext(), "搜一下", "婴");
            }
        });

        multipleStatusView = (MultipleStatusView) view.findViewById(R.id.simple3_multiple_status_view);
        multipleStatusView.setOnRetryClickListener(mRetryClickListener);

        // Starts on cid 43, the same URL as the title1 case, which matches the tab checked below.
        url = "http://content.example/index.php/yongpin2/ind/cid/43";

        RadioGroup radioGrouppinpai = (RadioGroup) view.findViewById(R.id.tab_menu);
        // Checked before the listener is attached, so this initial selection does not fire a
        // request. The first load comes from lazyLoad instead.
        radioGrouppinpai.check(R.id.title1);
        radioGrouppinpai.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each case stores its URL before loading, so refresh and retry keep using it. Any
                // id other than title1 or title2 maps to cid 45.
                switch (checkedId) {
                    case R.id.title1:
                        url = "http://content.example/index.php/yongpin2/ind/cid/43";
                        RequestXinxi.requestyongpin(url, recyclerView, multipleStatusView, getActivity());
                        break;
                    case R.id.title2:
                        url = "http://content.example/index.php/yongpin2/ind/cid/44";
                        RequestXinxi.requestyongpin(url, recyclerView, multipleStatusView, getActivity());
                        break;
                    default:
                        url = "http://content.example/index.php/yongpin2/ind/cid/45";
                        RequestXinxi.requestyongpin(url, recyclerView, multipleStatusView, getActivity());
                        break;
                }
            }
        });


        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh3);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RequestXinxi.requestyongpin(url, recyclerView, multipleStatusView, getActivity());
                // Stops the spinner right after the request call returns, not when the loader
                // finishes.
                swipeRefresh.setRefreshing(false);

            }
        });
        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab3);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeibieActivity.actionStart(getContext(), "搜一下", "婴");
            }
        });
        // Set before lazyLoad so the call below can load at once if the fragment is already
        // visible.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Skips loading until the views exist and the inherited isVisible flag is true. isPrepared
        // is left set, so a later call can still load.
        if (!isPrepared || !isVisible) {
            return;
        }
        RequestXinxi.requestyongpin(url,  recyclerView, multipleStatusView, getActivity());
        // Cleared after the load so repeated lazyLoad calls do not refetch for this view.
        isPrepared = false;
    }


}
