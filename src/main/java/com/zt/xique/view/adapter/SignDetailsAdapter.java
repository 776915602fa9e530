/*
 * Lists sign-in records, one row per record, showing its date, a sentence about the coins awarded
 * and a short plus-prefixed coin amount. The record list is kept as passed in and read on each
 * bind, and row views are reused through a holder kept in the view's tag.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.SignDetailsModel;

import java.util.List;

public class SignDetailsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept as passed in; getCount calls size() on it, so it must not be null.
     */
    private List<SignDetailsModel.ResultBean> mlist;

    public SignDetailsAdapter(Context context, List<SignDetailsModel.ResultBean> mlist) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        // Only a new row inflates the layout and looks up its three text views; a recycled row
        // reuses them from its tag.
        if (convertView==null){
            holderView=new HolderView();
            convertView=LayoutInflater.from(context).inflate(R.layout.item_sign_details,null);
            holderView.tv_sign_details_time=(TextView)convertView.findViewById(R.id.tv_sign_details_time);
            holderView.tv_sign_details_content=(TextView)convertView.findViewById(R.id.tv_sign_details_content);
            holderView.tv_sign_details_gold=(TextView)convertView.findViewById(R.id.tv_sign_details_gold);
            convertView.setTag(holderView);
        }else{
            holderView=(HolderView)convertView.getTag();
        }
        // The record's create time is shown as given, after a fixed label.
        holderView.tv_sign_details_time.setText("签到日期："+mlist.get(position).getCreate_time());
        // The same points value fills both this sentence and the short amount below.
        holderView.tv_sign_details_content.setText("签到送"+mlist.get(position).getPoints()+"个金币");
        // Points of 5 are shown here as "+5".
        holderView.tv_sign_details_gold.setText("+"+mlist.get(position).getPoints());
        return convertView;
    }

    /**
     * Holds one row's three text views so they are looked up only once.
     */
    public class HolderView{
      private  TextView tv_sign_details_time,tv_sign_details_content,tv_sign_details_gold;
    }
}
