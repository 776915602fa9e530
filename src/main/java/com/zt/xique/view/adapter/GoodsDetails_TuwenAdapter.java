/*
 * Backs a ViewPager with a caller-supplied list of fragments: page i shows the i-th fragment and
 * the page count is the list size.
 */
package com.zt.xique.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager中的Fragment页
 */
public class GoodsDetails_TuwenAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;

    public GoodsDetails_TuwenAdapter(FragmentManager fm, List<Fragment> mFragmentList) {
        super(fm);
        this.mFragmentList = mFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // The list's fragment is returned as is. FragmentPagerAdapter then keeps it attached by
        // position, so the list order fixes the page order.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
