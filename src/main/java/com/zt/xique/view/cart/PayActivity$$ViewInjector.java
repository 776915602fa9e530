/*
 * Binds PayActivity's views for ButterKnife. inject first lets the base injector bind its own
 * views. It then looks up each required view by resource id in the source, casts it and stores it
 * in the matching package-private field of the target. reset calls the base reset and then sets
 * the same seven fields back to null. findRequiredView fails when an id is missing from the
 * layout, and its message carries the quoted field description.
 */
package com.zt.xique.view.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class PayActivity$$ViewInjector<T extends PayActivity> extends BaseLoadingActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its own fields first, so PayActivity's views are added on top of them.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.alipay_layout, "field 'mAlipayLayout'");
    // castView turns the found View into the field's declared type. Here that type is
    // LinearLayout.
    target.mAlipayLayout = finder.castView(view, R.id.alipay_layout, "field 'mAlipayLayout'");
    view = finder.findRequiredView(source, R.id.wetpay_layout, "field 'mWetpayLayout'");
    target.mWetpayLayout = finder.castView(view, R.id.wetpay_layout, "field 'mWetpayLayout'");
    view = finder.findRequiredView(source, R.id.alipay_checkbox, "field 'mAlipayCheckbox'");
    target.mAlipayCheckbox = finder.castView(view, R.id.alipay_checkbox, "field 'mAlipayCheckbox'");
    view = finder.findRequiredView(source, R.id.wetpaycheckbox, "field 'mWetPayCheckbox'");
    target.mWetPayCheckbox = finder.castView(view, R.id.wetpaycheckbox, "field 'mWetPayCheckbox'");
    view = finder.findRequiredView(source, R.id.pay_goto_pay, "field 'mPay'");
    target.mPay = finder.castView(view, R.id.pay_goto_pay, "field 'mPay'");
    view = finder.findRequiredView(source, R.id.pay_total_price, "field 'mTotalPriceTextView'");
    target.mTotalPriceTextView = finder.castView(view, R.id.pay_total_price, "field 'mTotalPriceTextView'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
  }

  /**
   * Clears exactly the fields that inject set, so the activity stops holding these views once it
   * is unbound.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mAlipayLayout = null;
    target.mWetpayLayout = null;
    target.mAlipayCheckbox = null;
    target.mWetPayCheckbox = null;
    target.mPay = null;
    target.mTotalPriceTextView = null;
    target.mBack = null;
  }
}
