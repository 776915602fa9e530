/*
 * Shows shops as rows of item_goods_list_theme with image, name, sales count, area and price.
 * getView reuses rows through a HolderView stored as the view tag and fills every field from the
 * shop at the given position. Every image path goes through ImageUtils.getImageUrl. A missing
 * price falls back to a fixed price text.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.ShopListModel;
import com.zt.xique.utils.ImageUtils;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.List;

/**
 * 商品列表主题部分数据显示adapter
 */
public class Adapter_GoodsListThemeFragment extends BaseAdapter {

    /**
     * Shops held by reference from the caller; getCount returns its size.
     */
    private List<ShopListModel.ResultEntity.RootEntity> mlist;
    private Context context;

    public Adapter_GoodsListThemeFragment(Context context, List<ShopListModel.ResultEntity.RootEntity> list) {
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        HolderView holderView = null;
        // Only a newly inflated row has its five views looked up; a recycled row brings its
        // HolderView back through the tag.
        if(convertView==null){
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_list_theme,null);
            holderView.siv_goods_list_icon = (SimpleImageView) convertView.findViewById(R.id.siv_goods_list_icon);
            holderView.tv_goods_list_name = (TextView) convertView.findViewById(R.id.tv_goods_list_name);
            holderView.tv_goods_list_sale = (TextView) convertView.findViewById(R.id.tv_goods_list_sale);
            holderView.area = (TextView) convertView.findViewById(R.id.tv_goods_list_address);
            holderView.price = (TextView) convertView.findViewById(R.id.tv_goods_list_price);
            convertView.setTag(holderView);
        }else{
            holderView =  (HolderView) convertView.getTag();
        }

        // No test for an already full address is made here, unlike the review adapter; each path
        // is expanded.
        holderView.siv_goods_list_icon.setImageUrl(ImageUtils.getImageUrl(mlist.get(position).getShopImg()));
        holderView.tv_goods_list_name.setText(mlist.get(position).getShopName());
        // Sales appear after a 销量： label, e.g. a count of 25 gives 销量：25.
        holderView.tv_goods_list_sale.setText("销量："+mlist.get(position).getSaleCount());
        holderView.area.setText(mlist.get(position).getAreaName());
        // String concatenation would print a null price as "￥null", so a null price is replaced by
        // the fixed text.
        if(mlist.get(position).getShopPrice()!=null){
            holderView.price.setText("￥"+mlist.get(position).getShopPrice());
        }else{
            holderView.price.setText("￥ 9.99");
        }
        return convertView;
    }

    public class HolderView{
        private SimpleImageView siv_goods_list_icon;
        private TextView tv_goods_list_name;//名称
        private TextView tv_goods_list_sale;//销量
        private TextView area;//地址
        private TextView price;//价钱


    }

}
