/*
 * Passes each scroll change of a ScrollView to one optional listener. Only the new vertical offset
 * is handed on; the horizontal values are dropped.
 */
package com.zt.xique.third.widget.snapscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 报告竖直滚动位置的 ScrollView。
 */
public class MyScrollView extends ScrollView {

    public interface OnHScrollListener {
        void onScroll(int scrollY);
    }

    /**
     * Holds one listener at a time: setting another replaces it, and null turns reporting off.
     */
    private OnHScrollListener mOnHScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHScrollListener(OnHScrollListener listener) {
        mOnHScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnHScrollListener != null) {
            mOnHScrollListener.onScroll(t);
        }
    }
}
