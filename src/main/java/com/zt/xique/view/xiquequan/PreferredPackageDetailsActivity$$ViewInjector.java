/*
 * Binds the details activity's view fields to the views in its layout and clears them again.
 * inject first lets the superclass bind its own fields, then looks up each view by resource id in
 * source and casts it to the field's type. reset mirrors this: the superclass reset runs, then
 * every field bound here is set back to null.
 */
package com.zt.xique.view.xiquequan;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;

public class PreferredPackageDetailsActivity$$ViewInjector<T extends com.zt.xique.view.xiquequan.PreferredPackageDetailsActivity>
		extends com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector<T> {
	/**
	 * Called with the activity as target and the view source to search; every lookup is required,
	 * so ButterKnife fails the whole injection if any id is absent from the layout.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// The base loading activity's fields are bound before this class's fields.
		super.inject(finder, target, source);

		// One local is reused for each lookup before it is cast into the matching typed field.
		View view;
		// The quoted description only labels the field in ButterKnife's error message when the
		// view cannot be found.
		view = finder.findRequiredView(source, R.id.tv_add_shopcar, "field 'tv_add_shopcar'");
		target.tv_add_shopcar = finder.castView(view, R.id.tv_add_shopcar, "field 'tv_add_shopcar'");
		view = finder.findRequiredView(source, R.id.tv_dianpu, "field 'tv_dianpu'");
		target.tv_dianpu = finder.castView(view, R.id.tv_dianpu, "field 'tv_dianpu'");
		view = finder.findRequiredView(source, R.id.good_more, "field 'good_more'");
		target.good_more = finder.castView(view, R.id.good_more, "field 'good_more'");
		// The field named mCart is bound to the good_concern id, so lookups and clicks for it go
		// through that id.
		view = finder.findRequiredView(source, R.id.good_concern, "field 'mCart'");
		target.mCart = finder.castView(view, R.id.good_concern, "field 'mCart'");
		view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'tv_buy_now'");
		target.tv_buy_now = finder.castView(view, R.id.tv_buy_now, "field 'tv_buy_now'");
		// mCollection and mKefu are bound to the tv_shoucang and tv_kefu ids, which the activity's
		// click switch tests.
		view = finder.findRequiredView(source, R.id.tv_shoucang, "field 'mCollection'");
		target.mCollection = finder.castView(view, R.id.tv_shoucang, "field 'mCollection'");
		view = finder.findRequiredView(source, R.id.tv_kefu, "field 'mKefu'");
		target.mKefu = finder.castView(view, R.id.tv_kefu, "field 'mKefu'");
		view = finder.findRequiredView(source, R.id.rl_pinglun, "field 'rl_pinglun'");
		target.rl_pinglun = finder.castView(view, R.id.rl_pinglun, "field 'rl_pinglun'");

		view = finder.findRequiredView(source, R.id.tv_count_two, "field 'tv_count_two'");
		target.tv_count_two = finder.castView(view, R.id.tv_count_two, "field 'tv_count_two'");
		view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tv_goods_title'");
		target.tv_goods_title = finder.castView(view, R.id.tv_goods_title, "field 'tv_goods_title'");
		view = finder.findRequiredView(source, R.id.tv_goods_details, "field 'tv_goods_details'");
		target.tv_goods_details = finder.castView(view, R.id.tv_goods_details, "field 'tv_goods_details'");
		view = finder.findRequiredView(source, R.id.tv_count_one, "field 'tv_count_one'");
		target.tv_count_one = finder.castView(view, R.id.tv_count_one, "field 'tv_count_one'");
		view = finder.findRequiredView(source, R.id.rl_shop_coupon, "field 'rl_shop_coupon'");
		target.rl_shop_coupon = finder.castView(view, R.id.rl_shop_coupon, "field 'rl_shop_coupon'");
		view = finder.findRequiredView(source, R.id.siv_preferredpackage, "field 'siv_preferredpackage'");
		target.siv_preferredpackage = finder.castView(view, R.id.siv_preferredpackage, "field 'siv_preferredpackage'");
		view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'id_recyclerview'");
		target.id_recyclerview = finder.castView(view, R.id.id_recyclerview, "field 'id_recyclerview'");
		view = finder.findRequiredView(source, R.id.tv_goods_sales, "field 'tv_goods_sales'");
		target.tv_goods_sales = finder.castView(view, R.id.tv_goods_sales, "field 'tv_goods_sales'");
		// mGoodsViews is bound to the tv_goods_browse id.
		view = finder.findRequiredView(source, R.id.tv_goods_browse, "field 'mGoodsViews'");
		target.mGoodsViews = finder.castView(view, R.id.tv_goods_browse, "field 'mGoodsViews'");
	}

	/**
	 * Drops the activity's references to its views so they are not kept after unbinding.
	 */
	@Override
	public void reset(T target) {
		super.reset(target);

		target.tv_add_shopcar = null;
		target.tv_dianpu = null;
		target.good_more = null;
		target.mCart = null;
		target.tv_buy_now = null;
		target.mCollection = null;
		target.mKefu = null;
		target.rl_pinglun = null;
		target.tv_count_two = null;
		target.tv_goods_title = null;
		target.tv_goods_details = null;
		target.tv_count_one = null;
		target.rl_shop_coupon = null;
		target.siv_preferredpackage = null;
		target.id_recyclerview = null;
		target.tv_goods_sales = null;
		target.mGoodsViews = null;
	}
}
