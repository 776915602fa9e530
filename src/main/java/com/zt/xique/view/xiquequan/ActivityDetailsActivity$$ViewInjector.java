/*
 * Binds eight views of the activity details screen, seven TextViews and the SimpleImageView mIcon,
 * onto the activity's fields after the base loading activity binds its own. reset sets the same
 * eight fields back to null.
 */
package com.zt.xique.view.xiquequan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;
import com.zt.xique.view.widget.SimpleImageView;

public class ActivityDetailsActivity$$ViewInjector<T extends ActivityDetailsActivity> extends BaseLoadingActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    // The single view variable is reused for every lookup. Each findRequiredView fails, naming the
    // quoted field, if its id is missing from the layout. castView returns the view as the field's
    // declared type.
    View view;
    view = finder.findRequiredView(source, R.id.tv_activity_details_title, "field 'tv_activity_details_title'");
    target.tv_activity_details_title = finder.castView(view, R.id.tv_activity_details_title, "field 'tv_activity_details_title'");
    view = finder.findRequiredView(source, R.id.tv_activity_details_content, "field 'tv_activity_details_content'");
    target.tv_activity_details_content = finder.castView(view, R.id.tv_activity_details_content, "field 'tv_activity_details_content'");
    view = finder.findRequiredView(source, R.id.tv_activity_details_end_time, "field 'tv_activity_details_end_time'");
    target.tv_activity_details_end_time = finder.castView(view, R.id.tv_activity_details_end_time, "field 'tv_activity_details_end_time'");
    view = finder.findRequiredView(source, R.id.tv_activity_details_start_time, "field 'tv_activity_details_start_time'");
    target.tv_activity_details_start_time = finder.castView(view, R.id.tv_activity_details_start_time, "field 'tv_activity_details_start_time'");
    view = finder.findRequiredView(source, R.id.tv_activity_details_start_address, "field 'tv_activity_details_start_address'");
    target.tv_activity_details_start_address = finder.castView(view, R.id.tv_activity_details_start_address, "field 'tv_activity_details_start_address'");
    view = finder.findRequiredView(source, R.id.tv_activity_details_people, "field 'tv_activity_details_people'");
    target.tv_activity_details_people = finder.castView(view, R.id.tv_activity_details_people, "field 'tv_activity_details_people'");
    // This text view acts as the sign-up button; the activity changes its label, background and
    // clickability after each reply.
    view = finder.findRequiredView(source, R.id.tv_activity_details_baoming, "field 'tv_activity_details_baoming'");
    target.tv_activity_details_baoming = finder.castView(view, R.id.tv_activity_details_baoming, "field 'tv_activity_details_baoming'");
    // The id activity_icon is bound to a field named mIcon, so here the id and the field name
    // differ.
    view = finder.findRequiredView(source, R.id.activity_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.activity_icon, "field 'mIcon'");
  }

  /**
   * The base reset runs first, then each of the eight references is set to null.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tv_activity_details_title = null;
    target.tv_activity_details_content = null;
    target.tv_activity_details_end_time = null;
    target.tv_activity_details_start_time = null;
    target.tv_activity_details_start_address = null;
    target.tv_activity_details_people = null;
    target.tv_activity_details_baoming = null;
    target.mIcon = null;
  }
}
