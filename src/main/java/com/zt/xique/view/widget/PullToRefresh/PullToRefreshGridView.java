/*
 * Gives the pull-up base a GridView built from this control's own attrs to use as its content
 * view.
 */
package com.zt.xique.view.widget.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 上拉刷新的 GridView；布局里的 GridView 属性（列数、间距等）交给内部的 GridView。
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        // The base constructor calls this once and keeps the result.
        return new GridView(context, attrs);
    }
}
