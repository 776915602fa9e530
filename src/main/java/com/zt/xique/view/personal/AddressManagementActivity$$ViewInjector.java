/*
 * Binds the AddressManagementActivity views by resource id after the base class binds its own, and
 * clears them again on reset. Each lookup is required, so if an id is missing from the inflated
 * layout the finder fails instead of leaving the field null.
 */
package com.zt.xique.view.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class AddressManagementActivity$$ViewInjector<T extends AddressManagementActivity> extends BaseLoadingActivity$$ViewInjector<T> {
    @Override
    public void inject(butterknife.ButterKnife.Finder finder, T target, Object source) {
        // Runs first so the fields declared on BaseLoadingActivity are bound before this class's
        // own.
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.address_management_xlistview, "field 'xlistview'");
        target.xlistview = finder.castView(view, R.id.address_management_xlistview, "field 'xlistview'");
        view = finder.findRequiredView(source, R.id.write, "field 'write'");
        target.write = finder.castView(view, R.id.write, "field 'write'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.xlistview = null;
        target.write = null;
    }
}
