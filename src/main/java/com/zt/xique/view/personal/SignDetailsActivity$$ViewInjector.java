/*
 * Binds SignDetailsActivity's list and sign-day label to views from its layout after the base
 * injector has bound its own fields, and reset nulls both after the base reset. The list field is
 * named xlistview but bound to xlistview_sign_details, so the error text for a missing view quotes
 * the field name.
 */
package com.zt.xique.view.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;
import com.zt.xique.view.widget.xListview.XListView;

public class SignDetailsActivity$$ViewInjector<T extends SignDetailsActivity> extends BaseLoadingActivity$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.xlistview_sign_details, "field 'xlistview'");
        target.xlistview = finder.castView(view, R.id.xlistview_sign_details, "field 'xlistview'");
        view = finder.findRequiredView(source, R.id.tv_sign_days, "field 'tv_sign_days'");
        target.tv_sign_days = finder.castView(view, R.id.tv_sign_days, "field 'tv_sign_days'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.xlistview = null;
        target.tv_sign_days = null;
    }
}
