/*
 * Binds a list of followed shops to ListView rows, each showing the shop's image and name, and
 * sends taps on a row's follow button to a callback. getView either inflates a new row or reuses a
 * recycled one through the HolderView stored in its tag. The MyOnclickListener must be supplied
 * through setMyClickListener before any tap, because the click handler calls it directly with the
 * row position.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.MyAttentionModel;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.List;

public class Adapter_MyAttentionActivity extends BaseAdapter {



    /**
     * The caller's list is held by reference, and getCount and getView read it on every call, so
     * changes made to it show only after notifyDataSetChanged.
     */
    private List<MyAttentionModel.ResultBean.RootBean> mlist;
    private Context context;

    private MyOnclickListener myOnclickListener;

    public Adapter_MyAttentionActivity(Context context, List<MyAttentionModel.ResultBean.RootBean> mlist) {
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
        // A null mview means no recycled row is available, so one is inflated and its child views
        // are looked up once and cached in the tag; reused rows then skip findViewById.
        if (mview == null) {
            holderView = new HolderView();
            mview = LayoutInflater.from(context).inflate(R.layout.item_my_attention, null);
            holderView.siv_my_attention_icon = (SimpleImageView) mview.findViewById(R.id.siv_my_attention_icon);
            holderView.tv_my_attention_name = (TextView) mview.findViewById(R.id.tv_my_attention_name);
            holderView.tv_my_attention_guanzhu = (TextView) mview.findViewById(R.id.tv_my_attention_guanzhu);
            mview.setTag(holderView);
        } else {
            holderView = (HolderView) mview.getTag();
        }

        // The shop image path from the model is appended to a fixed base URL to form the address
        // the image view loads.
        holderView.siv_my_attention_icon.setImageUrl("http://shop.example/" + mlist.get(position).getShopImg());
        holderView.tv_my_attention_name.setText(mlist.get(position).getShopName());

        // The listener is replaced on every bind so that the captured position matches the shop
        // now shown in this possibly recycled row.
        holderView.tv_my_attention_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOnclickListener.myOnclick(position);
            }
        });


        return mview;
    }

    public interface MyOnclickListener {
        void myOnclick(int position);
    }

    public void setMyClickListener(MyOnclickListener myOnclickListener) {
        this.myOnclickListener = myOnclickListener;
    }

    /**
     * Caches a row's child views so a recycled row can be filled without searching its view tree
     * again.
     */
    public class HolderView {
        private SimpleImageView siv_my_attention_icon;
        private TextView tv_my_attention_name;
        private TextView tv_my_attention_guanzhu;
    }
}
