/*
 * Binds the xiquequan fragment's views for ButterKnife. After the base bindings it looks up the
 * two offer rows, the message area and the badge anchor by id, casting each to its field type.
 * reset nulls the same four fields after the base reset.
 */
package com.zt.xique.view.xiquequan;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseFragment.BaseFragment$$ViewInjector;

public class XiquequanFragment$$ViewInjector<T extends XiquequanFragment> extends BaseFragment$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView throws when the layout lacks the id and names the field from the quoted
        // text, so the inflated layout must contain all four ids.
        view = finder.findRequiredView(source, R.id.rl_xiqueqquan_coupon, "field 'rl_xiqueqquan_coupon'");
        target.rl_xiqueqquan_coupon = finder.castView(view, R.id.rl_xiqueqquan_coupon, "field 'rl_xiqueqquan_coupon'");
        view = finder.findRequiredView(source, R.id.rl_xiqueqquan_preferred_package, "field 'rl_xiqueqquan_preferred_package'");
        target.rl_xiqueqquan_preferred_package = finder.castView(view, R.id.rl_xiqueqquan_preferred_package, "field 'rl_xiqueqquan_preferred_package'");
        view = finder.findRequiredView(source, R.id.xiquequan_message, "field 'mMessage'");
        target.mMessage = finder.castView(view, R.id.xiquequan_message, "field 'mMessage'");
        // The view under home_message_textview must be an ImageView, the type of its field.
        view = finder.findRequiredView(source, R.id.home_message_textview, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.home_message_textview, "field 'mImageView'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        // After reset these fields stay null until the next inject.
        target.rl_xiqueqquan_coupon = null;
        target.rl_xiqueqquan_preferred_package = null;
        target.mMessage = null;
        target.mImageView = null;
    }
}
