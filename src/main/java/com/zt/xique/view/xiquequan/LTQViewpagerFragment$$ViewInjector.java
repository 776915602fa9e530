/*
 * Binds the list of an LTQViewpagerFragment: after the base injector runs, the view with id
 * forumlistview is looked up as required, cast to the field's type and stored in mostnewlist;
 * reset clears it.
 */
package com.zt.xique.view.xiquequan;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseFragment.BaseFragment$$ViewInjector;

public class LTQViewpagerFragment$$ViewInjector<T extends LTQViewpagerFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.forumlistview, "field 'mostnewlist'");
    target.mostnewlist = finder.castView(view, R.id.forumlistview, "field 'mostnewlist'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mostnewlist = null;
  }
}
