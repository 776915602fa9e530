/*
 * Binds each injected view field of the forget-password screen to the view with its id in the
 * given source, and clears those fields again. inject first lets the base class bind its own
 * views, then looks up each required view by id and casts it to the field's declared type before
 * assigning it. reset undoes the same nine fields after the base class reset, so inject and reset
 * must cover the same set of fields.
 */
package com.zt.xique.view.login;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class ForgetPasswordActivity$$ViewInjector<T extends ForgetPasswordActivity> extends BaseLoadingActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The description string names the field in the error ButterKnife raises when the id is absent
    // from the source layout.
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
    view = finder.findRequiredView(source, R.id.register_password_make_sure, "field 'mPasswordMakeSure'");
    target.mPasswordMakeSure = finder.castView(view, R.id.register_password_make_sure, "field 'mPasswordMakeSure'");
    view = finder.findRequiredView(source, R.id.register_code_button, "field 'mCodeBtn'");
    target.mCodeBtn = finder.castView(view, R.id.register_code_button, "field 'mCodeBtn'");
  }

  /**
   * Pairs with inject: nulling the fields keeps the target from holding views after they are gone.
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
