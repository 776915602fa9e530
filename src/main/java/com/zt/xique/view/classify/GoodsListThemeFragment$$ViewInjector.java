/*
 * Binds the fragment's xlistview field to the view with id xlistview_goods_list_theme after the
 * base class binds its own views, and on reset clears that field after the base reset.
 * findRequiredView does not hand back null for a missing id.
 */
package com.zt.xique.view.classify;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseFragment.BaseFragment$$ViewInjector;

public class GoodsListThemeFragment$$ViewInjector<T extends GoodsListThemeFragment> extends BaseFragment$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.xlistview_goods_list_theme, "field 'xlistview'");
        target.xlistview = finder.castView(view, R.id.xlistview_goods_list_theme, "field 'xlistview'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.xlistview = null;
    }
}
