/*
 * Binds GoodsDetails_TuwenFragment's scroll view and web view from the inflated layout after the
 * base fragment's bindings, and clears both references in reset. Each lookup is required, so a
 * layout without either id fails during inject instead of leaving a null field.
 */
package com.zt.xique.view.classify;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseFragment.BaseFragment$$ViewInjector;

public class GoodsDetails_TuwenFragment$$ViewInjector<T extends GoodsDetails_TuwenFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.goods_details_scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.goods_details_scrollview, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.details_webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.details_webView, "field 'mWebView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mScrollView = null;
    target.mWebView = null;
  }
}
