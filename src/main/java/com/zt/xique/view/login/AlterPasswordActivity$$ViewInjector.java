/*
 * Binds the change-password screen's widgets to the fields of AlterPasswordActivity and unbinds
 * them again. inject lets the base class bind its own views first, then looks up each widget by id
 * in the source and casts it to the field's type. reset clears the base bindings first and then
 * sets each of these fields back to null.
 */
package com.zt.xique.view.login;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class AlterPasswordActivity$$ViewInjector<T extends AlterPasswordActivity> extends BaseLoadingActivity$$ViewInjector<T> {
  /**
   * Every lookup is required. If the layout lacks one of these ids, ButterKnife throws rather than
   * leaving the field null, and the quoted string names the field in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    // castView checks the found view against the field's declared type, so the view with id
    // R.id.back must be a LinearLayout.
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'");
    view = finder.findRequiredView(source, R.id.login_title, "field 'mLoginTitle'");
    target.mLoginTitle = finder.castView(view, R.id.login_title, "field 'mLoginTitle'");
    view = finder.findRequiredView(source, R.id.alter_button, "field 'mAlterBtn'");
    target.mAlterBtn = finder.castView(view, R.id.alter_button, "field 'mAlterBtn'");
    view = finder.findRequiredView(source, R.id.alter_code, "field 'mCode'");
    target.mCode = finder.castView(view, R.id.alter_code, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.alter_tel, "field 'mTel'");
    target.mTel = finder.castView(view, R.id.alter_tel, "field 'mTel'");
    view = finder.findRequiredView(source, R.id.alter_old_password, "field 'mOldPassword'");
    target.mOldPassword = finder.castView(view, R.id.alter_old_password, "field 'mOldPassword'");
    view = finder.findRequiredView(source, R.id.alter_new_password, "field 'mNewPassword'");
    target.mNewPassword = finder.castView(view, R.id.alter_new_password, "field 'mNewPassword'");
    view = finder.findRequiredView(source, R.id.alter_code_button, "field 'mCodeBtn'");
    target.mCodeBtn = finder.castView(view, R.id.alter_code_button, "field 'mCodeBtn'");
  }

  /**
   * After this runs, any access to these fields from the activity gets null, so code that still
   * runs later must not touch them.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mBack = null;
    target.mCancel = null;
    target.mLoginTitle = null;
    target.mAlterBtn = null;
    target.mCode = null;
    target.mTel = null;
    target.mOldPassword = null;
    target.mNewPassword = null;
    target.mCodeBtn = null;
  }
}
