/*
 * Binds the views of a ForumFragment from an inflated layout and releases them again. inject first
 * lets the base injector bind its own fields. It then looks up the pager, the three tab labels and
 * the cursor by id. findRequiredView fails with the quoted field name if an id is absent, and
 * castView fails the same way on a type mismatch. reset clears the same five fields after the base
 * reset.
 */
package com.zt.xique.view.xiquequan;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseFragment.BaseFragment$$ViewInjector;

public class ForumFragment$$ViewInjector<T extends ForumFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ltqviewpager, "field 'mluntanquanVp'");
    target.mluntanquanVp = finder.castView(view, R.id.ltqviewpager, "field 'mluntanquanVp'");
    view = finder.findRequiredView(source, R.id.mostnew, "field 'mostnew'");
    target.mostnew = finder.castView(view, R.id.mostnew, "field 'mostnew'");
    view = finder.findRequiredView(source, R.id.mostpopular, "field 'mostpopular'");
    target.mostpopular = finder.castView(view, R.id.mostpopular, "field 'mostpopular'");
    view = finder.findRequiredView(source, R.id.recommend, "field 'recommend'");
    target.recommend = finder.castView(view, R.id.recommend, "field 'recommend'");
    view = finder.findRequiredView(source, R.id.cursor, "field 'mcursor'");
    target.mcursor = view;
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mluntanquanVp = null;
    target.mostnew = null;
    target.mostpopular = null;
    target.recommend = null;
    target.mcursor = null;
  }
}
