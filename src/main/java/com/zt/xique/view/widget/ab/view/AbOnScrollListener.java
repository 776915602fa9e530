/*
 * Callbacks for a scroll position, for reaching the right or left edge, and for scrolling
 * stopping.
 */
package com.zt.xique.view.widget.ab.view;

/**
 * 滚动的监听器
 */
public interface AbOnScrollListener {

     public void onScroll(int l);

     public void onScrollToRight();

     public void onScrollToLeft();

     public void onScrollStoped();
}
