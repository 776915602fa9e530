/*
 * Displays coupons as rows showing the shop name, the validity range, the discount and the minimum
 * order, and forwards taps on each row's delete button to the listener given through
 * setDeleteClickListener. The date range text is built from the start and end timestamps, which
 * DateUtils formats. Rows are recycled through a HolderView kept in the row's tag, and the
 * listener must be set before any delete tap.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.CouponModel;
import com.zt.xique.mvp.presenter.DeleteCouponPresenter;
import com.zt.xique.utils.DateUtils;

import java.util.List;

public class Adapter_MyCouponActivity extends BaseAdapter {
    private DeleteCouponPresenter mDeleteCouponPresenter;
    private MyOnclickListener myOnclickListener;


    /**
     * Read live by getCount and getView; the caller must call notifyDataSetChanged after removing
     * a coupon for the rows to update.
     */
    private List<CouponModel.ResultBean> mlist;
    private Context context;

    public Adapter_MyCouponActivity(Context context, List<CouponModel.ResultBean> list) {
        this.context = context;
        this.mlist = list;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View mview, ViewGroup parent) {
        HolderView holderView;
        // A new row is inflated only when none is recycled, and its five text views are cached in
        // the tag.
        if (mview == null) {
            holderView = new HolderView();
            mview = LayoutInflater.from(context).inflate(R.layout.item_my_coupon, null);
            holderView.tv_my_coupon_shop_name = (TextView) mview.findViewById(R.id.tv_my_coupon_shop_name);
            holderView.tv_my_coupon_use_time = (TextView) mview.findViewById(R.id.tv_my_coupon_use_time);
            holderView.tv_my_coupon_price = (TextView) mview.findViewById(R.id.tv_my_coupon_price);
            holderView.tv_my_coupon_use_can_use = (TextView) mview.findViewById(R.id.tv_my_coupon_use_can_use);
            holderView.tv_my_coupon_delete = (TextView) mview.findViewById(R.id.tv_my_coupon_delete);
            mview.setTag(holderView);
        } else {
            holderView = (HolderView) mview.getTag();
        }
        holderView.tv_my_coupon_shop_name.setText(mlist.get(position).getShop().getShop_name());
        // Both timestamps go through the same "yyyy.MM.dd" pattern, and the row text joins them as
        // start, a dash, then end after the label.
        String st= DateUtils.timeStamp2Date(mlist.get(position).getStart_time(),"yyyy.MM.dd");
        String et=DateUtils.timeStamp2Date(mlist.get(position).getEnd_time(),"yyyy.MM.dd");
        holderView.tv_my_coupon_use_time.setText("使用日期："+st+"-"+et);
        // With a discount amount of 10 and a limit amount of 100, the row reads "￥10" and
        // "订单满100使用".
        holderView.tv_my_coupon_price.setText("￥" + mlist.get(position).getDiscount_amount());
        holderView.tv_my_coupon_use_can_use.setText("订单满" + mlist.get(position).getLimit_amount() + "使用");
        // The handler is rebound on each bind so that the captured position belongs to the coupon
        // now shown in this row.
        holderView.tv_my_coupon_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOnclickListener.myOnclick(position);
            }
        });


        return mview;
    }

    /**
     *删除点击事件
     */
    public interface MyOnclickListener {
        void myOnclick(int position);
    }

    /**
     * Must be called before the list is shown to the user, because the delete handler calls the
     * stored listener directly.
     */
    public void setDeleteClickListener(MyOnclickListener myOnclickListener) {
        this.myOnclickListener = myOnclickListener;
    }




    /**
     * Caches a row's child views so that binding a recycled row needs no lookups.
     */
    public class HolderView {
        private TextView tv_my_coupon_shop_name;
        private TextView tv_my_coupon_use_time;
        private TextView tv_my_coupon_price;
        private TextView tv_my_coupon_use_can_use;
        private TextView tv_my_coupon_delete;
    }
}
