/*
 * Shows a shop's coupons as rows of item_merchant_home_three_fragment and reports claim taps
 * through MyOnclickListener, which the owner sets with setMyClickListener. getView reuses rows
 * through a HolderView in the view tag. It writes the validity range, discount and threshold, then
 * styles the claim button from the ownership flag. The adapter only passes back the position; what
 * claiming does is up to the owner.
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
 * 商家主页优惠券fragment
 */
public class Adapter_MerchantThreeFragment extends  BaseAdapter{
    /**
     * Coupons held by reference from the caller; claim positions are indexes into it.
     */
    private List<CouponModel.ResultBean> mlist;
    private Context context;

    public Adapter_MerchantThreeFragment(Context context, List<CouponModel.ResultBean> list) {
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
        // New rows are inflated and their four views looked up once; recycled rows return their
        // HolderView from the tag.
        if(convertView==null){
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_merchant_home_three_fragment,null);
            holderView.tv_merchant_home_three_fragment_time = (TextView) convertView.findViewById(R.id.tv_merchant_home_three_fragment_time);
            holderView.tv_merchant_home_three_fragment_price = (TextView) convertView.findViewById(R.id.tv_merchant_home_three_fragment_price);
            holderView.tv_merchant_home_three_fragment_tip = (TextView) convertView.findViewById(R.id.tv_merchant_home_three_fragment_tip);
            holderView.tv_merchant_home_three_fragment_use = (TextView) convertView.findViewById(R.id.tv_merchant_home_three_fragment_use);

            convertView.setTag(holderView);
        }else{
            holderView =  (HolderView) convertView.getTag();
        }

        // Both ends use the dotted year.month.day pattern and are joined with a dash after 使用日期：.
        String st = DateUtils.timeStamp2Date(mlist.get(position).getStart_time(), "yyyy.MM.dd");
        String et = DateUtils.timeStamp2Date(mlist.get(position).getEnd_time(), "yyyy.MM.dd");
        holderView.tv_merchant_home_three_fragment_time.setText("使用日期："+st+"-"+et);
        holderView.tv_merchant_home_three_fragment_price.setText("￥"+mlist.get(position).getDiscount_amount());
        // Threshold text, e.g. a limit amount of 200 gives 购物满200使用.
        holderView.tv_merchant_home_three_fragment_tip.setText("购物满"+mlist.get(position).getLimit_amount()+"使用");


        // Only the exact string "Y" counts as claimed. Claimed rows get white text on a gray
        // background, and unclaimed rows get pink text on a pink-border background. Text, color,
        // background and listener are set in both branches, so none of them carries over from a
        // recycled row.
        if(mlist.get(position).getHasOwn().equals("Y")){//已领取
            holderView.tv_merchant_home_three_fragment_use.setText("已领取");
            holderView.tv_merchant_home_three_fragment_use.setTextColor(context.getResources().getColor(R.color.white));
            holderView.tv_merchant_home_three_fragment_use.setBackgroundResource(R.drawable.shape_fang_gray_bg);
            //复用的条目可能还带着其他位置的点击事件
            holderView.tv_merchant_home_three_fragment_use.setOnClickListener(null);
        }else{//没领取
            holderView.tv_merchant_home_three_fragment_use.setText("领取");
            holderView.tv_merchant_home_three_fragment_use.setTextColor(context.getResources().getColor(R.color.pink));
            holderView.tv_merchant_home_three_fragment_use.setBackgroundResource(R.drawable.shape_pink_biankuang);
            //领取点击事件
            holderView.tv_merchant_home_three_fragment_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myOnclickListener.myOnclick(position);
                }
            });

        }

        return convertView;
    }

    public class HolderView{
        private TextView tv_merchant_home_three_fragment_time;//日期
        private TextView tv_merchant_home_three_fragment_price;//金额
        private TextView tv_merchant_home_three_fragment_tip;//提示
        private TextView tv_merchant_home_three_fragment_use;//使用


    }



    /**领取接口*/
    public interface MyOnclickListener {
        /**
         * Receives the index of the tapped coupon in mlist.
         */
        void myOnclick(int position);
    }

    public void setMyClickListener(MyOnclickListener l) {
        this.myOnclickListener = l;
    }
    /**
     * Read when a tap happens, not when the row is bound.
     */
    private MyOnclickListener myOnclickListener;
}
