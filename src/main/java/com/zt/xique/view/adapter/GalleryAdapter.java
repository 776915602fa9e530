/*
 * Binds a horizontal gallery of package goods to a RecyclerView. Each item shows a thumbnail taken
 * from the image host, the goods name, and the price behind a yuan sign. A click callback, if
 * registered, gets the item view and its position.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.PreferredPackageDetailsModel;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.List;

/**
 * gallery（产品图）适配器
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<PreferredPackageDetailsModel.ResultEntity.GoodsListEntity> mList;

    public GalleryAdapter(Context context, List<PreferredPackageDetailsModel.ResultEntity.GoodsListEntity> datas) {
        mInflater = LayoutInflater.from(context);
        mList = datas;
    }

    /**
     * Callback for taps on a gallery item; it receives the item's root view and its adapter
     * position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Set this before items are bound: onBindViewHolder attaches click listeners only while a
     * callback is present.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false keeps the layout params from the item
        // XML and leaves attaching to the RecyclerView.
        View view = mInflater.inflate(R.layout.layout_gallery_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.siv_gallery_pic = (SimpleImageView) view.findViewById(R.id.siv_gallery_pic);
        viewHolder.tv_gallery_title = (TextView) view.findViewById(R.id.tv_gallery_title);
        viewHolder.tv_gallery_price = (TextView) view.findViewById(R.id.tv_gallery_price);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The thumbnail path is appended to the image host prefix, even when it is null or empty.
        viewHolder.siv_gallery_pic.setImageUrl("http://images.example/"+mList.get(position).getGoodsThums());
        viewHolder.tv_gallery_title.setText(mList.get(position).getGoodsName());
        viewHolder.tv_gallery_price.setText("￥"+ mList.get(position).getShopPrice());

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // The position is captured at bind time, so the callback gets the index this holder
            // was last bound to.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        SimpleImageView siv_gallery_pic;
        TextView tv_gallery_title;
        TextView tv_gallery_price;


        public ViewHolder(View arg0) {
            super(arg0);
        }

    }


}
