/*
 * Binds the fragment's XListView field from the inflated view after the parent injector's fields,
 * and nulls it in reset after the parent's reset. A missing id makes binding fail.
 */
package com.zt.xique.view.xiquequan;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseFragment.BaseFragment$$ViewInjector;

public class PreferredPackageFragment$$ViewInjector<T extends PreferredPackageFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.xlv_preferred_package_fragment, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlv_preferred_package_fragment, "field 'xlistview'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.xlistview = null;
  }
}
