/*
 * Binds the five views of AddAddressActivity's layout to its fields and unbinds them again. inject
 * first lets the parent injector bind the inherited fields, then looks up each id in source and
 * casts the view to the field's type. reset calls the parent, then nulls the same five fields.
 */
package com.zt.xique.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class AddAddressActivity$$ViewInjector<T extends AddAddressActivity> extends BaseLoadingActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from source, with this field description in
    // the message, so a layout without one of these ids fails here.
    view = finder.findRequiredView(source, R.id.et_consignee, "field 'et_consignee'");
    target.et_consignee = finder.castView(view, R.id.et_consignee, "field 'et_consignee'");
    view = finder.findRequiredView(source, R.id.et_add_address_tel, "field 'et_add_address_tel'");
    target.et_add_address_tel = finder.castView(view, R.id.et_add_address_tel, "field 'et_add_address_tel'");
    view = finder.findRequiredView(source, R.id.tv_add_address_choose, "field 'tv_add_address_choose'");
    target.tv_add_address_choose = finder.castView(view, R.id.tv_add_address_choose, "field 'tv_add_address_choose'");
    view = finder.findRequiredView(source, R.id.et_add_address_detailed_address, "field 'et_add_address_detailed_address'");
    target.et_add_address_detailed_address = finder.castView(view, R.id.et_add_address_detailed_address, "field 'et_add_address_detailed_address'");
    view = finder.findRequiredView(source, R.id.write, "field 'write'");
    target.write = finder.castView(view, R.id.write, "field 'write'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // After reset, the target holds no references to these views.
    target.et_consignee = null;
    target.et_add_address_tel = null;
    target.tv_add_address_choose = null;
    target.et_add_address_detailed_address = null;
    target.write = null;
  }
}
