/*
 * Shows a RecyclerView list loaded from one of three URLs chosen by a RadioGroup tab. The first
 * tab loads through RequestQijian and the other two through RequestXinxi. The fields url and isPin
 * hold the current choice: the tab listener writes them and starts a load, while pull-to-refresh
 * and the status view's retry read them to repeat the same request. onCreateView binds every view
 * and listener, then sets isPrepared and calls lazyLoad, which makes the first load only if the
 * fragment is also visible. A search text and a floating button both open LeibieActivity with the
 * same two strings.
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
import com.example.yunyingzhishi.other.RequestQijian;
import com.example.yunyingzhishi.other.RequestXinxi;

public class pinpaiFragment extends LazyFragment {

    private SwipeRefreshLayout swipeRefresh;
    MultipleStatusView multipleStatusView;
    RecyclerView recyclerView;
    /**
     * Set true only at the end of onCreateView and cleared once lazyLoad has loaded, so the first
     * load runs at most once per created view.
     */
    private boolean isPrepared;

    /**
     * Repeats the request for the current tab and picks the loader by isPin just as onRefresh
     * does, so a retry after an error hits the same URL.
     */
    final View.OnClickListener mRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isPin)
                RequestQijian.requestqijian(url, recyclerView, multipleStatusView, getActivity());
            else
                RequestXinxi.requestyongpin(url, recyclerView, multipleStatusView, getActivity());
        }
    };


    /**
     * Endpoint of the selected tab: set to the first tab's URL in onCreateView and overwritten by
     * each tab change.
     */
    private String url;
    // true when the selected tab is loaded through RequestXinxi instead of RequestQijian
    private boolean isPin;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pinpai, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.list_view3);

        TextView more = (TextView) view.findViewById(R.id.sou);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LeibieActivity.actionStart(getContext(), "搜一下", "婴");
            }
        });

        multipleStatusView = (MultipleStatusView) view.findViewById(R.id.simple2_multiple_status_view);
        multipleStatusView.setOnRetryClickListener(mRetryClickListener);

        // Matches the title1 case, so the first load, and any refresh before a tab change, uses
        // the first tab's URL and loader.
        url = "http://content.example/index.php/qijian/ind/";
        isPin = false;


        RadioGroup radioGrouppinpai = (RadioGroup) view.findViewById(R.id.tab_menu);
        radioGrouppinpai.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Example: checking title2 stores the id/10 URL with isPin true and loads through
                // RequestXinxi. Any id other than title1 or title2 falls to the default and uses
                // the id/20 URL.
                switch (checkedId) {
                    case R.id.title1:
                        url = "http://content.example/index.php/qijian/ind/";
                        isPin = false;
                        RequestQijian.requestqijian(url, recyclerView, multipleStatusView, getActivity());

                        break;
                    case R.id.title2:
                        url = "http://content.example/index.php/jiu99/ind/id/10";
                        isPin = true;
                        RequestXinxi.requestyongpin(url, recyclerView, multipleStatusView, getActivity());

                        break;
                    default:
                        url = "http://content.example/index.php/jiu99/ind/id/20";
                        isPin = true;
                        RequestXinxi.requestyongpin(url, recyclerView, multipleStatusView, getActivity());

                        break;
                }
            }
        });


        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isPin)
                    RequestQijian.requestqijian(url, recyclerView, multipleStatusView, getActivity());
                else
                    RequestXinxi.requestyongpin(url, recyclerView, multipleStatusView, getActivity());
                // The spinner is cleared as soon as the request call returns, not from a callback
                // of the loader.
                swipeRefresh.setRefreshing(false);

            }
        });
        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab2);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeibieActivity.actionStart(getContext(), "搜一下", "婴");
            }
        });
        // Marks the views as bound before calling lazyLoad, so its guard then depends only on
        // visibility.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Returns without loading if the views are not bound yet or if isVisible, inherited from
        // LazyFragment, is false. isPrepared stays true in that case, so a later call can still
        // load.
        if (!isPrepared || !isVisible) {
            return;
        }
        // Loads with RequestQijian and the current url, the same pair that onCreateView sets up as
        // the starting tab.
        RequestQijian.requestqijian(url, recyclerView, multipleStatusView, getActivity());
        // Cleared so that further lazyLoad calls for this view do nothing and the list is not
        // fetched again.
        isPrepared = false;
    }


}
