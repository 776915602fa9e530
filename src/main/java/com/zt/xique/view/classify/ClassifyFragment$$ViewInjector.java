/*
 * Binds ClassifyFragment's views for ButterKnife. inject lets the base injector bind its views,
 * then finds each required id in the source and casts it into the fragment's matching field. reset
 * clears the same four fields after the base reset. findRequiredView fails on an id missing from
 * the inflated layout.
 */
package com.zt.xique.view.classify;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseFragment.BaseFragment$$ViewInjector;

public class ClassifyFragment$$ViewInjector<T extends ClassifyFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The base fragment's fields are bound first, and this class's four fields are added
    // afterwards.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.et_search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.classify_message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.classify_message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.home_message_textview, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.home_message_textview, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Nulls the fields that inject filled, so the fragment drops its references to the views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mSearch = null;
    target.mMessage = null;
    target.mImageView = null;
    target.listview = null;
  }
}
