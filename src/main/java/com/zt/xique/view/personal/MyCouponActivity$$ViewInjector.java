/*
 * Binds the coupon screen's XListView field to its layout view after the base class's bindings,
 * and nulls it on reset.
 */
package com.zt.xique.view.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class MyCouponActivity$$ViewInjector<T extends MyCouponActivity> extends BaseLoadingActivity$$ViewInjector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);
        View view;

        // Fails with the field name if the layout has no such id.
        view = finder.findRequiredView(source, R.id.xlistview_my_coupon, "field 'xlistview'");
        target.xlistview = finder.castView(view, R.id.xlistview_my_coupon, "field 'xlistview'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.xlistview = null;
    }
}
