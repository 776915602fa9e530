/*
 * Binds the logistics list view by id after the base class bindings and clears it on reset. The
 * lookup is required, so a missing id fails at injection.
 */
package com.zt.xique.view.personal;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class LogisticDetailsActivity$$ViewInjector<T extends LogisticDetailsActivity> extends BaseLoadingActivity$$ViewInjector<T> {
    @Override
    public void inject(butterknife.ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.logistic_listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.logistic_listview, "field 'mListView'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.mListView = null;
    }
}
