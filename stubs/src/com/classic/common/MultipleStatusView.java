/*
 * Shows either the layout's own children or one of four status views. Unlike the library, which
 * inflates its status views from layouts that XML attributes can replace, this stub builds four
 * fixed TextViews and reads no such attributes.
 */
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the MultipleStatusView library, which no registry here serves: a FrameLayout
 * whose content is its children from the layout, and which shows one state at a time. The
 * loading, error, empty and no-network views are its own; a tap on the last three calls the retry
 * listener.
 */
public class MultipleStatusView extends FrameLayout {
    private final List<View> contentViews = new ArrayList<>();
    private final List<View> statusViews = new ArrayList<>();
    private View loadingView, errorView, emptyView, noNetworkView;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        loadingView = addStatusView("加载中......", false);
        errorView = addStatusView("加载失败，点击重试", true);
        emptyView = addStatusView("暂无数据，点击重试", true);
        noNetworkView = addStatusView("网络错误，点击重试", true);
        showContent();
    }

    private View addStatusView(String text, boolean retries) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        if (retries) {
            view.setOnClickListener(v -> {
                if (onRetryClickListener != null) {
                    onRetryClickListener.onClick(v);
                }
            });
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        statusViews.add(view);
        return view;
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        onRetryClickListener = listener;
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showError() {
        show(errorView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showNoNetwork() {
        show(noNetworkView);
    }

    public void showContent() {
        show(null);
    }

    private void show(View status) {
        for (View view : contentViews) {
            view.setVisibility(status == null ? VISIBLE : GONE);
        }
        for (View view : statusViews) {
            view.setVisibility(view == status ? VISIBLE : GONE);
        }
    }
}
