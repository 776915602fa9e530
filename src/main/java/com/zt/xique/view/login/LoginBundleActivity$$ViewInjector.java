/*
 * Binds LoginBundleActivity's seven widget fields to views in the source by resource id, and
 * clears them again on reset. In both methods the base class's bindings are handled first.
 */
package com.zt.xique.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class LoginBundleActivity$$ViewInjector<T extends LoginBundleActivity> extends BaseLoadingActivity$$ViewInjector<T> {
  /**
   * Each pair looks up a required view, which ButterKnife reports as an error naming the quoted
   * field if the id is absent. It then casts the view to the field's declared type.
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
    view = finder.findRequiredView(source, R.id.bundle_now, "field 'mBundle'");
    target.mBundle = finder.castView(view, R.id.bundle_now, "field 'mBundle'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'mCode'");
    target.mCode = finder.castView(view, R.id.edit_code, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.edit_phone_number, "field 'mTel'");
    target.mTel = finder.castView(view, R.id.edit_phone_number, "field 'mTel'");
    view = finder.findRequiredView(source, R.id.get_code, "field 'mCodeBtn'");
    target.mCodeBtn = finder.castView(view, R.id.get_code, "field 'mCodeBtn'");
  }

  /**
   * Nulls every field set in inject, so the activity no longer holds references to its views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mBack = null;
    target.mCancel = null;
    target.mLoginTitle = null;
    target.mBundle = null;
    target.mCode = null;
    target.mTel = null;
    target.mCodeBtn = null;
  }
}
