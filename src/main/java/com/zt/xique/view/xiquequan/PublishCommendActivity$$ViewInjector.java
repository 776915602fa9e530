/*
 * Binds the comment box and the submit view of PublishCommendActivity after the parent injector's
 * views, and nulls both in reset after the parent's reset. The field named finish is bound to the
 * id write, so renaming either must keep them paired.
 */
package com.zt.xique.view.xiquequan;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class PublishCommendActivity$$ViewInjector<T extends PublishCommendActivity> extends BaseLoadingActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.write_commend, "field 'write_commend'");
    target.write_commend = finder.castView(view, R.id.write_commend, "field 'write_commend'");
    view = finder.findRequiredView(source, R.id.write, "field 'finish'");
    target.finish = finder.castView(view, R.id.write, "field 'finish'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.write_commend = null;
    target.finish = null;
  }
}
