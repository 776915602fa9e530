/*
 * Binds the scroll view of PackageDetails_TuwenFragment to goods_details_scrollview once the base
 * class has bound its views, and reset clears it after the base reset. If the id is absent, the
 * lookup raises an error naming the field mScrollView.
 */
package com.zt.xique.view.classify;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.third.widget.snapscrollview.MyScrollView;
import com.zt.xique.view.BaseFragment.BaseFragment$$ViewInjector;

public class PackageDetails_TuwenFragment$$ViewInjector<T extends com.zt.xique.view.classify.PackageDetails_TuwenFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.goods_details_scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.goods_details_scrollview, "field 'mScrollView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mScrollView = null;
  }
}
