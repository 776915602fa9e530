/*
 * Shows claimable coupons as rows of item_coupon and reports claim taps back to the owner through
 * MyOnclickListener. The owner registers the listener with setMyClickListener. getView reuses rows
 * through a HolderView kept in the view tag. It fills shop name, validity dates, amount, threshold
 * and counts from the coupon at that position, and sets the claim button from the ownership flag.
 * The adapter never changes the list; the owner decides what a claim does with the reported
 * position.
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
import com.zt.xique.utils.DateUtils;

import java.util.List;

/**
 * 领取优惠券adapter
 */
public class Adapter_CouponActivity extends BaseAdapter {
    /**领取接口*/
    public interface MyOnclickListener {
        /**
         * Receives the list position of the coupon whose claim button was tapped.
         */
        void myOnclick(int position);
    }

    public void setMyClickListener(MyOnclickListener l) {
        this.myOnclickListener = l;
    }
    /**
     * Read inside each claim tap; it stays null until setMyClickListener is called.
     */
    private MyOnclickListener myOnclickListener;



    private List<CouponModel.ResultBean> mlist;
    private Context context;

    public Adapter_CouponActivity(Context context, List<CouponModel.ResultBean> list) {
        this.context= context;
        this.mlist = list;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        HolderView holderView = null;
        // New rows are inflated and their seven views looked up once; recycled rows get the same
        // HolderView back from the tag.
        if(convertView==null){
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon,null);
             holderView.tv_coupon_shop_name= (TextView) convertView.findViewById(R.id.tv_coupon_shop_name);
             holderView.tv_coupon_use_time= (TextView) convertView.findViewById(R.id.tv_coupon_use_time);
             holderView.tv_coupon_price= (TextView) convertView.findViewById(R.id.tv_coupon_price);
             holderView.tv_coupon_use_limit= (TextView) convertView.findViewById(R.id.tv_coupon_use_limit);
             holderView.tv_coupon_all= (TextView) convertView.findViewById(R.id.tv_coupon_all);
             holderView.tv_coupon_list= (TextView) convertView.findViewById(R.id.tv_coupon_list);
             holderView.tv_coupon_receive= (TextView) convertView.findViewById(R.id.tv_coupon_receive);

            convertView.setTag(holderView);
        }else{
            holderView =  (HolderView) convertView.getTag();
        }
        holderView.tv_coupon_shop_name.setText(mlist.get(position).getShop().getShop_name());//店铺名
        String st = DateUtils.timeStamp2Date(mlist.get(position).getStart_time(), "yyyy.MM.dd");
        String et = DateUtils.timeStamp2Date(mlist.get(position).getEnd_time(), "yyyy.MM.dd");
        // Validity reads as start-end, with both ends formatted by DateUtils in a dotted
        // year.month.day pattern.
        holderView.tv_coupon_use_time.setText("使用日期："+st+"-"+et);//使用时间
        holderView.tv_coupon_price.setText("￥"+mlist.get(position).getDiscount_amount());//价格
        // Threshold text, e.g. a limit amount of 100 gives 订单满100使用.
        holderView.tv_coupon_use_limit.setText("订单满"+  mlist.get(position).getLimit_amount()+"使用");
        holderView.tv_coupon_all.setText("共"+mlist.get(position).getTotal_num()+"张");//张数
        holderView.tv_coupon_list.setText("剩余"+mlist.get(position).getUseable_num()+"张");//剩余


        // Only the exact string "Y" marks the coupon as owned. Owned rows clear clickable and
        // selected on the button, so touches do not fire a click. Unclaimed rows turn both on.
        if(mlist.get(position).getHasOwn().equals("Y")){//已领取
            holderView.tv_coupon_receive.setText("已领取");
            holderView.tv_coupon_receive.setClickable(false);
            holderView.tv_coupon_receive.setSelected(false);
        }else{//没领取
            holderView.tv_coupon_receive.setText("领取");
            holderView.tv_coupon_receive.setClickable(true);
            holderView.tv_coupon_receive.setSelected(true);
            //领取点击事件
            holderView.tv_coupon_receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myOnclickListener.myOnclick(position);
                }
            });

        }


        return convertView;
    }

    public class HolderView{
        private TextView tv_coupon_shop_name;//名称
        private TextView tv_coupon_use_time;//使用日期
        private TextView tv_coupon_price;//优惠价格
        private TextView tv_coupon_use_limit;//使用限制
        private TextView tv_coupon_all;//共
        private TextView tv_coupon_list;//剩下
        private TextView tv_coupon_receive;//领取


    }
}
