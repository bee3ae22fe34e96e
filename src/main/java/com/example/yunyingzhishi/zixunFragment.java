/*
 * Loads a RecyclerView through RequestZixun from one of three URLs selected by a RadioGroup. The
 * chosen URL is kept in the url field, so pull-to-refresh and the status view's retry repeat the
 * current selection. onCreateView binds the list, status view, tabs, refresh layout and floating
 * button, then sets isPrepared and calls lazyLoad for the first load, which happens only when the
 * fragment is visible. The floating button opens LeibieActivity with fixed strings.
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
import com.example.yunyingzhishi.other.RequestZixun;

public class zixunFragment extends LazyFragment {

    private SwipeRefreshLayout swipeRefresh;

    private boolean isPrepared;
    MultipleStatusView multipleStatusView;
    RecyclerView recyclerView;
    /**
     * Declared before url but reads it only when clicked, after onCreateView has set it.
     */
    final View.OnClickListener mRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            RequestZixun.requestzixun(url, recyclerView, multipleStatusView, getActivity());


        }
    };
    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_zixun, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.list_view5);
        multipleStatusView = (MultipleStatusView) view.findViewById(R.id.simple4_multiple_status_view);
        multipleStatusView.setOnRetryClickListener(mRetryClickListener);

        // The starting URL equals the title1 case, so loads before any tab change use id/16.
        url = "http://content.example/index.php/zhishi1/ind/id/16";


        RadioGroup radioGrouppinpai = (RadioGroup) view.findViewById(R.id.tab_menu);
        radioGrouppinpai.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Example: checking title2 stores the id/19 URL and loads it, and later refreshes
                // and retries reuse id/19. Any id other than title1 or title2 goes to id/20.
                switch (checkedId) {
                    case R.id.title1:
                        url = "http://content.example/index.php/zhishi1/ind/id/16";

                        RequestZixun.requestzixun(url, recyclerView, multipleStatusView, getActivity());
                        break;
                    case R.id.title2:
                        url = "http://content.example/index.php/zhishi1/ind/id/19";

                        RequestZixun.requestzixun(url, recyclerView, multipleStatusView, getActivity());
                        break;
                    default:
                        url = "http://content.example/index.php/zhishi1/ind/id/20";

                        RequestZixun.requestzixun(url, recyclerView, multipleStatusView, getActivity());
                        break;
                }
            }
        });


        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh4);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                RequestZixun.requestzixun(url, recyclerView, multipleStatusView, getActivity());
                // The spinner is cleared as soon as requestzixun returns, not from the loader's
                // result.
                swipeRefresh.setRefreshing(false);

            }
        });
        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab4);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeibieActivity.actionStart(getContext(), "搜一下", "婴");
            }
        });
        // Marks the views as ready so the lazyLoad call below passes its first check.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Returns early while the views are unbound or the inherited isVisible is false.
        // isPrepared is kept, so a later call can still make the first load.
        if (!isPrepared || !isVisible) {
            return;
        }
        RequestZixun.requestzixun(url, recyclerView, multipleStatusView, getActivity());
        // Cleared so the first load happens only once per created view.
        isPrepared = false;
    }

}
