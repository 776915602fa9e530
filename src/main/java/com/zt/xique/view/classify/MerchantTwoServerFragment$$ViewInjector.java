/*
 * Binds the pull-to-refresh grid of MerchantTwoServerFragment after the base class binds its own
 * views, and reset clears it again after the base reset. The lookup fails with an error naming the
 * field mgv_good_list if the layout lacks the id.
 */
package com.zt.xique.view.classify;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseFragment.BaseFragment$$ViewInjector;
import com.zt.xique.view.widget.PullToRefresh.PullToRefreshGridView;

public class MerchantTwoServerFragment$$ViewInjector<T extends com.zt.xique.view.classify.MerchantTwoServerFragment> extends BaseFragment$$ViewInjector<T> {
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
