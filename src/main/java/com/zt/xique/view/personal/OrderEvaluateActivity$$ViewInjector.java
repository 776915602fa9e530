/*
 * Binds the evaluation screen's views for ButterKnife. After the base loading-activity injector
 * runs, inject finds the required ListView and the submit TextView by id and casts them into their
 * fields, and reset sets both to null after the base reset.
 */
package com.zt.xique.view.personal;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class OrderEvaluateActivity$$ViewInjector<T extends OrderEvaluateActivity>  extends BaseLoadingActivity$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.evaluate_listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.evaluate_listView, "field 'mListView'");
        view=finder.findRequiredView(source,R.id.write, "field 'mCommit'");
        target.mCommit=finder.castView(view,R.id.write,"field 'mCommit'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.mListView = null;
        target.mCommit = null;
    }
}
