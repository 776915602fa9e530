/*
 * Loading layer with two states: a progress view while loading, and an error view that, when
 * tapped, switches back to loading and asks the retry listener to load again.
 */
package com.zt.xique.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zt.xique.R;

/**
 * 盖在内容上的加载层：加载中显示进度条，出错时显示"点击重试"，点击后回到加载中并通知重试。
 * 从布局创建时处于加载中状态。
 */
public class CustomLoadingView extends FrameLayout {

    public interface RetryLoadListener {
        void retryLoad();
    }

    private View mProgress;
    private View mError;
    private RetryLoadListener mRetryLoadListener;

    public CustomLoadingView(Context context) {
        this(context, null);
    }

    public CustomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_loading_view, this);
        mProgress = findViewById(R.id.widget_loading_progress);
        mError = findViewById(R.id.widget_loading_error);
        // A tap does nothing until a listener is set. showLoading runs before retryLoad, so a
        // showError called from inside retryLoad is not overwritten.
        mError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryLoadListener != null) {
                    showLoading();
                    mRetryLoadListener.retryLoad();
                }
            }
        });
        showLoading();
    }

    public void setOnRetryLoadListener(RetryLoadListener listener) {
        mRetryLoadListener = listener;
    }

    public void showLoading() {
        // Both state methods make the whole view visible again, so either one also undoes hide().
        setVisibility(VISIBLE);
        mProgress.setVisibility(VISIBLE);
        mError.setVisibility(GONE);
    }

    public void showError() {
        setVisibility(VISIBLE);
        mProgress.setVisibility(GONE);
        mError.setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
