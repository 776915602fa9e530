/*
 * Lays out goods as grid cells of item_goods_list, each with a square picture, name, price, sales
 * count and a follow star. The caller supplies a screen width. When a cell is first inflated, its
 * picture is sized to half that width in both directions, and recycled cells keep that size along
 * with their HolderView in the view tag. Each bind then fills the text, the picture address and
 * the star from the goods at that position.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.GoodsListModel;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.List;

/**
 *商品列表 列表形式adapter
 */
public class Adapter_Goods_List_GridView extends BaseAdapter {

	private List<GoodsListModel.ResultBean.RootBean> mlist;
	private Context context;
	/**
	 * Width from the caller, halved with integer division for the picture, e.g. 1080 gives 540 and
	 * 1081 also gives 540.
	 */
	private int screenWidth;

	public Adapter_Goods_List_GridView(Context context, List<GoodsListModel.ResultBean.RootBean> list, int screenWidth) {
		this.context= context;
		this.mlist = list;
		this.screenWidth=screenWidth;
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
		if(convertView==null){
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_list,null);
			holderView.siv_goods_list_pic = (SimpleImageView) convertView.findViewById(R.id.siv_goods_list_pic);
			holderView.tv_goods_name= (TextView) convertView.findViewById(R.id.tv_goods_name);
			holderView.tv_goods_list_count= (TextView) convertView.findViewById(R.id.tv_goods_list_count);
			holderView.tv_goods_list_shoucang= (TextView) convertView.findViewById(R.id.tv_goods_list_shoucang);
			holderView.iv_goods_list_star= (ImageView) convertView.findViewById(R.id.iv_goods_list_star);

			// Sizing happens only at inflation, since recycled cells already carry the changed
			// parameters; it relies on the picture having layout parameters from the XML.
			ViewGroup.LayoutParams params = holderView.siv_goods_list_pic.getLayoutParams();
			params.width =  screenWidth/2;
			params.height = screenWidth/2;
			holderView.siv_goods_list_pic.setLayoutParams(params);

			convertView.setTag(holderView);
		}else{
			holderView =  (HolderView) convertView.getTag();
		}

		// The address is a fixed base address followed by the thumbnail path, without
		// ImageUtils.getImageUrl.
		holderView.siv_goods_list_pic.setImageUrl("http://images.example/"+mlist.get(position).getGoodsThums());
		holderView.tv_goods_name.setText(mlist.get(position).getGoodsName());
		holderView.tv_goods_list_count.setText("¥"+mlist.get(position).getShopPrice());
		holderView.tv_goods_list_shoucang.setText("销量:"+mlist.get(position).getSaleCount());
		// Any nonzero follow value, such as 1, shows the filled star, and only 0 shows the gray
		// one. Both branches set an image, so a recycled cell never keeps the star of its previous
		// goods.
		if(mlist.get(position).getIsFollow()!=0){
			holderView.iv_goods_list_star.setImageResource(R.drawable.merchant_homepage_collect_ture);
		}else{
			holderView.iv_goods_list_star.setImageResource(R.drawable.gray_star);
		}

		return convertView;
	}

	public class HolderView {
		private SimpleImageView siv_goods_list_pic;//图片
		private TextView tv_goods_name;//名称
		private TextView tv_goods_list_count;//团购价格
		private TextView tv_goods_list_shoucang;//销量
		private ImageView iv_goods_list_star;//是否可收藏

	}

}
