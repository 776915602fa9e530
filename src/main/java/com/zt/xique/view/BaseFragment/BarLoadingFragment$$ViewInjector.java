/*
 * Binds the fragment title bar by id: the title text view and the back layout. Both lookups are
 * optional, so either field can stay null, and reset clears both.
 */
package com.zt.xique.view.BaseFragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;

public class BarLoadingFragment$$ViewInjector<T extends BarLoadingFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Lookups run against the source object, which BaseFragment supplies as its mContent view.
    view = finder.findOptionalView(source, R.id.page_title_view, null);
    target.mPageTitleView = finder.castView(view, R.id.page_title_view, "field 'mPageTitleView'");
    view = finder.findOptionalView(source, R.id.back, null);
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
  }

  @Override public void reset(T target) {
    target.mPageTitleView = null;
    target.mBack = null;
  }
}
