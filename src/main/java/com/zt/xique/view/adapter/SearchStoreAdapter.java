/*
 * Binds a list of shop search results to rows that each show a shop image, name, follow count and
 * sale count. The adapter keeps the caller's list reference rather than a copy, so getView always
 * reads the current contents. Rows are inflated once and then reused through a view holder stored
 * in the view's tag.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.SearchStoreListModel;
import com.zt.xique.utils.ImageUtils;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.List;

public class SearchStoreAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stored as given; getCount calls size() on it, so it must not be null.
     */
    private List<SearchStoreListModel.ResultEntity.ShopListEntity> mList;

    public SearchStoreAdapter(Context context, List<SearchStoreListModel.ResultEntity.ShopListEntity> mList) {
        this.context = context;
        this.mList = mList;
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
        // A new row is inflated and its four child views are looked up once; a recycled row gets
        // them back from its tag, which skips findViewById on every bind.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_store, null);
            holderView.mIcon = (SimpleImageView) convertView.findViewById(R.id.search_store_icon);
            holderView.mName = (TextView) convertView.findViewById(R.id.search_store_name);
            holderView.mAppoint = (TextView) convertView.findViewById(R.id.search_store_appoint);
            holderView.mSale = (TextView) convertView.findViewById(R.id.search_store_sale);
            convertView.setTag(holderView);
        } else
            holderView = (HolderView) convertView.getTag();
        // Every field is re-set on each bind, so a recycled row never keeps the previous shop's
        // image or text.
        holderView.mIcon.setImageUrl(ImageUtils.getImageUrl(mList.get(position).getShopImg()));
        holderView.mName.setText(mList.get(position).getShopName());
        // The counts are joined to fixed label text; a follow count of 12 gives the label followed
        // by "12".
        holderView.mAppoint.setText("关注:"+mList.get(position).getFollowCount());
        holderView.mSale.setText("销量:"+mList.get(position).getSaleCount());
        return convertView;
    }

    /**
     * Holds the looked-up views of one row so they can be reused with that row.
     */
    public class HolderView {
        SimpleImageView mIcon;
        TextView mName;
        TextView mAppoint;
        TextView mSale;
    }
}
