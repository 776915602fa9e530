/*
 * Binds RegisterActivity's nine widget fields to views found by resource id, and clears them on
 * reset. In both methods the base class's bindings are handled first.
 */
package com.zt.xique.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity> extends BaseLoadingActivity$$ViewInjector<T> {
  /**
   * Each required lookup reports the quoted field name if its id is missing from the layout.
   * castView converts the view to the field's type, so an id bound to the wrong widget class fails
   * here rather than on first use.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'");
    view = finder.findRequiredView(source, R.id.login_title, "field 'mLoginTitle'");
    target.mLoginTitle = finder.castView(view, R.id.login_title, "field 'mLoginTitle'");
    view = finder.findRequiredView(source, R.id.register_button, "field 'mRegisterBtn'");
    target.mRegisterBtn = finder.castView(view, R.id.register_button, "field 'mRegisterBtn'");
    view = finder.findRequiredView(source, R.id.register_code, "field 'mCode'");
    target.mCode = finder.castView(view, R.id.register_code, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.register_tel, "field 'mTel'");
    target.mTel = finder.castView(view, R.id.register_tel, "field 'mTel'");
    view = finder.findRequiredView(source, R.id.register_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.register_password, "field 'mPassword'");
    // The confirm field has its own id, separate from register_password, so each password input is
    // bound on its own.
    view = finder.findRequiredView(source, R.id.register_password_make_sure, "field 'mPasswordMakeSure'");
    target.mPasswordMakeSure = finder.castView(view, R.id.register_password_make_sure, "field 'mPasswordMakeSure'");
    view = finder.findRequiredView(source, R.id.register_code_button, "field 'mCodeBtn'");
    target.mCodeBtn = finder.castView(view, R.id.register_code_button, "field 'mCodeBtn'");
  }

  /**
   * Releases every view reference set in inject; after this the fields stay null until inject runs
   * again.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mBack = null;
    target.mCancel = null;
    target.mLoginTitle = null;
    target.mRegisterBtn = null;
    target.mCode = null;
    target.mTel = null;
    target.mPassword = null;
    target.mPasswordMakeSure = null;
    target.mCodeBtn = null;
  }
}
