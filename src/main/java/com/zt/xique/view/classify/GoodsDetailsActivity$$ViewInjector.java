/*
 * Binds the goods details screen's views for ButterKnife. inject first lets the parent injector
 * bind the base activity's views, then looks up each required view by id and casts it into the
 * matching field of the target. reset clears those same fields after the parent's reset.
 */
package com.zt.xique.view.classify;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class GoodsDetailsActivity$$ViewInjector<T extends GoodsDetailsActivity>
    extends BaseLoadingActivity$$ViewInjector<T> {

  /**
   * Every lookup here is required, so a layout without one of these ids makes the finder fail
   * instead of leaving a field null. The quoted field names only label that failure.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_add_shopcar, "field 'tv_add_shopcar'");
    target.tv_add_shopcar = finder.castView(view, R.id.tv_add_shopcar, "field 'tv_add_shopcar'");
    view = finder.findRequiredView(source, R.id.tv_dianpu, "field 'tv_dianpu'");
    target.tv_dianpu = finder.castView(view, R.id.tv_dianpu, "field 'tv_dianpu'");
    view = finder.findRequiredView(source, R.id.good_more, "field 'good_more'");
    target.good_more = finder.castView(view, R.id.good_more, "field 'good_more'");
    view = finder.findRequiredView(source, R.id.flipLayout, "field 'mcoySnapPageLayout'");
    target.mcoySnapPageLayout = finder.castView(view, R.id.flipLayout, "field 'mcoySnapPageLayout'");
    view = finder.findRequiredView(source, R.id.good_concern, "field 'mCart'");
    target.mCart = finder.castView(view, R.id.good_concern, "field 'mCart'");
    view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'tv_buy_now'");
    target.tv_buy_now = finder.castView(view, R.id.tv_buy_now, "field 'tv_buy_now'");
    view = finder.findRequiredView(source, R.id.tv_shoucang, "field 'mCollection'");
    target.mCollection = finder.castView(view, R.id.tv_shoucang, "field 'mCollection'");
    view = finder.findRequiredView(source, R.id.tv_kefu, "field 'mKefu'");
    target.mKefu = finder.castView(view, R.id.tv_kefu, "field 'mKefu'");
  }

  /**
   * Nulls exactly the eight fields inject set, so the activity keeps no references to its old
   * views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tv_add_shopcar = null;
    target.tv_dianpu = null;
    target.good_more = null;
    target.mcoySnapPageLayout = null;
    target.mCart = null;
    target.tv_buy_now = null;
    target.mCollection = null;
    target.mKefu = null;
  }
}
