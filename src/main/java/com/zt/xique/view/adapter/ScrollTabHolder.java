/*
 * Declares three scroll callbacks for list pages; onScroll also passes the pager position of the
 * list that scrolled.
 */
package com.zt.xique.view.adapter;

import android.widget.AbsListView;

/**
 * list填充card和viewpager所需要实现的接口
 */
public interface ScrollTabHolder {
    public void adjustScroll(int scrollHeight);

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagerPosition);

    public void onHeaderScroll(boolean hide, int index, int primary);
}
