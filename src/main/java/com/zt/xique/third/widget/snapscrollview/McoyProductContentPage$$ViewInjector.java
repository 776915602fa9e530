/*
 * Binds the four view fields of McoyProductContentPage from a source view by resource id and casts
 * each to its field's type. ButterKnife.inject on the page reaches inject, and reset clears the
 * same fields again. findRequiredView fails when an id is absent, and the quoted field name goes
 * into that failure message.
 */
package com.zt.xique.third.widget.snapscrollview;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;

public class McoyProductContentPage$$ViewInjector<T extends McoyProductContentPage> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_cursor, "field 'iv_cursor'");
    target.iv_cursor = finder.castView(view, R.id.iv_cursor, "field 'iv_cursor'");
    view = finder.findRequiredView(source, R.id.tv_pic_details, "field 'tv_pic_details'");
    target.tv_pic_details = finder.castView(view, R.id.tv_pic_details, "field 'tv_pic_details'");
    view = finder.findRequiredView(source, R.id.tv_goods_parameter, "field 'tv_goods_parameter'");
    target.tv_goods_parameter = finder.castView(view, R.id.tv_goods_parameter, "field 'tv_goods_parameter'");
  }

  /**
   * Nulls every field that inject set, so the target stops holding views once it is unbound.
   */
  @Override public void reset(T target) {
    target.viewPager = null;
    target.iv_cursor = null;
    target.tv_pic_details = null;
    target.tv_goods_parameter = null;
  }
}
