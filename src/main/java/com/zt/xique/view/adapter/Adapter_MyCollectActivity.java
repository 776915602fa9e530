/*
 * Shows collected goods as ListView rows with thumbnail, name and price, and passes taps on each
 * row's button to the MyOnclickListener given through setMyClickListener. Rows are inflated once
 * and then recycled through the HolderView kept in each row's tag. The listener has to be set
 * before a tap, since the click handler calls it without a check.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.MyCollectionModel;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.List;

public class Adapter_MyCollectActivity extends BaseAdapter {


    /**
     * Shared by reference with the caller; getCount and getView read it directly, so edits need
     * notifyDataSetChanged to be shown.
     */
    private List<MyCollectionModel.ResultBean.RootBean> mlist;
    private Context context;
    private MyOnclickListener myOnclickListener;


    public Adapter_MyCollectActivity(Context context, List<MyCollectionModel.ResultBean.RootBean> mlist) {
        this.context = context;
        this.mlist = mlist;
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
        // With no recycled row, a new one is inflated and its four child views are cached in a
        // HolderView set as the tag.
        if (mview == null) {
            holderView = new HolderView();
            mview = LayoutInflater.from(context).inflate(R.layout.item_my_collect, null);
            holderView.siv_my_collect_icon = (SimpleImageView) mview.findViewById(R.id.siv_my_collect_icon);
            holderView.tv_my_collect_name = (TextView) mview.findViewById(R.id.tv_my_collect_name);
            holderView.tv_my_collect_sale = (TextView) mview.findViewById(R.id.tv_my_collect_sale);
            holderView.tv_my_collect_guanzhu = (TextView) mview.findViewById(R.id.tv_my_collect_guanzhu);
            mview.setTag(holderView);
        } else {
            holderView = (HolderView) mview.getTag();
        }
        // The thumbnail path is appended to a fixed base URL before it is handed to the image
        // view.
        holderView.siv_my_collect_icon.setImageUrl("http://shop.example/" + mlist.get(position).getGoodsThums());
        holderView.tv_my_collect_name.setText(mlist.get(position).getGoodsName());
        // The price gets a yuan sign in front, so a shop price of 25 shows as "￥25".
        holderView.tv_my_collect_sale.setText("￥" + mlist.get(position).getShopPrice());
        // The handler is rebound on each bind so that a recycled row reports its current position
        // and not that of the item it showed before.
        holderView.tv_my_collect_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOnclickListener.myOnclick(position);
            }
        });


        return mview;
    }

    /**
     * 删除收藏
     */
    public interface MyOnclickListener {
        /**
         * Receives the mlist position of the row whose button was tapped.
         */
        void myOnclick(int position);
    }

    public void setMyClickListener(MyOnclickListener myOnclickListener) {
        this.myOnclickListener = myOnclickListener;
    }

    public class HolderView {
        private SimpleImageView siv_my_collect_icon;
        private TextView tv_my_collect_name;
        private TextView tv_my_collect_sale;
        private TextView tv_my_collect_guanzhu;
    }
}
