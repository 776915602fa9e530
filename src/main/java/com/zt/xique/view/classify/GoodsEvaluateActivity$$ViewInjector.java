/*
 * Binds GoodsEvaluateActivity's review list view after the base loading activity's views are
 * bound, and nulls it in reset; the lookup is required, so a layout without that id fails during
 * inject.
 */
package com.zt.xique.view.classify;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class GoodsEvaluateActivity$$ViewInjector<T extends GoodsEvaluateActivity> extends BaseLoadingActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.xlv_goods_evaluate, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlv_goods_evaluate, "field 'xlistview'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.xlistview = null;
  }
}
