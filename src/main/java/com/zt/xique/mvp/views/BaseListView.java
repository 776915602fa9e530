/*
 * Adds paging callbacks to BaseView: another page loaded, or no more pages.
 */
package com.zt.xique.mvp.views;

public interface BaseListView extends BaseView {

    void onNewPageLoaded();

    void noMore();
}
