/*
 * Binds the pager, the two tab labels and the cursor image of ActivityCenterActivity by id, after
 * the base injector has bound the inherited fields. reset clears these four fields after the base
 * reset.
 */
package com.zt.xique.view.xiquequan;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class ActivityCenterActivity$$ViewInjector<T extends ActivityCenterActivity> extends BaseLoadingActivity$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      // The base injector runs first, so the inherited fields are bound before this class's own. A
      // missing required view throws with the quoted field name.
      super.inject(finder, target, source);
      View view;
      view = finder.findRequiredView(source, R.id.viewPager_activity_center, "field 'viewPager'");
      target.viewPager = finder.castView(view, R.id.viewPager_activity_center, "field 'viewPager'");
      view = finder.findRequiredView(source, R.id.tv_activity_center_all, "field 'tv_activity_center_all'");
      target.tv_activity_center_all = finder.castView(view, R.id.tv_activity_center_all, "field 'tv_activity_center_all'");
      view = finder.findRequiredView(source, R.id.tv_activity_center_already_registered, "field 'tv_activity_center_already_registered'");
      target.tv_activity_center_already_registered = finder.castView(view, R.id.tv_activity_center_already_registered, "field 'tv_activity_center_already_registered'");
      view = finder.findRequiredView(source, R.id.iv_cursor_activity_center, "field 'iv_cursor_activity_center'");
      target.iv_cursor_activity_center = finder.castView(view, R.id.iv_cursor_activity_center, "field 'iv_cursor_activity_center'");
    }

    @Override public void reset(T target) {
      // Clearing mirrors inject in the same order, and after reset the activity must not touch
      // these views.
      super.reset(target);

      target.viewPager = null;
      target.tv_activity_center_all = null;
      target.tv_activity_center_already_registered = null;
      target.iv_cursor_activity_center = null;
    }
  }
