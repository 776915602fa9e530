/*
 * Binds only the optional custom loading view into mLoadingView, which stays null if the layout
 * lacks that id. No parent injector is called, so no other field is set or reset here.
 */
package com.zt.xique.view.BaseActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.widget.CustomLoadingView;

public class BaseStateLoadingActivity$$ViewInjector<T extends BaseStateLoadingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.custom_loading_view, null);
    target.mLoadingView = finder.castView(view, R.id.custom_loading_view, "field 'mLoadingView'");
  }

  @Override public void reset(T target) {
    target.mLoadingView = null;
  }
}
