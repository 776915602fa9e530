/*
 * Binds the two views of GoodsDetails_ParameterFragment for ButterKnife. inject first binds the
 * base fragment's views, then finds and casts the scroll view and the parameter list into their
 * fields. reset nulls both fields after the base reset.
 */
package com.zt.xique.view.classify;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.third.widget.snapscrollview.MyScrollView;
import com.zt.xique.view.BaseFragment.BaseFragment$$ViewInjector;
import com.zt.xique.view.widget.MyListView;

public class GoodsDetails_ParameterFragment$$ViewInjector<T extends GoodsDetails_ParameterFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Lets the base fragment bind its own fields before these two.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.goods_details_scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.goods_details_scrollview, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.parameter_list, "field 'mParameterListView'");
    target.mParameterListView = finder.castView(view, R.id.parameter_list, "field 'mParameterListView'");
  }

  /**
   * Clears both fields so the fragment holds no views after unbinding.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mScrollView = null;
    target.mParameterListView = null;
  }
}
