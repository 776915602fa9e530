/*
 * Extends the bar injector. super.inject binds the five title bar fields first, then the optional
 * custom loading view is cast into mLoadingView; reset clears the parent fields before
 * mLoadingView.
 */
package com.zt.xique.view.BaseActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.widget.CustomLoadingView;

public class BaseLoadingActivity$$ViewInjector<T extends BaseLoadingActivity> extends BarLoadingActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findOptionalView(source, R.id.custom_loading_view, null);
    target.mLoadingView = finder.castView(view, R.id.custom_loading_view, "field 'mLoadingView'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.mLoadingView = null;
  }
}
