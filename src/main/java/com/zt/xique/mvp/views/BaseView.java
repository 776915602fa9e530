/*
 * Callbacks a screen offers its presenter: loading on and off, a request result, empty or error
 * display, and a Context.
 */
package com.zt.xique.mvp.views;

import android.content.Context;

import com.zt.xique.model.BaseData;

/**
 * 基础的View
 * 
 */
public interface BaseView {

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 关闭加载中
     */
    void hideLoading();


    void onRequestComplete(BaseData data);

    void showEmpty();

    void showError();


    Context getContext();
}
