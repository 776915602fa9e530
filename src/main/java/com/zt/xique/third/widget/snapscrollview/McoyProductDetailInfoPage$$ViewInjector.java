/*
 * Binds the ten view fields of McoyProductDetailInfoPage from a source view by resource id,
 * casting each one to its field's type, and reset nulls them all. Most fields share their id's
 * name, but mType, mSales and mViews bind to the tv_goods_type, tv_goods_sales and tv_goods_views
 * ids. findRequiredView fails on an absent id, and the quoted field name goes into its message.
 */
package com.zt.xique.third.widget.snapscrollview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.widget.ab.view.AbSlidingPlayView;

public class McoyProductDetailInfoPage$$ViewInjector<T extends McoyProductDetailInfoPage> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast needs the view with this id to be an AbSlidingPlayView, or the bind fails.
    view = finder.findRequiredView(source, R.id.abSlidingPlayView, "field 'abSlidingPlayView'");
    target.abSlidingPlayView = finder.castView(view, R.id.abSlidingPlayView, "field 'abSlidingPlayView'");
    view = finder.findRequiredView(source, R.id.rl_pinglun, "field 'rl_pinglun'");
    target.rl_pinglun = finder.castView(view, R.id.rl_pinglun, "field 'rl_pinglun'");
    view = finder.findRequiredView(source, R.id.tv_count_two, "field 'tv_count_two'");
    target.tv_count_two = finder.castView(view, R.id.tv_count_two, "field 'tv_count_two'");
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tv_goods_title'");
    target.tv_goods_title = finder.castView(view, R.id.tv_goods_title, "field 'tv_goods_title'");
    view = finder.findRequiredView(source, R.id.tv_goods_details, "field 'tv_goods_details'");
    target.tv_goods_details = finder.castView(view, R.id.tv_goods_details, "field 'tv_goods_details'");
    view = finder.findRequiredView(source, R.id.tv_count_one, "field 'tv_count_one'");
    target.tv_count_one = finder.castView(view, R.id.tv_count_one, "field 'tv_count_one'");
    view = finder.findRequiredView(source, R.id.rl_shop_coupon, "field 'rl_shop_coupon'");
    target.rl_shop_coupon = finder.castView(view, R.id.rl_shop_coupon, "field 'rl_shop_coupon'");
    // Here the field name differs from the id, so a failure message names mType, not
    // tv_goods_type; the same holds for mSales and mViews below.
    view = finder.findRequiredView(source, R.id.tv_goods_type, "field 'mType'");
    target.mType = finder.castView(view, R.id.tv_goods_type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.tv_goods_sales, "field 'mSales'");
    target.mSales = finder.castView(view, R.id.tv_goods_sales, "field 'mSales'");
    view = finder.findRequiredView(source, R.id.tv_goods_views, "field 'mViews'");
    target.mViews = finder.castView(view, R.id.tv_goods_views, "field 'mViews'");
  }

  /**
   * Clears exactly the fields that inject set, so the page holds no views after unbinding.
   */
  @Override public void reset(T target) {
    target.abSlidingPlayView = null;
    target.rl_pinglun = null;
    target.tv_count_two = null;
    target.tv_goods_title = null;
    target.tv_goods_details = null;
    target.tv_count_one = null;
    target.rl_shop_coupon = null;
    target.mType = null;
    target.mSales = null;
    target.mViews = null;
  }
}
