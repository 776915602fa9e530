/*
 * Base for pull-up containers around an AbsListView. It passes the adapter and the click and
 * scroll listeners to the inner list, and it decides when the list has reached its end.
 */
package com.zt.xique.view.widget.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 包裹 ListView / GridView 的上拉刷新容器，转发常用的列表方法。
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    @Override
    protected boolean isReadyForPull() {
        T list = getRefreshableView();
        int count = list.getCount();
        if (count == 0) {
            return true;
        }
        if (list.getLastVisiblePosition() < count - 1) {
            return false;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        return last != null && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
