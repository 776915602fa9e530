/*
 * Supplies an expandable list with one group per StoreInfo, whose children are the GoodsInfo list
 * that the map holds under that store's id. Subclasses build the row views, and GoodsHolder fills
 * the parts that every goods row shares from one GoodsInfo.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.GoodsInfo;
import com.zt.xique.model.StoreInfo;
import com.zt.xique.utils.ImageUtils;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.List;
import java.util.Map;

/**
 * 店铺为组、商品为子项的列表（购物车、确认订单共用）
 */
public abstract class StoreGoodsAdapter extends BaseExpandableListAdapter {
    protected List<StoreInfo> groups;
    /**
     * Keyed by StoreInfo.getId(). Every group's id needs an entry here, because the child count
     * and child lookups call size() and get() directly on the list the map returns.
     */
    protected Map<String, List<GoodsInfo>> children;
    protected Context context;

    public StoreGoodsAdapter(List<StoreInfo> groups, Map<String, List<GoodsInfo>> children, Context context) {
        this.groups = groups;
        this.children = children;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groups.get(groupPosition).getId()).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition).getId()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are plain positions, and hasStableIds() returns false, so an id
        // follows the row's place in the list rather than the store or the goods item.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /** 商品行共有的视图：图片、名称、规格、价格和数量增减 */
    protected static class GoodsHolder {
        SimpleImageView pic;
        TextView name;
        TextView attr;
        TextView price;
        TextView reduce;
        TextView count;
        TextView add;

        void bind(GoodsInfo product) {
            pic.setImageUrl(ImageUtils.getImageUrl(product.getThums()));
            name.setText(product.getName());
            attr.setText(product.getAttrVal());
            price.setText("￥" + product.getPrice());
            count.setText("" + product.getCount());
            // The minus button is active only while the count is above 1. For example, a count of
            // 2 selects it and uses text_angle_right, while a count of 1 leaves it unselected on
            // the plain text_angle background.
            reduce.setSelected(product.getCount() > 1);
            reduce.setBackgroundResource(product.getCount() > 1 ? R.drawable.text_angle_right : R.drawable.text_angle);
        }
    }
}
