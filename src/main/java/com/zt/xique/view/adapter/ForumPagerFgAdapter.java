/*
 * Pages a fixed list of fragments in a ViewPager, reusing the list-backed behaviour of
 * GoodsDetails_TuwenAdapter unchanged.
 */
package com.zt.xique.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * ViewPager中的Fragment页
 */
public class ForumPagerFgAdapter extends GoodsDetails_TuwenAdapter {
    public ForumPagerFgAdapter(FragmentManager fm, List<Fragment> mFragmentList) {
        super(fm, mFragmentList);
    }
}
