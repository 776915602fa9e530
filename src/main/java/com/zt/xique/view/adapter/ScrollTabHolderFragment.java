/*
 * Base for the store home page tab fragments. It holds the page's ScrollTabHolder for subclasses
 * and its own pager index, and gives empty ScrollTabHolder callbacks so subclasses override only
 * what they need.
 */
package com.zt.xique.view.adapter;

import android.widget.AbsListView;

import com.zt.xique.view.BaseFragment.BaseFragment;

/**
 * 店铺主页页签的Fragment基类：把列表的滚动交给页面的 ScrollTabHolder
 */
public abstract class ScrollTabHolderFragment extends BaseFragment implements ScrollTabHolder {
    /**
     * Set by the hosting page and protected so subclasses can pass list scrolls on to it. Null
     * until setScrollTabHolder is called.
     */
    protected ScrollTabHolder scrollTabHolder;
    private int fragmentId;

    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
        this.scrollTabHolder = scrollTabHolder;
    }

    /**
     * Holds this tab's index, which stays 0 until it is set.
     */
    public void setFragmentId(int fragmentId) {
        this.fragmentId = fragmentId;
    }

    public int getFragmentId() {
        return fragmentId;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagerPosition) {
    }

    @Override
    public void onHeaderScroll(boolean hide, int index, int primary) {
    }
}
