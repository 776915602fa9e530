/*
 * Binds the views of MerchantHomeTwoFragment from its layout and clears them again. inject lets
 * the base class bind its views first, then looks up each required id in source and casts it to
 * the type of the target field; reset nulls the same seven fields after the base reset. The quoted
 * text passed with each lookup names the field in the error thrown when the id is missing.
 */
package com.zt.xique.view.classify;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseFragment.BaseFragment$$ViewInjector;

public class MerchantHomeTwoFragment$$ViewInjector<T extends com.zt.xique.view.classify.MerchantHomeTwoFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_merchant_all, "field 'tv_merchant_all'");
    target.tv_merchant_all = finder.castView(view, R.id.tv_merchant_all, "field 'tv_merchant_all'");
    view = finder.findRequiredView(source, R.id.tv_merchant_xiaoliang, "field 'tv_merchant_xiaoliang'");
    target.tv_merchant_xiaoliang = finder.castView(view, R.id.tv_merchant_xiaoliang, "field 'tv_merchant_xiaoliang'");
    view = finder.findRequiredView(source, R.id.tv_merchant_zuixin, "field 'tv_merchant_zuixin'");
    target.tv_merchant_zuixin = finder.castView(view, R.id.tv_merchant_zuixin, "field 'tv_merchant_zuixin'");
    view = finder.findRequiredView(source, R.id.tv_merchant_jiage, "field 'tv_merchant_jiage'");
    target.tv_merchant_jiage = finder.castView(view, R.id.tv_merchant_jiage, "field 'tv_merchant_jiage'");
    view = finder.findRequiredView(source, R.id.viewPager_merchant_homepage_two, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewPager_merchant_homepage_two, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.iv_cursor_merchant_homepage_two, "field 'iv_cursor'");
    target.iv_cursor = finder.castView(view, R.id.iv_cursor_merchant_homepage_two, "field 'iv_cursor'");
    // TopView is a plain View field, so the found view is assigned without a cast and any view
    // type under Top_view fits.
    view = finder.findRequiredView(source, R.id.Top_view, "field 'TopView'");
    target.TopView = view;
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Nulling the fields drops the fragment's references to the old views, so none are used after
    // reset.
    target.tv_merchant_all = null;
    target.tv_merchant_xiaoliang = null;
    target.tv_merchant_zuixin = null;
    target.tv_merchant_jiage = null;
    target.viewpager = null;
    target.iv_cursor = null;
    target.TopView = null;
  }
}
