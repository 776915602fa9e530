/*
 * Binds the title bar views of a BarLoadingActivity by id through ButterKnife's Injector: inject
 * looks up each of five ids in the source and casts the view into the matching field, and reset
 * nulls the same five fields.
 */
package com.zt.xique.view.BaseActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;

public class BarLoadingActivity$$ViewInjector<T extends BarLoadingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is optional, so an id missing from the layout leaves its field null instead of
    // failing, which is why the activity checks every field before use.
    view = finder.findOptionalView(source, R.id.page_title_view, null);
    target.mPageTitleView = finder.castView(view, R.id.page_title_view, "field 'mPageTitleView'");
    view = finder.findOptionalView(source, R.id.back, null);
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view = finder.findOptionalView(source, R.id.good_more, null);
    target.mMore = finder.castView(view, R.id.good_more, "field 'mMore'");
    view = finder.findOptionalView(source, R.id.good_concern, null);
    target.mConcern = finder.castView(view, R.id.good_concern, "field 'mConcern'");
    view = finder.findOptionalView(source, R.id.write, null);
    target.mWrite = finder.castView(view, R.id.write, "field 'mWrite'");
  }

  @Override public void reset(T target) {
    target.mPageTitleView = null;
    target.mBack = null;
    target.mMore = null;
    target.mConcern = null;
    target.mWrite = null;
  }
}
