/*
 * Binds the forum screen's views for ButterKnife. After the base bindings it looks up the two tab
 * labels under luntanquan and myluntan and the write control under write, casting each to its
 * field type. reset nulls all three after the base reset.
 */
package com.zt.xique.view.xiquequan;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class XiqueForumActivity$$ViewInjector<T extends XiqueForumActivity> extends BaseLoadingActivity$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.luntanquan, "field 'mLunTanQuan'");
        target.mLunTanQuan = finder.castView(view, R.id.luntanquan, "field 'mLunTanQuan'");
        view = finder.findRequiredView(source, R.id.myluntan, "field 'mLunTan'");
        target.mLunTan = finder.castView(view, R.id.myluntan, "field 'mLunTan'");
        // findRequiredView fails when the inflated layout has no view with the write id.
        view = finder.findRequiredView(source, R.id.write, "field 'writenote'");
        target.writenote = finder.castView(view, R.id.write, "field 'writenote'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.mLunTanQuan = null;
        target.mLunTan = null;
        target.writenote = null;
    }
}
