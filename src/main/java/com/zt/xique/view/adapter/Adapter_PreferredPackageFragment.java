/*
 * Binds a list of package rows to item views. Each row shows an image, a description, a name, a
 * current price, a struck-through second price and a grid of tags. getView fills a fresh or
 * recycled row through a holder, splits the row's tag string into the outer strings field, and
 * then hands that array to a new inner MyAdapter. Each MyAdapter keeps its own reference to the
 * array, so a later bind of another row does not change the tags an earlier grid shows.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.PreferredPackageModel;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.List;

public class Adapter_PreferredPackageFragment extends BaseAdapter {
    private Context context;
    private List<PreferredPackageModel.ResultBean.RootBean> mlist;
    /**
     * Holds the tags of the row bound most recently. Each MyAdapter keeps the value this field had
     * when it was made.
     */
    private String[] strings;

    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes to it show in
     * the rows once the list view refreshes.
     */
    public Adapter_PreferredPackageFragment(Context context, List<PreferredPackageModel.ResultBean.RootBean> mlist) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a fresh row is inflated, and its child views are found once and
        // kept in a HolderView tag. A recycled row reuses the tag, so every view below must be set
        // again on each bind.
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_preferred_package, null);
            holderView.siv_main = (SimpleImageView) convertView.findViewById(R.id.siv_main);
            holderView.tv_taocan = (TextView) convertView.findViewById(R.id.tv_taocan);
            holderView.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holderView.tv_money2 = (TextView) convertView.findViewById(R.id.tv_money2);
            holderView.name = (TextView) convertView.findViewById(R.id.package_name);
            holderView.mGridview = (GridView) convertView.findViewById(R.id.gridview);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // The image's parent must be a LinearLayout, or this cast fails. The height is reset to
        // XqStatic.WINDOWS_WIDTH on each bind.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holderView.siv_main.getLayoutParams();
        layoutParams.height = XqStatic.WINDOWS_WIDTH;
        holderView.siv_main.setLayoutParams(layoutParams);
        // The row's image path is appended to a fixed base address.
        holderView.siv_main.setImageUrl("http://images.example/" + mlist.get(position).getPackageImg());
        holderView.tv_taocan.setText(mlist.get(position).getPackageDesc());
        holderView.tv_money.setText("￥" + mlist.get(position).getPackagePrice());
        holderView.tv_money2.setText("￥" + mlist.get(position).getGoodsPrice());
        // The second price is drawn struck through; setPaintFlags sets the flags to exactly this
        // value.
        holderView.tv_money2.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holderView.name.setText(mlist.get(position).getPackageName());
        // Empty or null tags skip this block, and the grid is left with no adapter.
        if (!TextUtils.isEmpty(mlist.get(position).getPackageTags())) {
            // Tags are split on the ASCII comma when that gives more than one part, and otherwise
            // on the full-width comma. For example, "a,b" gives {a, b}. "a，b" gives one part on
            // the ASCII comma, so it is split on the full-width one and also gives {a, b}. "a"
            // gives {a}.
            if (mlist.get(position).getPackageTags().split(",").length == 1) {
                strings = mlist.get(position).getPackageTags().split("，");
            } else {
                strings = mlist.get(position).getPackageTags().split(",");
            }
            // A new MyAdapter is made on every bind, after strings is set, so it takes this row's
            // tags.
            holderView.mGridview.setAdapter(new MyAdapter());
        } else {
            // Clearing the adapter keeps a recycled grid from showing the tags of the row it held
            // before.
            holderView.mGridview.setAdapter(null);
        }
        return convertView;
    }

    /**
     * Tag grid adapter. Its count and text come from the outer strings field as it was when this
     * adapter was made.
     */
    public class MyAdapter extends BaseAdapter {
        private final String[] strings = Adapter_PreferredPackageFragment.this.strings;

        @Override
        public int getCount() {
            // The grid gets one cell per tag in the array captured when this adapter was made.
            return strings.length;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            HolderView holderView = null;
            if (convertView == null) {
                holderView = new HolderView();
                // Tag cells are recycled by the grid through their own HolderView, which is
                // separate from the outer row holder.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_package_textview, null);
                holderView.mText = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            holderView.mText.setText(strings[position]);
            return convertView;
        }

        public class HolderView {
            private TextView mText;
        }
    }

    public class HolderView {
        private SimpleImageView siv_main;
        private TextView tv_taocan;
        private TextView tv_money;
        private TextView tv_money2;
        private TextView name;
        private GridView mGridview;
    }
}
