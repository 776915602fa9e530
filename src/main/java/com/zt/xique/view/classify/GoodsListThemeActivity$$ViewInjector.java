/*
 * Binds the four tab text views, the ViewPager and the cursor image into GoodsListThemeActivity
 * after the base activity's bindings, and nulls all six on reset. Field names differ from the view
 * ids, so each description string names the field it fills. findRequiredView fails when the layout
 * lacks one of the ids.
 */
package com.zt.xique.view.classify;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class GoodsListThemeActivity$$ViewInjector<T extends com.zt.xique.view.classify.GoodsListThemeActivity> extends BaseLoadingActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Each id is looked up in source, then cast to the field's declared type by castView.
    view = finder.findRequiredView(source, R.id.tv_goods_list_theme_all, "field 'tv_goods_all'");
    target.tv_goods_all = finder.castView(view, R.id.tv_goods_list_theme_all, "field 'tv_goods_all'");
    view = finder.findRequiredView(source, R.id.tv_goods_list_theme_xiaoliang, "field 'tv_goods_xiaoliang'");
    target.tv_goods_xiaoliang = finder.castView(view, R.id.tv_goods_list_theme_xiaoliang, "field 'tv_goods_xiaoliang'");
    view = finder.findRequiredView(source, R.id.tv_goods_list_theme_zuixin, "field 'tv_goods_zuixin'");
    target.tv_goods_zuixin = finder.castView(view, R.id.tv_goods_list_theme_zuixin, "field 'tv_goods_zuixin'");
    view = finder.findRequiredView(source, R.id.tv_goods_list_theme_jiage, "field 'tv_goods_jiage'");
    target.tv_goods_jiage = finder.castView(view, R.id.tv_goods_list_theme_jiage, "field 'tv_goods_jiage'");
    view = finder.findRequiredView(source, R.id.viewPager_goods_list_theme, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewPager_goods_list_theme, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.iv_cursor_goods_list_theme, "field 'iv_cursor'");
    target.iv_cursor = finder.castView(view, R.id.iv_cursor_goods_list_theme, "field 'iv_cursor'");
  }

  @Override public void reset(T target) {
    // Base fields are cleared first, then the six fields bound here.
    super.reset(target);

    target.tv_goods_all = null;
    target.tv_goods_xiaoliang = null;
    target.tv_goods_zuixin = null;
    target.tv_goods_jiage = null;
    target.viewpager = null;
    target.iv_cursor = null;
  }
}
