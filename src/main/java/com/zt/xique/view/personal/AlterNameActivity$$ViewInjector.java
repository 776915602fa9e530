/*
 * Binds the AlterNameActivity views after the base class bindings and nulls them on reset. The
 * title's write view becomes mCommit and the edit box becomes name. Both lookups are required, so
 * a layout without either id fails at injection.
 */
package com.zt.xique.view.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class AlterNameActivity$$ViewInjector<T extends AlterNameActivity> extends BaseLoadingActivity$$ViewInjector<T> {
    @Override
    public void inject(butterknife.ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.write, "field 'mCommit'");
        target.mCommit = finder.castView(view, R.id.write, "field 'mCommit'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.mCommit = null;
        target.name = null;
    }
}
