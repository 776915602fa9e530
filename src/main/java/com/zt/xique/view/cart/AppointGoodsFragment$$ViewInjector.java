/*
 * Binds the cart fragment's views to its fields by resource id and routes clicks on the select-all
 * box and the pay button to the fragment's onClick. inject runs the base class's binding first,
 * then looks up each view in source and stores it. reset runs the base reset and then nulls the
 * same fields, so the two methods must list the same set of fields.
 */
package com.zt.xique.view.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zt.xique.R;
import com.zt.xique.view.BaseFragment.BaseFragment$$ViewInjector;

public class AppointGoodsFragment$$ViewInjector<T extends com.zt.xique.view.cart.AppointGoodsFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is not found in source, so every id used here must exist
    // in the inflated layout. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.exListView, "field 'exListView'");
    target.exListView = finder.castView(view, R.id.exListView, "field 'exListView'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.all_chekbox, "field 'allChekbox' and method 'onClick'");
    target.allChekbox = finder.castView(view, R.id.all_chekbox, "field 'allChekbox'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled. Rapid taps on the select-all box therefore reach target.onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_go_to_pay, "field 'tvGoToPay' and method 'onClick'");
    target.tvGoToPay = finder.castView(view, R.id.tv_go_to_pay, "field 'tvGoToPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.money_cart_login, "field 'mLoginBtn'");
    target.mLoginBtn = finder.castView(view, R.id.money_cart_login, "field 'mLoginBtn'");
    view = finder.findRequiredView(source, R.id.cart_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.cart_empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.money_cart_login_button, "field 'mLoginbtn'");
    target.mLoginbtn = finder.castView(view, R.id.money_cart_login_button, "field 'mLoginbtn'");
    view = finder.findRequiredView(source, R.id.ll_cart_bottum, "field 'mCheckBtn'");
    target.mCheckBtn = finder.castView(view, R.id.ll_cart_bottum, "field 'mCheckBtn'");
    view = finder.findRequiredView(source, R.id.cart_goto_shop, "field 'mGoToShop'");
    target.mGoToShop = finder.castView(view, R.id.cart_goto_shop, "field 'mGoToShop'");
  }

  @Override public void reset(T target) {
    // Each field set in inject is nulled here so the fragment keeps no views after reset. A field
    // added to inject needs a matching line in this method.
    super.reset(target);

    target.exListView = null;
    target.tvTotalPrice = null;
    target.allChekbox = null;
    target.tvGoToPay = null;
    target.mLoginBtn = null;
    target.mEmpty = null;
    target.mLoginbtn = null;
    target.mCheckBtn = null;
    target.mGoToShop = null;
  }
}
