/*
 * Binds the fragment's XListView by id after the base fragment injector binds the inherited
 * fields, and nulls it again after the base reset.
 */
package com.zt.xique.view.xiquequan;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseFragment.BaseFragment$$ViewInjector;

public class ActivityCenterFragment$$ViewInjector<T extends ActivityCenterFragment> extends BaseFragment$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      super.inject(finder, target, source);
      View view;
      view = finder.findRequiredView(source, R.id.xlv_activity_center, "field 'xlistview'");
      target.xlistview = finder.castView(view, R.id.xlv_activity_center, "field 'xlistview'");
    }

    @Override public void reset(T target) {
      super.reset(target);

      target.xlistview = null;
    }
  }
