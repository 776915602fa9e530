/*
 * Binds the views of the PreferredPackageActivity layout to that activity's fields for
 * ButterKnife, and clears them again. inject first lets the parent injector bind the
 * BaseLoadingActivity views. It then looks up each id in source with findRequiredView and casts
 * the view to the declared type of its field. reset runs the parent's reset and then sets the same
 * six fields to null, so the activity keeps no view references after it.
 */
package com.zt.xique.view.xiquequan;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class PreferredPackageActivity$$ViewInjector<T extends PreferredPackageActivity> extends BaseLoadingActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails at once when the id is absent, naming the quoted field in its
    // message, so a layout missing any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.tv_preferred_package_all, "field 'tv_preferred_package_all'");
    target.tv_preferred_package_all = finder.castView(view, R.id.tv_preferred_package_all, "field 'tv_preferred_package_all'");
    view = finder.findRequiredView(source, R.id.tv_preferred_package_xiaoliang, "field 'tv_preferred_package_xiaoliang'");
    target.tv_preferred_package_xiaoliang = finder.castView(view, R.id.tv_preferred_package_xiaoliang, "field 'tv_preferred_package_xiaoliang'");
    view = finder.findRequiredView(source, R.id.tv_preferred_package_zuixin, "field 'tv_preferred_package_zuixin'");
    target.tv_preferred_package_zuixin = finder.castView(view, R.id.tv_preferred_package_zuixin, "field 'tv_preferred_package_zuixin'");
    view = finder.findRequiredView(source, R.id.tv_preferred_package_jiage, "field 'tv_preferred_package_jiage'");
    // The price tab is a RelativeLayout, not a TextView, as its field declares.
    target.tv_preferred_package_jiage = finder.castView(view, R.id.tv_preferred_package_jiage, "field 'tv_preferred_package_jiage'");
    // The field name differs from the id here, so a rename of either one must keep this pair in
    // step.
    view = finder.findRequiredView(source, R.id.viewPager_preferred_package, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewPager_preferred_package, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.iv_cursor_preferred_package, "field 'iv_cursor'");
    target.iv_cursor = finder.castView(view, R.id.iv_cursor_preferred_package, "field 'iv_cursor'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tv_preferred_package_all = null;
    target.tv_preferred_package_xiaoliang = null;
    target.tv_preferred_package_zuixin = null;
    target.tv_preferred_package_jiage = null;
    target.viewpager = null;
    target.iv_cursor = null;
  }
}
