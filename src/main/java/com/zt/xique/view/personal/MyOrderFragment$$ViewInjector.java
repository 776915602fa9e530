/*
 * Binds the fragment's XListView field for ButterKnife. inject first lets the base fragment
 * injector bind its own views, then looks up the required list view by id and casts it into the
 * field. reset clears that field again after the base reset.
 */
package com.zt.xique.view.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseFragment.BaseFragment$$ViewInjector;
import com.zt.xique.view.widget.xListview.XListView;

public class MyOrderFragment$$ViewInjector<T extends MyOrderFragment>  extends BaseFragment$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.xlistview_my_order, "field 'xlistview'");
        target.xlistview = finder.castView(view, R.id.xlistview_my_order, "field 'xlistview'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.xlistview = null;
    }
}
