/*
 * Lists wallet score records, each row showing the creation time, a remark and a signed score
 * amount. Rows are inflated once and recycled through the HolderView kept in the tag, and there is
 * no click handling.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.MyWalletModel;

import java.util.List;

public class Adapter_MyWalletActivity extends BaseAdapter {

    private List<MyWalletModel.ResultEntity.RootEntity> mlist;
    private Context context;

    public Adapter_MyWalletActivity(Context context, List<MyWalletModel.ResultEntity.RootEntity> mlist) {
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
        // With no recycled row, a new one is inflated and its three text views are cached in the
        // tag.
        if (mview == null) {
            holderView = new HolderView();
            mview = LayoutInflater.from(context).inflate(R.layout.item_my_wallet, null);
            holderView.date = (TextView) mview.findViewById(R.id.tv_my_wallet_date);
            holderView.dec = (TextView) mview.findViewById(R.id.tv_my_wallet_content);
            holderView.price = (TextView) mview.findViewById(R.id.tv_my_wallet_price);
            mview.setTag(holderView);
        } else {
            holderView = (HolderView) mview.getTag();
        }
        String date = mlist.get(position).getCreateTime();
        // Each space in the creation time becomes a line break, so a value made of a date and a
        // time separated by one space shows the date above the time.
        holderView.date.setText(date.replace(" ", "\n"));
        holderView.dec.setText(mlist.get(position).getDataRemarks());
        // A score type of "1" gets a plus sign and any other type gets a dash, so a score of 20
        // shows as "+20" for type "1" and "—20" for type "2"; the type must be non-null for equals
        // to be called.
        if (mlist.get(position).getScoreType().equals("1")) {
            holderView.price.setText("+" + mlist.get(position).getScore());
        } else {
            holderView.price.setText("—" + mlist.get(position).getScore());
        }
        return mview;
    }

    public class HolderView {
        private TextView date;
        private TextView dec;
        private TextView price;
    }
}
