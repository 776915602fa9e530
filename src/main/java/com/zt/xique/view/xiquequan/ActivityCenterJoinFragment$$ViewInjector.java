/*
 * Binds the fragment's xlistview field to the view with id xlv_activity_center after the base
 * class binds its own views, and clears that field on reset.
 */
package com.zt.xique.view.xiquequan;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseFragment.BaseFragment$$ViewInjector;
import com.zt.xique.view.widget.xListview.XListView;

public class ActivityCenterJoinFragment$$ViewInjector<T extends ActivityCenterJoinFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field name goes
    // into that error.
    view = finder.findRequiredView(source, R.id.xlv_activity_center, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlv_activity_center, "field 'xlistview'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.xlistview = null;
  }
}
