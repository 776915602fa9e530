/*
 * Binds the checkout screen's views to the activity's fields and later clears them, on top of the
 * base loading screen's own bindings. inject lets the parent bind first, then looks up each of
 * nine views by id in the source and casts it to its field's type. reset calls the parent reset
 * and sets the same nine fields to null, so the activity keeps no views after unbinding.
 */
package com.zt.xique.view.cart;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;
import com.zt.xique.view.widget.MyExpandableListView;

public class CheckoutActivity$$ViewInjector<T extends CheckoutActivity> extends BaseLoadingActivity$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds its views first, so the base screen's fields are set before this
        // screen's.
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails with an error naming the field when the id is absent, so every
        // view bound here must exist in the checkout layout.
        view = finder.findRequiredView(source, R.id.checkout_exListView, "field 'mExView'");
        // castView converts to the field's declared type, here MyExpandableListView; a view of
        // another type makes it fail with the same field description.
        target.mExView = finder.castView(view, R.id.checkout_exListView, "field 'mExView'");
        view = finder.findRequiredView(source, R.id.checkout_scrollview, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.checkout_scrollview, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.checkout_total_price, "field 'mTotalPrice'");
        target.mTotalPrice = finder.castView(view, R.id.checkout_total_price, "field 'mTotalPrice'");
        view = finder.findRequiredView(source, R.id.checkout_button_sure, "field 'mButtonSure'");
        target.mButtonSure = finder.castView(view, R.id.checkout_button_sure, "field 'mButtonSure'");
        view = finder.findRequiredView(source, R.id.checkout_user_name, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.checkout_user_name, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.checkout_user_phone, "field 'mUserPhone'");
        target.mUserPhone = finder.castView(view, R.id.checkout_user_phone, "field 'mUserPhone'");
        view = finder.findRequiredView(source, R.id.checkout_user_address, "field 'mUserAddress'");
        target.mUserAddress = finder.castView(view, R.id.checkout_user_address, "field 'mUserAddress'");
        view = finder.findRequiredView(source, R.id.checkout_address_layout, "field 'mAddressLayout'");
        target.mAddressLayout = finder.castView(view, R.id.checkout_address_layout, "field 'mAddressLayout'");
        view = finder.findRequiredView(source, R.id.checkout_no_address_layout, "field 'mNoAddressLayout'");
        target.mNoAddressLayout = finder.castView(view, R.id.checkout_no_address_layout, "field 'mNoAddressLayout'");
    }

    @Override public void reset(T target) {
        // The parent's fields are cleared first, then this screen's; the fields cleared below must
        // match the ones bound in inject.
        super.reset(target);

        target.mExView = null;
        target.mScrollView = null;
        target.mTotalPrice = null;
        target.mButtonSure = null;
        target.mUserName = null;
        target.mUserPhone = null;
        target.mUserAddress = null;
        target.mAddressLayout = null;
        target.mNoAddressLayout = null;
    }
}
