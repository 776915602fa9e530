/*
 * Lists categories; each row shows a title and a grid of that category's child categories. Tapping
 * a child opens the goods list for that child's id and name. Row 1 uses its own layout and its own
 * grid adapter, and the two view types keep recycled rows from crossing between the two layouts. A
 * new grid adapter and a new click listener are made on each bind. The two adapter fields hold
 * only the one made most recently of each kind.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.ClassifyModel;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.view.widget.MyGridView;

import java.util.List;

public class ClassifyFragmentAdapter extends BaseAdapter {
    private Context context;
    private List<ClassifyModel.ResultBean> mlist;
    /**
     * Each field holds the grid adapter made for the last bound row of its kind; every bind
     * replaces it.
     */
    private Adapter_GridView_Classify adapter_GridView_classify_one;
    private Adapter_Classify_Second_GridView adapter_GridView_classify_two;


    public ClassifyFragmentAdapter(Context context, List<ClassifyModel.ResultBean> mlist) {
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

    /**
     * Row 1 has a layout of its own, so the list recycles its view only for row 1.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 1 maps to type 1 and every other position to type 0, and both must stay below
        // the count of 2. For example, positions 0, 1 and 2 give types 0, 1 and 0.
        return position == 1 ? 1 : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            // The layout is chosen only when a view is inflated. A recycled convertView was made
            // for a row of the same view type, and both layouts must contain the two ids looked up
            // below.
            if (position == 1) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_another, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_classify, null);
            }
            holderView.tv_classify_title_one = (TextView) convertView.findViewById(R.id.tv_classify_title_one);
            holderView.mgv_classify_one = (MyGridView) convertView.findViewById(R.id.mgv_classify_one);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // getChild must return a list, because both grid adapters and both click lookups read it.
        holderView.tv_classify_title_one.setText(mlist.get(position).getCatName());
        if (position == 1) {
            // A transparent selector stops the grid from drawing its own highlight on a tapped
            // cell.
            holderView.mgv_classify_one.setSelector(new ColorDrawable(Color.TRANSPARENT));
            adapter_GridView_classify_two = new Adapter_Classify_Second_GridView(context, mlist.get(position).getChild());
            holderView.mgv_classify_one.setAdapter(adapter_GridView_classify_two);
            holderView.mgv_classify_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
                    // position is the category row and childPosition is the child within that
                    // row's grid.
                    IntentUtils.startGoodsListActivity(context, mlist.get(position).getChild().get(childPosition).getCatId(), mlist.get(position).getChild().get(childPosition).getCatName());
                }
            });
        } else {
            holderView.mgv_classify_one.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // Every row except row 1 gets this grid adapter, built from the row's children.
            adapter_GridView_classify_one = new Adapter_GridView_Classify(context, mlist.get(position).getChild());
            holderView.mgv_classify_one.setAdapter(adapter_GridView_classify_one);
            // The listener is replaced on each bind, so a recycled grid opens the children of the
            // row it now shows.
            holderView.mgv_classify_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
                    IntentUtils.startGoodsListActivity(context, mlist.get(position).getChild().get(childPosition).getCatId(), mlist.get(position).getChild().get(childPosition).getCatName());
                }
            });
        }

        return convertView;
    }

    public class HolderView {
        private TextView tv_classify_title_one;
        private MyGridView mgv_classify_one;
    }
}
