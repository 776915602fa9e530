/*
 * Binds ShopCouponActivity's coupon list. inject first lets the base injector bind its own fields,
 * then looks up the required view by id and casts it into listView; reset clears the base fields
 * and then that reference.
 */
package com.zt.xique.view.classify;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;
import com.zt.xique.view.widget.xListview.XListView;

public class ShopCouponActivity$$ViewInjector<T extends ShopCouponActivity> extends BaseLoadingActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.xlistview_shop_coupon, "field 'listView'");
    target.listView = finder.castView(view, R.id.xlistview_shop_coupon, "field 'listView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.listView = null;
  }
}
