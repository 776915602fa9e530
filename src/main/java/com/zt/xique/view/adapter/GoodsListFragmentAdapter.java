/*
 * Pages a list of fragments with all behaviour inherited from GoodsDetails_TuwenAdapter, so the
 * page order is the list order.
 */
package com.zt.xique.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * ViewPager中的Fragment页
 */
public class GoodsListFragmentAdapter extends GoodsDetails_TuwenAdapter {
    public GoodsListFragmentAdapter(FragmentManager fm, List<Fragment> mFragmentList) {
        super(fm, mFragmentList);
    }
}
