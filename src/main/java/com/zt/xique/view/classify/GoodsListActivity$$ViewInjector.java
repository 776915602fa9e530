/*
 * Binds GoodsListActivity's four tab labels, the view pager, the tab cursor image and the cart
 * icon after the base loading activity's views, and nulls all seven in reset. Every lookup is
 * required, so a layout missing any of these ids fails inside inject.
 */
package com.zt.xique.view.classify;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class GoodsListActivity$$ViewInjector<T extends GoodsListActivity> extends BaseLoadingActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_goods_all, "field 'tv_goods_all'");
    target.tv_goods_all = finder.castView(view, R.id.tv_goods_all, "field 'tv_goods_all'");
    view = finder.findRequiredView(source, R.id.tv_goods_xiaoliang, "field 'tv_goods_xiaoliang'");
    target.tv_goods_xiaoliang = finder.castView(view, R.id.tv_goods_xiaoliang, "field 'tv_goods_xiaoliang'");
    view = finder.findRequiredView(source, R.id.tv_goods_zuixin, "field 'tv_goods_zuixin'");
    target.tv_goods_zuixin = finder.castView(view, R.id.tv_goods_zuixin, "field 'tv_goods_zuixin'");
    view = finder.findRequiredView(source, R.id.tv_goods_jiage, "field 'tv_goods_jiage'");
    target.tv_goods_jiage = finder.castView(view, R.id.tv_goods_jiage, "field 'tv_goods_jiage'");
    // The layout id is viewPager while the field is viewpager; the message string names the field.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewPager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.iv_cursor, "field 'iv_cursor'");
    target.iv_cursor = finder.castView(view, R.id.iv_cursor, "field 'iv_cursor'");
    // The cart icon is found under the id good_concern and stored as mCart.
    view = finder.findRequiredView(source, R.id.good_concern, "field 'mCart'");
    target.mCart = finder.castView(view, R.id.good_concern, "field 'mCart'");
  }

  /**
   * Clears the same seven fields inject filled, after the base class clears its own.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tv_goods_all = null;
    target.tv_goods_xiaoliang = null;
    target.tv_goods_zuixin = null;
    target.tv_goods_jiage = null;
    target.viewpager = null;
    target.iv_cursor = null;
    target.mCart = null;
  }
}
