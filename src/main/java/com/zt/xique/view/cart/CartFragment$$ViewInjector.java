package com.zt.xique.view.cart;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseFragment.BaseFragment$$ViewInjector;

public class CartFragment$$ViewInjector<T extends CartFragment> extends BaseFragment$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.cart_buy_goods, "field 'mBuyGoods'");
        target.mBuyGoods = finder.castView(view, R.id.cart_buy_goods, "field 'mBuyGoods'");
        view = finder.findRequiredView(source, R.id.cart_appoint, "field 'mAppoint'");
        target.mAppoint = finder.castView(view, R.id.cart_appoint, "field 'mAppoint'");
        view = finder.findRequiredView(source, R.id.cart_message, "field 'mMessage'");
        target.mMessage = finder.castView(view, R.id.cart_message, "field 'mMessage'");
        view = finder.findRequiredView(source, R.id.home_message_textview, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.home_message_textview, "field 'mImageView'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.mBuyGoods = null;
        target.mAppoint = null;
        target.mMessage = null;
        target.mImageView = null;
    }
}
