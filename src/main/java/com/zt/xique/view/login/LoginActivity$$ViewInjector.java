/*
 * Binds the login screen's views into the matching fields of a LoginActivity and clears them again
 * in reset. ButterKnife.inject on the activity drives inject. inject first lets the
 * BaseLoadingActivity binder fill the base-class fields, then looks up eleven views by id and
 * assigns each to its field. reset follows the same order: it clears the base fields first, then
 * sets the same eleven fields to null.
 */
package com.zt.xique.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class LoginActivity$$ViewInjector<T extends LoginActivity> extends BaseLoadingActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The base bindings run first, so base-class views are ready before any login view is
    // assigned.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the id is not in the layout.
    // castView then gives the view the field's declared type, such as LinearLayout for mBack or
    // EditText for mTel.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'");
    view = finder.findRequiredView(source, R.id.login_register, "field 'mRegister'");
    target.mRegister = finder.castView(view, R.id.login_register, "field 'mRegister'");
    view = finder.findRequiredView(source, R.id.login_forget_password, "field 'mForgetPassword'");
    target.mForgetPassword = finder.castView(view, R.id.login_forget_password, "field 'mForgetPassword'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'mTel'");
    target.mTel = finder.castView(view, R.id.et_tel, "field 'mTel'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.et_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.login_button, "field 'mLoginBtn'");
    target.mLoginBtn = finder.castView(view, R.id.login_button, "field 'mLoginBtn'");
    view = finder.findRequiredView(source, R.id.login_title, "field 'mLoginTitle'");
    target.mLoginTitle = finder.castView(view, R.id.login_title, "field 'mLoginTitle'");
    view = finder.findRequiredView(source, R.id.ll_qq, "field 'mQQLogin'");
    target.mQQLogin = finder.castView(view, R.id.ll_qq, "field 'mQQLogin'");
    view = finder.findRequiredView(source, R.id.ll_WX, "field 'mWXLogin'");
    target.mWXLogin = finder.castView(view, R.id.ll_WX, "field 'mWXLogin'");
    view = finder.findRequiredView(source, R.id.ll_WB, "field 'mWBLogin'");
    target.mWBLogin = finder.castView(view, R.id.ll_WB, "field 'mWBLogin'");
  }

  @Override public void reset(T target) {
    // Nulling every bound field drops the references to the old view tree. The fields cleared here
    // must stay identical to the ones assigned in inject.
    super.reset(target);

    target.mBack = null;
    target.mCancel = null;
    target.mRegister = null;
    target.mForgetPassword = null;
    target.mTel = null;
    target.mPassword = null;
    target.mLoginBtn = null;
    target.mLoginTitle = null;
    target.mQQLogin = null;
    target.mWXLogin = null;
    target.mWBLogin = null;
  }
}
