/*
 * Shows a shop's services as grid cells built from the same item_goods_list layout as the goods
 * grid, but fills only the picture, name and price. The caller's screen width sets each picture to
 * a square of half that width when a cell is inflated. Recycled cells keep that size, and their
 * HolderView, through the view tag. Other views in the layout are not looked up and stay as the
 * layout defines them.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.GoodsListModel;
import com.zt.xique.utils.ImageUtils;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.List;

/**
 * 本地生活店铺服务gridview
 */
public class Adapter_MerchantTwoServer_GridView extends BaseAdapter {
    private List<GoodsListModel.ResultBean.RootBean> mlist;
    private Context context;
    /**
     * Halved with integer division for the picture's width and height, e.g. 720 gives 360.
     */
    private int screenWidth;

    public Adapter_MerchantTwoServer_GridView(Context context, List<GoodsListModel.ResultBean.RootBean> list, int screenWidth) {
        this.context = context;
        this.mlist = list;
        this.screenWidth = screenWidth;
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
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_list, null);
            holderView.siv_goods_list_pic = (SimpleImageView) convertView.findViewById(R.id.siv_goods_list_pic);
            holderView.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holderView.tv_goods_list_count = (TextView) convertView.findViewById(R.id.tv_goods_list_count);

            // Sizing is done only for new cells, since recycled cells already carry the changed
            // parameters.
            ViewGroup.LayoutParams params = holderView.siv_goods_list_pic.getLayoutParams();
            params.width = screenWidth / 2;
            params.height = screenWidth / 2;
            holderView.siv_goods_list_pic.setLayoutParams(params);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // The thumbnail path goes through ImageUtils.getImageUrl to form the full address.
        holderView.siv_goods_list_pic.setImageUrl(ImageUtils.getImageUrl(mlist.get(position).getGoodsThums()));
        holderView.tv_goods_name.setText(mlist.get(position).getGoodsName());
        // Price text, e.g. a shop price of 59 gives ¥59.
        holderView.tv_goods_list_count.setText("¥" + mlist.get(position).getShopPrice());
        return convertView;
    }

    public class HolderView {
        private SimpleImageView siv_goods_list_pic;//图片
        private TextView tv_goods_name;//名称
        private TextView tv_goods_list_count;//团购价格

    }
}
