/*
 * Binds the wallet screen's two views for ButterKnife. inject lets the base loading-activity
 * injector run first, then looks up the required XListView and the total-money TextView by id and
 * casts each into its field. reset undoes the same two bindings after the base reset, leaving both
 * fields null.
 */
package com.zt.xique.view.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;
import com.zt.xique.view.widget.xListview.XListView;

public class MyWalletActivity$$ViewInjector<T extends MyWalletActivity>  extends BaseLoadingActivity$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.xlv_My_wallet, "field 'xlistview'");
        target.xlistview = finder.castView(view, R.id.xlv_My_wallet, "field 'xlistview'");
        view = finder.findRequiredView(source, R.id.tv_my_wallet_money, "field 'mTotal'");
        target.mTotal = finder.castView(view, R.id.tv_my_wallet_money, "field 'mTotal'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.xlistview = null;
        target.mTotal = null;
    }
}
