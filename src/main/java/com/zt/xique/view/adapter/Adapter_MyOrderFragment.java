/*
 * Renders a user's orders with one row per order: shop name, status label, a status-dependent
 * action button, a goods count and total line, and a nested list of the order's goods. For status
 * 1 and 3 the button calls the PayOrder callback set through setmPayOrder. For status 4 it opens
 * the evaluation screen unless the order is already evaluated. Each bind gives the nested
 * MyListView a fresh Adapter_Mylistview_Order built from that order's goods list, and tapping any
 * goods item opens the order's details. Rows are recycled through a HolderView kept in the tag.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.MyOrderListModel;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.view.widget.MyListView;

import java.util.List;

/*我的订单fragment*/
public class Adapter_MyOrderFragment extends BaseAdapter {

    /**
     * Shared by reference with the caller and read on every getCount and getView call.
     */
    private List<MyOrderListModel.ResultBean.RootBean> mlist;
    private Context context;
    /**
     * Holds only the goods adapter created by the latest getView call; each row's nested list
     * keeps its own instance.
     */
    private Adapter_Mylistview_Order adapter_mylistview_order;

    private String mType;
    /**
     * Must be set through setmPayOrder before a pay or confirm tap, because those handlers call it
     * directly.
     */
    private PayOrder mPayOrder;


    public Adapter_MyOrderFragment(Context context, List<MyOrderListModel.ResultBean.RootBean> mlist, String mType) {
        this.context = context;
        this.mlist = mlist;
        /**
         * -1已取消；1待付款；2待发货；3待收货;4已完成
         */
        this.mType = mType;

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
        // With no recycled row, a new one is inflated and its child views, including the nested
        // list, are cached in the tag.
        if (mview == null) {
            holderView = new HolderView();
            mview = LayoutInflater.from(context).inflate(R.layout.item_my_order_fragment, null);
            holderView.tv_my_order_goods_name = (TextView) mview.findViewById(R.id.tv_my_order_goods_name);
            holderView.tv_my_order_state = (TextView) mview.findViewById(R.id.tv_my_order_state);
            holderView.tv_my_order_goods_all_details = (TextView) mview.findViewById(R.id.tv_my_order_goods_all_details);
            holderView.tv_my_order_goods_evaluate = (TextView) mview.findViewById(R.id.tv_my_order_goods_evaluate);
            holderView.mlv_my_order_goods = (MyListView) mview.findViewById(R.id.mlv_my_order_goods);
            mview.setTag(holderView);
        } else {
            holderView = (HolderView) mview.getTag();
        }

        holderView.tv_my_order_goods_name.setText(mlist.get(position).getShopName());
        // A recycled row may still have the button hidden from an earlier status 2, 4 or -1 order,
        // so it is made visible first and each case hides it again only where needed.
        holderView.tv_my_order_goods_evaluate.setVisibility(View.VISIBLE);

        // The status codes are those listed in the constructor; the label and the button are set
        // only for these five values.
        switch (mlist.get(position).getOrderStatus()) {
            case 1:
                //待支付
                holderView.tv_my_order_state.setText(R.string.no_payment);
                holderView.tv_my_order_goods_evaluate.setText("支付");
                // Passes the row position together with the order id of the order shown at that
                // position.
                holderView.tv_my_order_goods_evaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPayOrder.toPayOrder(position, mlist.get(position).getOrderId());
                    }
                });

                break;
            case 2:
                //待发货
                holderView.tv_my_order_state.setText(R.string.daifahuo);
                holderView.tv_my_order_goods_evaluate.setVisibility(View.INVISIBLE);
                break;
            case 3:
                //待收货
                holderView.tv_my_order_state.setText(R.string.daishouhuo);
                holderView.tv_my_order_goods_evaluate.setText("确认收货");
                holderView.tv_my_order_goods_evaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPayOrder.toConfirmOrder(position, mlist.get(position).getOrderId());
                    }
                });
                break;
            case 4:
                //已完成
                holderView.tv_my_order_state.setText(R.string.yiwancheng);
                holderView.tv_my_order_goods_evaluate.setText("评价");

                // An isAppraises of 1 removes the button with GONE so it takes no space; any other
                // value keeps it as an evaluate button that opens the evaluation screen.
                if (mlist.get(position).getIsAppraises()==1){
                    holderView.tv_my_order_goods_evaluate.setVisibility(View.GONE);
                }else {
                    holderView.tv_my_order_goods_evaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hands over the order's whole goods list and its id, so the
                            // evaluation screen receives every item of the order.
                            IntentUtils.startOrderEvaluateActivity(context,mlist.get(position).getGoodsList(),mlist.get(position).getOrderId());
                        }
                    });
                }

                break;
            case -1:
                //已取消
                holderView.tv_my_order_state.setText(R.string.yiquxiao);
                holderView.tv_my_order_goods_evaluate.setVisibility(View.INVISIBLE);
                break;
        }


        // An order with 3 goods and a total of 59 shows "共3件商品  合计￥59"; the count is the size of
        // the goods list, not a sum of quantities.
        holderView.tv_my_order_goods_all_details.setText("共" + mlist.get(position).getGoodsList().size() + "件商品  合计￥" + mlist.get(position).getTotalMoney());
        // A new adapter is built on every bind so that a recycled row's nested list shows the
        // goods of the order now at this position.
        adapter_mylistview_order = new Adapter_Mylistview_Order(context, mlist.get(position).getGoodsList());
        holderView.mlv_my_order_goods.setAdapter(adapter_mylistview_order);
        // The tapped index i is ignored; every goods item in a row opens the details of that row's
        // order id.
        holderView.mlv_my_order_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                IntentUtils.startMyOrderDetailsActivity(context, mlist.get(position).getOrderId());
            }
        });


        return mview;
    }

    public void setmPayOrder(PayOrder mPayOrder) {
        this.mPayOrder = mPayOrder;
    }

    /**
     * Lets the host run payment and receipt confirmation for the order whose button was tapped.
     */
    public interface PayOrder {

        /**
         * 去支付
         *
         * @param position 位置
         * @param OdderId  订单id
         */
        void toPayOrder(int position, String OdderId);

        /**
         * 确认收货
         *
         * @param position 位置
         * @param OdderId  订单id
         */
        void toConfirmOrder(int position, String OdderId);

    }

    public class HolderView {
        private TextView tv_my_order_goods_name;
        private TextView tv_my_order_state;
        private TextView tv_my_order_goods_all_details;
        private MyListView mlv_my_order_goods;
        private TextView tv_my_order_goods_evaluate;


    }


}
