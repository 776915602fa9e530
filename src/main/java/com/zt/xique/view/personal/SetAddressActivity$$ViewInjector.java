/*
 * Binds SetAddressActivity's three view fields by resource id after the base loading activity's
 * own injection, and nulls them on reset after the base reset. Each lookup is required, so a
 * layout lacking one of these ids throws, with the field name in the message.
 */
package com.zt.xique.view.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;

public class SetAddressActivity$$ViewInjector<T extends com.zt.xique.view.personal.SetAddressActivity> extends com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_set_address_location, "field 'tv_set_address_location'");
    target.tv_set_address_location = finder.castView(view, R.id.tv_set_address_location, "field 'tv_set_address_location'");
    view = finder.findRequiredView(source, R.id.et_get_address, "field 'et_get_address'");
    target.et_get_address = finder.castView(view, R.id.et_get_address, "field 'et_get_address'");
    // Here id back is bound to the field mBack.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
  }

  /**
   * Clears exactly the fields that inject set.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tv_set_address_location = null;
    target.et_get_address = null;
    target.mBack = null;
  }
}
