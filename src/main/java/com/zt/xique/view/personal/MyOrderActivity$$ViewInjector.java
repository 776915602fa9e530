/*
 * Binds the order screen's views into a MyOrderActivity. inject looks up each required view by id
 * in the source and stores it, cast to the field's type, in the matching field. reset clears those
 * same fields. Both methods first defer to the base loading activity's binder.
 */
package com.zt.xique.view.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class MyOrderActivity$$ViewInjector<T extends MyOrderActivity> extends BaseLoadingActivity$$ViewInjector<T>{

    /**
     * The superclass binding runs first so the base activity's views are in place. Each
     * findRequiredView fails, carrying the quoted field description in its message, when the id is
     * absent from the source's view tree, so all seven ids must exist there.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, final Object source) {
        super.inject(finder, target, source);

        View view = finder.findRequiredView(source, R.id.tv_my_order_all,
                "field 'tv_my_order_all'");
        target.tv_my_order_all = finder
                .castView(view, R.id.tv_my_order_all, "field 'tv_my_order_all'");
        view = finder.findRequiredView(source, R.id.tv_my_order_no_payment,
                "field 'tv_my_order_no_payment'");
        target.tv_my_order_no_payment = finder
                .castView(view, R.id.tv_my_order_no_payment, "field 'tv_my_order_no_payment'");
        view = finder.findRequiredView(source, R.id.tv_my_order_daifahuo,
                "field 'tv_my_order_daifahuo'");
        target.tv_my_order_daifahuo = finder
                .castView(view, R.id.tv_my_order_daifahuo, "field 'tv_my_order_daifahuo'");
        view = finder.findRequiredView(source, R.id.tv_my_order_daishouhuo,
                "field 'tv_my_order_daishouhuo'");
        target.tv_my_order_daishouhuo = finder
                .castView(view, R.id.tv_my_order_daishouhuo, "field 'tv_my_order_daishouhuo'");
        view = finder.findRequiredView(source, R.id.tv_my_order_yiwancheng,
                "field 'tv_my_order_yiwancheng'");
        target.tv_my_order_yiwancheng = finder
                .castView(view, R.id.tv_my_order_yiwancheng, "field 'tv_my_order_yiwancheng'");




        // The pager and cursor ids differ from their field names; the description string names the
        // field, not the id.
        view = finder.findRequiredView(source, R.id.viewPager_my_order,
                "field 'viewpager'");
        target.viewpager = finder
                .castView(view, R.id.viewPager_my_order, "field 'viewpager'");

        view = finder.findRequiredView(source, R.id.iv_cursor_my_order,
                "field 'iv_cursor'");
        target.iv_cursor = finder
                .castView(view, R.id.iv_cursor_my_order, "field 'iv_cursor'");
    }

    /**
     * Drops all seven references set by inject after the base reset, so the activity no longer
     * holds these views; any later use of these fields throws NullPointerException.
     */
    @Override
    public void reset(T target) {
        super.reset(target);

        target.tv_my_order_all = null;
        target.tv_my_order_no_payment = null;
        target.tv_my_order_daifahuo=null;
        target.tv_my_order_daishouhuo=null;
        target.tv_my_order_yiwancheng=null;
        target.viewpager=null;
        target.iv_cursor=null;

    }
}
