/*
 * Binds the three view fields that MessageActivity uses, after the superclass has bound its own
 * fields, and sets them back to null on reset. Each lookup is required, and the quoted field name
 * in each call names the field in any error.
 */
package com.zt.xique.view.home;

import android.view.View;

import butterknife.ButterKnife;

public class MessageActivity$$ViewInjector<T extends com.zt.xique.view.home.MessageActivity> extends com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // The superclass binds first, so the inherited fields are set before these lookups run.
    super.inject(finder, target, source);

    View view;
    // Each field is found by its layout id, then cast to the field's declared type.
    view = finder.findRequiredView(source, com.zt.xique.R.id.message_listview, "field 'mListView'");
    target.mListView = finder.castView(view, com.zt.xique.R.id.message_listview, "field 'mListView'");
    view = finder.findRequiredView(source, com.zt.xique.R.id.message_login_button, "field 'mLoginBtn'");
    target.mLoginBtn = finder.castView(view, com.zt.xique.R.id.message_login_button, "field 'mLoginBtn'");
    view = finder.findRequiredView(source, com.zt.xique.R.id.not_login_layout, "field 'mLoginLayout'");
    target.mLoginLayout = finder.castView(view, com.zt.xique.R.id.not_login_layout, "field 'mLoginLayout'");
  }

  @Override public void reset(T target) {
    // Every field bound in inject is nulled here, so the activity no longer holds these views.
    super.reset(target);

    target.mListView = null;
    target.mLoginBtn = null;
    target.mLoginLayout = null;
  }
}
