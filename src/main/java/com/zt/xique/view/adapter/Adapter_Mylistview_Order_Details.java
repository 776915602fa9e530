/*
 * Fills a goods list for an order's details, with one row per goods item showing thumbnail, name,
 * price and quantity. It uses the same row layout and view ids as Adapter_Mylistview_Order but
 * reads from the order-details model. Rows are recycled through a goodsHolderView kept in the tag,
 * and there is no click handling.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.MyOrderDetailsModel;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.List;

/*我的订单的listview的详情*/
public class Adapter_Mylistview_Order_Details extends BaseAdapter {


    /**
     * The goods of the detailed order as given by the caller; getCount returns its size, so the
     * list must be non-null.
     */
    private List<MyOrderDetailsModel.ResultEntity.GoodsListEntity> goodsList;
    private Context context;

    public Adapter_Mylistview_Order_Details(Context context, List<MyOrderDetailsModel.ResultEntity.GoodsListEntity> list) {
        this.context = context;
        this.goodsList = list;
    }

    @Override
    public int getCount() {
        return goodsList.size();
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
        goodsHolderView holderView;
        // With no recycled row, a new one is inflated from the shared goods row layout and its
        // four child views are cached in the tag.
        if (mview == null) {
            holderView = new goodsHolderView();
            mview = LayoutInflater.from(context).inflate(R.layout.item_my_order_fragment_mylistview, null);
            holderView.siv_my_order_goods_pic = (SimpleImageView) mview.findViewById(R.id.siv_my_order_goods_pic);
            holderView.tv_my_order_goods_details = (TextView) mview.findViewById(R.id.tv_my_order_goods_details);
            holderView.tv_my_order_goods_price = (TextView) mview.findViewById(R.id.tv_my_order_goods_price);
            holderView.tv_my_order_nums = (TextView) mview.findViewById(R.id.tv_my_order_nums);
            mview.setTag(holderView);
        } else {
            holderView = (goodsHolderView) mview.getTag();
        }

        // The thumbnail path is appended to a fixed base URL before the image view loads it.
        holderView.siv_my_order_goods_pic.setImageUrl("http://shop.example/" + goodsList.get(position).getGoodsThums());
        holderView.tv_my_order_goods_details.setText(goodsList.get(position).getGoodsName());
        // The price is shown exactly as the model returns it, without the yuan sign that
        // Adapter_Mylistview_Order adds.
        holderView.tv_my_order_goods_price.setText(goodsList.get(position).getShopPrice());
        // The quantity gets an "x" in front, so 3 items show as "x3".
        holderView.tv_my_order_nums.setText("x"+goodsList.get(position).getGoodsNums());


        return mview;

    }

    public class goodsHolderView {
        private SimpleImageView siv_my_order_goods_pic;
        private TextView tv_my_order_goods_details;
        private TextView tv_my_order_goods_price;
        private TextView tv_my_order_nums;
    }
}
