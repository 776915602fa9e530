/*
 * Binds ShopDetailsActivity's WebView. inject first lets the base injector bind its own fields,
 * then looks up the required view by id and casts it into mWebView; reset clears the base fields
 * and then that reference.
 */
package com.zt.xique.view.classify;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class ShopDetailsActivity$$ViewInjector<T extends ShopDetailsActivity> extends BaseLoadingActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mWebView = null;
  }
}
