/*
 * Lists a product's attribute groups, one row per group, with a title and a grid of option values,
 * and tracks one chosen option per group. The mSelected array has one slot per group, with -1 for
 * none. It is shared by every grid built in bindOptions, so choices survive row recycling and
 * redraws. A tap writes the slot, redraws that grid and passes the group index and option index to
 * the listener from setmListener. bindOptions is package-visible, so the package adapter reuses
 * the same grid logic.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.GoodsDetailsModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品规格选择：每行一个属性组（标题 + 选项九宫格），选中项高亮
 */
public class Adapter_GoodsDetails_guige extends BaseAdapter {
    private Context context;
    private List<GoodsDetailsModel.ResultEntity.PriceOptionsEntity> list;
    /**
     * Sized once from the list in the constructor, so the group list must keep its length for the
     * adapter's lifetime.
     */
    private int[] mSelected;
    private OnListViewGridViewListener mListener;

    public Adapter_GoodsDetails_guige(Context context, List<GoodsDetailsModel.ResultEntity.PriceOptionsEntity> list) {
        this.context = context;
        this.list = list;
        mSelected = new int[list.size()];
        // -1 means no option is chosen yet, so no cell starts highlighted.
        Arrays.fill(mSelected, -1);
    }

    public void setmListener(OnListViewGridViewListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_guige_group, parent, false);
        }
        GoodsDetailsModel.ResultEntity.PriceOptionsEntity group = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_guige_title)).setText(group.getAttrName());
        // Option labels are rebuilt from the model on each bind, in option order, so a grid
        // position maps back to getOptions().get(position).
        List<String> names = new ArrayList<String>();
        for (GoodsDetailsModel.ResultEntity.PriceOptionsEntity.OptionsEntity option : group.getOptions()) {
            names.add(option.getAttrVal());
        }
        // A new bridging listener is passed on each bind. It reads mListener at click time, so
        // setmListener may be called after rows exist, and taps are ignored while mListener is
        // null.
        bindOptions(context, (GridView) convertView.findViewById(R.id.gv_guige), names, mSelected, position,
                new OnListViewGridViewListener() {
                    @Override
                    public void onGridViewClick(long id, int position) {
                        if (mListener != null) {
                            mListener.onGridViewClick(id, position);
                        }
                    }
                });
        return convertView;
    }

    /**
     * 把一组选项放进 grid；点击时记下该组选中项、刷新高亮并回调 (组下标, 选项下标)
     */
    static void bindOptions(final Context context, GridView grid, final List<String> names, final int[] selected,
                            final int group, final OnListViewGridViewListener listener) {
        // The option adapter closes over names, selected and group, so a new one is made for each
        // bind.
        final BaseAdapter options = new BaseAdapter() {
            @Override
            public int getCount() {
                return names.size();
            }

            @Override
            public Object getItem(int position) {
                return names.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_guige_option, parent, false);
                }
                TextView tv = (TextView) convertView;
                tv.setText(names.get(position));
                // Highlighting comes from the shared array. For example, when selected[2] == 1,
                // only the second option of group 2 is pink.
                boolean checked = selected[group] == position;
                tv.setTextColor(checked ? context.getResources().getColor(R.color.pink) : Color.parseColor("#333333"));
                tv.setBackgroundResource(checked ? R.drawable.shape_pink_biankuang : R.drawable.text_angle);
                return tv;
            }
        };
        grid.setAdapter(options);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The choice is stored before the redraw so getView sees it. Picking another
                // option overwrites the slot, keeping one choice per group.
                selected[group] = position;
                options.notifyDataSetChanged();
                // The group index travels as id and the option index as position.
                listener.onGridViewClick(group, position);
            }
        });
    }

    /**
     * id is the group index and position is the chosen option's index within that group.
     */
    public interface OnListViewGridViewListener {
        void onGridViewClick(long id, int position);
    }
}
