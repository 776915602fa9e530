/*
 * Binds the four views of MessageInfoDialog from a source view by id, and wires its two buttons to
 * the dialog's ok and dismissMessageDialog methods through debouncing click listeners. reset
 * clears the bound fields again.
 */
package com.zt.xique.view.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zt.xique.R;

public class MessageInfoDialog$$ViewInjector<T extends MessageInfoDialog> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.root_layer, "field 'rootLayer'");
      target.rootLayer = finder.castView(view, R.id.root_layer, "field 'rootLayer'");
      view = finder.findRequiredView(source, R.id.dialog_message, "field 'dialogMessage'");
      target.dialogMessage = finder.castView(view, R.id.dialog_message, "field 'dialogMessage'");
      // findRequiredView throws if the id is absent, and the quoted text names both the field and
      // the click method, so the error points at both.
      view = finder.findRequiredView(source, R.id.action_ok, "field 'actionOk' and method 'ok'");
      target.actionOk = finder.castView(view, R.id.action_ok, "field 'actionOk'");
      // DebouncingOnClickListener ignores a second click that arrives before the first has been
      // handled, so a quick double tap calls ok once.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.ok();
          }
        });
      view = finder.findRequiredView(source, R.id.action_cancel, "field 'actionCancel' and method 'dismissMessageDialog'");
      target.actionCancel = finder.castView(view, R.id.action_cancel, "field 'actionCancel'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.dismissMessageDialog();
          }
        });
    }

    /**
     * Only the fields are nulled here, and the click listeners stay attached to the views.
     */
    @Override public void reset(T target) {
      target.rootLayer = null;
      target.dialogMessage = null;
      target.actionOk = null;
      target.actionCancel = null;
    }
  }
