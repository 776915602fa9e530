/*
 * Binds the order-details screen's views to its fields and clears them again. inject first lets
 * the parent binder fill the inherited fields. It then looks up each view by id in the source and
 * casts it into the matching field of the target. reset runs the parent's clearing and then nulls
 * the same fourteen fields, so the activity no longer holds its views.
 */
package com.zt.xique.view.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

/**
 * The type bound keeps target an order-details activity, so every field written below exists on
 * it, while the parent binder covers the base loading activity's fields.
 */
public class MyOrderDetailsActivity$$ViewInjector<T extends MyOrderDetailsActivity> extends BaseLoadingActivity$$ViewInjector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling the parent first binds the inherited fields before this class's own fields.
    super.inject(finder, target, source);

    // One local is reused for every lookup; it only carries the found view to the cast on the
    // following line.
    View view;
    // findRequiredView fails with an error quoting the description string when the id is missing
    // from the layout, so every id here must exist in the layout the target has set.
    view = finder.findRequiredView(source, R.id.tv_my_order_details_goods_name, "field 'tv_my_order_details_goods_name'");
    target.tv_my_order_details_goods_name = finder.castView(view, R.id.tv_my_order_details_goods_name, "field 'tv_my_order_details_goods_name'");
    view = finder.findRequiredView(source, R.id.tv_my_order_details_state, "field 'tv_my_order_details_state'");
    target.tv_my_order_details_state = finder.castView(view, R.id.tv_my_order_details_state, "field 'tv_my_order_details_state'");
    view = finder.findRequiredView(source, R.id.tv_my_order_details_goods_all_details, "field 'tv_my_order_details_goods_all_details'");
    target.tv_my_order_details_goods_all_details = finder.castView(view, R.id.tv_my_order_details_goods_all_details, "field 'tv_my_order_details_goods_all_details'");
    view = finder.findRequiredView(source, R.id.tv_my_order_details_address, "field 'tv_my_order_details_address'");
    target.tv_my_order_details_address = finder.castView(view, R.id.tv_my_order_details_address, "field 'tv_my_order_details_address'");
    view = finder.findRequiredView(source, R.id.tv_my_order_details_addressee, "field 'tv_my_order_details_addressee'");
    target.tv_my_order_details_addressee = finder.castView(view, R.id.tv_my_order_details_addressee, "field 'tv_my_order_details_addressee'");
    view = finder.findRequiredView(source, R.id.tv_my_order_details_tel, "field 'tv_my_order_details_tel'");
    target.tv_my_order_details_tel = finder.castView(view, R.id.tv_my_order_details_tel, "field 'tv_my_order_details_tel'");
    view = finder.findRequiredView(source, R.id.tv_my_order_details_logistics, "field 'tv_my_order_details_logistics'");
    target.tv_my_order_details_logistics = finder.castView(view, R.id.tv_my_order_details_logistics, "field 'tv_my_order_details_logistics'");
    view = finder.findRequiredView(source, R.id.tv_my_order_details_order_time, "field 'tv_my_order_details_order_time'");
    target.tv_my_order_details_order_time = finder.castView(view, R.id.tv_my_order_details_order_time, "field 'tv_my_order_details_order_time'");
    view = finder.findRequiredView(source, R.id.tv_my_order_details_order_num, "field 'tv_my_order_details_order_num'");
    target.tv_my_order_details_order_num = finder.castView(view, R.id.tv_my_order_details_order_num, "field 'tv_my_order_details_order_num'");
    // The goods list is cast to the type the field declares, so the layout's view at this id must
    // be that list type or the cast fails.
    view = finder.findRequiredView(source, R.id.mlv_my_order_details_goods, "field 'mlv_my_order_details_goods'");
    target.mlv_my_order_details_goods = finder.castView(view, R.id.mlv_my_order_details_goods, "field 'mlv_my_order_details_goods'");
    // From here on the description names the field instead of the id, because these four fields
    // are named differently from their ids; keep both in step if either is renamed.
    view = finder.findRequiredView(source, R.id.tv_my_order_goods_evaluate, "field 'mGoodsEvaluate'");
    target.mGoodsEvaluate = finder.castView(view, R.id.tv_my_order_goods_evaluate, "field 'mGoodsEvaluate'");
    view = finder.findRequiredView(source, R.id.delete_order, "field 'mDeleteOrder'");
    target.mDeleteOrder = finder.castView(view, R.id.delete_order, "field 'mDeleteOrder'");
    view = finder.findRequiredView(source, R.id.tv_my_order_details_ship, "field 'mShip'");
    target.mShip = finder.castView(view, R.id.tv_my_order_details_ship, "field 'mShip'");
    view = finder.findRequiredView(source, R.id.logistics_order, "field 'mLogistics'");
    target.mLogistics = finder.castView(view, R.id.logistics_order, "field 'mLogistics'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    // Each field bound in inject is nulled here, so a field added to one method needs adding to
    // the other.
    target.tv_my_order_details_goods_name = null;
    target.tv_my_order_details_state = null;
    target.tv_my_order_details_goods_all_details = null;
    target.tv_my_order_details_address = null;
    target.tv_my_order_details_addressee = null;
    target.tv_my_order_details_tel = null;
    target.tv_my_order_details_logistics = null;
    target.tv_my_order_details_order_time = null;
    target.tv_my_order_details_order_num = null;
    target.mlv_my_order_details_goods = null;
    target.mGoodsEvaluate = null;
    target.mDeleteOrder = null;
    target.mShip = null;
    target.mLogistics = null;
  }
}
