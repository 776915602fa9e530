/*
 * Shows a shop's categories as a list, where each row has the parent category name above a grid of
 * its child category names. Each row's grid gets its own MyAdapter, which holds only the parent's
 * index and reads children from the outer mList when it binds. Tapping a child cell opens the
 * goods list with the parent category name, the shop id given to the constructor and the child's
 * category id. Both the list rows and the grid cells reuse views through holders kept in the view
 * tags.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.ShopClassifyModel;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.view.widget.MyGridView;

import java.util.List;

public class ShopClassifyAdapter extends BaseAdapter {
    private Context context;
    private List<ShopClassifyModel.ResultEntity> mList;
    /**
     * Shop id given to every goods-list launch from any grid cell.
     */
    private String mShopId;

    public ShopClassifyAdapter(Context context, List<ShopClassifyModel.ResultEntity> mList,String shopId) {
        this.context = context;
        this.mList = mList;
        this.mShopId=shopId;
    }

    @Override
    public int getCount() {
        return mList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_classify, null);
            holderView.mTitle = (TextView) convertView.findViewById(R.id.classify_title);
            holderView.myGridView=(MyGridView) convertView.findViewById(R.id.item_gridview);
            convertView.setTag(holderView);
        } else
            holderView = (HolderView) convertView.getTag();
        // The title and grid are bound every time, including for recycled rows, so a reused row
        // shows the new position's category.
        holderView.mTitle.setText(mList.get(position).getCatName());

        // A fresh grid adapter is made on each bind because a recycled row may now stand for a
        // different parent; it keeps only the index, so it reads mList again on every call.
        holderView.myGridView.setAdapter(new MyAdapter(position));
        return convertView;
    }

    public class HolderView {
        private TextView mTitle;
        private MyGridView myGridView;
    }

    /**
     * Grid adapter for one category's children. Here parentPosition is the index of the parent
     * category in mList.
     */
    public class MyAdapter extends BaseAdapter{
        /**
         * Index into the outer mList, fixed when the adapter is made.
         */
        private int parentPosition;
        public MyAdapter(int parentPosition){
            this.parentPosition=parentPosition;
        }

        @Override
        public int getCount() {
            // The cell count is the size of that parent's child list; a parent at index 2 with 5
            // children gives 5 cells.
            return mList.get(parentPosition).getChild().size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            HolderView mholderView;
            if (convertView == null){
                mholderView=new HolderView();
                convertView= LayoutInflater.from(context).inflate(R.layout.item_classify_textview,null);
                mholderView.mText=(TextView)convertView.findViewById(R.id.text);
                convertView.setTag(mholderView);
            }else
                mholderView=(HolderView)convertView.getTag();
            mholderView.mText.setText(mList.get(parentPosition).getChild().get(position).getCatName());
            // The listener is set again on each bind so a recycled cell sends the id of the child
            // it now shows, not the one it showed before.
            mholderView.mText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The category name passed is the parent's, while the id passed is the
                    // child's, both read from mList when the tap happens.
                    IntentUtils.startGoodsListActivity(context,mList.get(parentPosition).getCatName(),mShopId,mList.get(parentPosition).getChild().get(position).getCatId());
                }
            });
            return convertView;
        }
        /**
         * Holds the single text view of a grid cell for reuse.
         */
        public class HolderView{
            private TextView mText;
        }
    }
}
