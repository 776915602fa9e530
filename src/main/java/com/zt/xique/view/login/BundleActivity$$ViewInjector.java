/*
 * Binds the account-link screen's widgets to the fields of BundleActivity, after the base class
 * binds its own. reset clears the base bindings first and then sets each of these fields to null.
 */
package com.zt.xique.view.login;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class BundleActivity$$ViewInjector<T extends BundleActivity> extends BaseLoadingActivity$$ViewInjector<T> {
  /**
   * Each id is required in the layout. A missing one makes ButterKnife throw, naming the field
   * from the quoted description.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.login_title, "field 'mLoginTitle'");
    target.mLoginTitle = finder.castView(view, R.id.login_title, "field 'mLoginTitle'");
    view = finder.findRequiredView(source, R.id.bundle_icon, "field 'mUserIcon'");
    // The view with id bundle_icon must be a SimpleImageView, because castView checks it against
    // the field's type.
    target.mUserIcon = finder.castView(view, R.id.bundle_icon, "field 'mUserIcon'");
    view = finder.findRequiredView(source, R.id.bundle_user_type, "field 'mUserType'");
    target.mUserType = finder.castView(view, R.id.bundle_user_type, "field 'mUserType'");
    view = finder.findRequiredView(source, R.id.bundle_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.bundle_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.bundle_register, "field 'mBundleRegister'");
    target.mBundleRegister = finder.castView(view, R.id.bundle_register, "field 'mBundleRegister'");
    view = finder.findRequiredView(source, R.id.bundle_login, "field 'mBundleLogin'");
    target.mBundleLogin = finder.castView(view, R.id.bundle_login, "field 'mBundleLogin'");
  }

  /**
   * After this runs, the activity's view fields are null, so code that runs later must not use
   * them.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mBack = null;
    target.mLoginTitle = null;
    target.mUserIcon = null;
    target.mUserType = null;
    target.mUserName = null;
    target.mBundleRegister = null;
    target.mBundleLogin = null;
  }
}
