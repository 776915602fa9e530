/*
 * Binds the followed-shops XListView by id after the base class bindings and nulls it on reset.
 * The lookup is required, so a missing id fails at injection.
 */
package com.zt.xique.view.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class MyAttentionActivity$$ViewInjector<T extends MyAttentionActivity> extends BaseLoadingActivity$$ViewInjector<T> {
    @Override
    public void inject(butterknife.ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.xlistview_my_attention, "field 'xlistview'");
        target.xlistview = finder.castView(view, R.id.xlistview_my_attention, "field 'xlistview'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.xlistview = null;
    }
}
