/*
 * Binds MainActivity's five tab layouts. inject runs the superclass binding first, then finds each
 * view by id and stores it in the matching field; reset calls the superclass reset and sets the
 * same five fields back to null. ButterKnife finds this class by the name
 * MainActivity$$ViewInjector, so the name must keep that form.
 */
package com.zt.xique.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseStateLoadingActivity$$ViewInjector;

public class MainActivity$$ViewInjector<T extends MainActivity> extends BaseStateLoadingActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with this field description if the id is absent from source, and
    // castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.home_home_title, "field 'mHome'");
    target.mHome = finder.castView(view, R.id.home_home_title, "field 'mHome'");
    view = finder.findRequiredView(source, R.id.home_classify_title, "field 'mClassify'");
    target.mClassify = finder.castView(view, R.id.home_classify_title, "field 'mClassify'");
    view = finder.findRequiredView(source, R.id.home_xiquequan_title, "field 'mXiquequan'");
    target.mXiquequan = finder.castView(view, R.id.home_xiquequan_title, "field 'mXiquequan'");
    view = finder.findRequiredView(source, R.id.home_cart_title, "field 'mcart'");
    target.mcart = finder.castView(view, R.id.home_cart_title, "field 'mcart'");
    view = finder.findRequiredView(source, R.id.home_personal_title, "field 'mPersonal'");
    target.mPersonal = finder.castView(view, R.id.home_personal_title, "field 'mPersonal'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mHome = null;
    target.mClassify = null;
    target.mXiquequan = null;
    target.mcart = null;
    target.mPersonal = null;
  }
}
