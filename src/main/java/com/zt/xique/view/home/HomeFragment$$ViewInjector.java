/*
 * Binds the home fragment's four view fields from its layout after the parent injector binds its
 * own, and nulls them on reset. Each lookup uses findRequiredView, so a layout lacking one of
 * these ids fails at injection and names the quoted field.
 */
package com.zt.xique.view.home;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;

public class HomeFragment$$ViewInjector<T extends com.zt.xique.view.home.HomeFragment> extends com.zt.xique.view.BaseFragment.BaseFragment$$ViewInjector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings run first, so inherited fields are set before these.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.home_xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.home_xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.home_search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.home_search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.iv_home_message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.iv_home_message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.home_message_textview, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.home_message_textview, "field 'mImageView'");
  }

  @Override
  public void reset(T target) {
    // Clears the parent's fields as well, so no view stays referenced after reset.
    super.reset(target);

    target.xlistview = null;
    target.mSearch = null;
    target.mMessage = null;
    target.mImageView = null;
  }
}
