/*
 * Binds the activity's xlistview field to the view with id xlistview_coupon after the base loading
 * activity's own bindings, and sets it back to null on reset.
 */
package com.zt.xique.view.xiquequan;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;
import com.zt.xique.view.widget.xListview.XListView;

public class CouponActivity$$ViewInjector<T extends CouponActivity> extends BaseLoadingActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // If the id is missing, findRequiredView fails and its message carries the quoted field name.
    view = finder.findRequiredView(source, R.id.xlistview_coupon, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview_coupon, "field 'xlistview'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.xlistview = null;
  }
}
