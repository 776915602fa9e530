/*
 * Pull-up ListView that, on each pull change reported by the base, tells an optional listener
 * three things: the pull size, whether a refresh is running, and whether the list is at its top.
 */
package com.zt.xique.view.widget.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 上拉刷新的 ListView，拉动时通过 OnHeaderScrollListener 报告拉动距离。
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public interface OnHeaderScrollListener {
        /**
         * @param isRefreshing 是否在刷新中
         * @param isTop        列表是否停在第一行
         * @param value        当前拉出的像素数，松手收回后为 0
         */
        void onHeaderScroll(boolean isRefreshing, boolean isTop, int value);
    }

    private OnHeaderScrollListener mOnHeaderScrollListener;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeaderScrollListener(OnHeaderScrollListener listener) {
        mOnHeaderScrollListener = listener;
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context, attrs);
    }

    @Override
    protected void onPullScroll(int value) {
        if (mOnHeaderScrollListener != null) {
            ListView list = getRefreshableView();
            // The list is at its top when the first row is visible and not scrolled above the
            // list's top edge. An empty list counts as at the top.
            boolean isTop = list.getFirstVisiblePosition() == 0
                    && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= 0);
            // isRefreshing is already true when the base holds the footer open after a release.
            mOnHeaderScrollListener.onHeaderScroll(isRefreshing(), isTop, value);
        }
    }
}
