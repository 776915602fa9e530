/*
 * Binds the bar fields through the parent injector, then stores the optional loading container as
 * a plain View without a cast; reset clears the parent fields and mLoadingView.
 */
package com.zt.xique.view.BaseFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;

public class BaseFragment$$ViewInjector<T extends BaseFragment> extends BarLoadingFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findOptionalView(source, R.id.loading_view_container, null);
    target.mLoadingView = view;
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.mLoadingView = null;
  }
}
