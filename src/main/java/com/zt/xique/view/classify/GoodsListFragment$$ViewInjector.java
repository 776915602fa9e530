/*
 * Binds the PullToRefreshGridView with id mgv_good_list into a GoodsListFragment's mgv_good_list
 * field after the base fragment's own bindings, and nulls that field again on reset;
 * findRequiredView fails when the layout lacks that id.
 */
package com.zt.xique.view.classify;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseFragment.BaseFragment$$ViewInjector;

public class GoodsListFragment$$ViewInjector<T extends com.zt.xique.view.classify.GoodsListFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mgv_good_list, "field 'mgv_good_list'");
    target.mgv_good_list = finder.castView(view, R.id.mgv_good_list, "field 'mgv_good_list'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mgv_good_list = null;
  }
}
