package com.zt.xique.third.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 *滚轮视图适配器接口
 */

public interface WheelViewAdapter {

	/**
	 * 获取项目的个数
	 */
	public int getItemsCount();

	/**
	 * 给定索引项目的观点
	 * 
	 * @param index
	 *            the item index 项目的索引
	 * @param cachedView
	 *            the old view for reusing if possible 尽可能重用的旧视图
	 * @param parent
	 *            the parent that this view will eventually be attached to
	 *            视图最终所附加的父视图
	 * @return the wheel item view
	 */
	public View getItem(int index, View cachedView, ViewGroup parent);
	
	/**
	 * 获取空项目的视图
	 * @return the empty item view 对象
	 */
	public View getEmptyItem(View cachedView, ViewGroup parent);
	
	/**
	 * 登记一个观测
	 * @param observer the observer to register
	 */
	public void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * 注销一个观测
	 * @param observer the observer to unregister
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
