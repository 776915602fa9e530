/*
 * Renders the shopping cart as an expandable list with stores as groups and their goods as
 * children. Views show model state and report taps. Check boxes write isChoosed on the model and
 * then notify CheckInterface; quantity and delete taps go to ModifyCountInterface; the store edit
 * button goes to GroupEdtorListener. A store's isEdtor flag decides whether its edit button or its
 * goods' delete buttons show. The three listeners are called without null checks, so they must be
 * set before the list receives taps.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.GoodsInfo;
import com.zt.xique.model.StoreInfo;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.List;
import java.util.Map;

/**
 * 购物车列表：店铺为组，商品为子项（children 以店铺 id 为键）。
 */
public class ShopcartAdapter extends StoreGoodsAdapter {

    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private GroupEdtorListener mListener;

    public ShopcartAdapter(List<StoreInfo> groups, Map<String, List<GoodsInfo>> children, Context context) {
        super(groups, children, context);
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public void setmListener(GroupEdtorListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A holder is created once per inflated view and kept in the tag, so recycled views are
        // only rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopcart_group, parent, false);
            holder = new GroupHolder();
            holder.check = (CheckBox) convertView.findViewById(R.id.shopcart_group_check);
            holder.name = (TextView) convertView.findViewById(R.id.shopcart_group_name);
            holder.edit = (TextView) convertView.findViewById(R.id.shopcart_group_edit);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        final StoreInfo group = groups.get(groupPosition);
        holder.name.setText(group.getName());
        // The checked state is reapplied from the model on each bind, so a recycled row never
        // shows another store's state.
        holder.check.setChecked(group.isChoosed());
        // A click listener rather than a change listener, so setChecked during bind does not fire
        // it.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先改组的状态，再由回调把状态带给该店的商品
                group.setChoosed(((CheckBox) v).isChecked());
                checkInterface.checkGroup(groupPosition, ((CheckBox) v).isChecked());
            }
        });
        // The edit button hides once the store is in edit state: isEdtor true gives GONE, and
        // false gives VISIBLE.
        holder.edit.setVisibility(group.isEdtor() ? View.GONE : View.VISIBLE);
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.groupEdit(groupPosition);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopcart_child, parent, false);
            holder = new ChildHolder();
            holder.check = (CheckBox) convertView.findViewById(R.id.shopcart_child_check);
            holder.pic = (SimpleImageView) convertView.findViewById(R.id.shopcart_child_pic);
            holder.name = (TextView) convertView.findViewById(R.id.shopcart_child_name);
            holder.attr = (TextView) convertView.findViewById(R.id.shopcart_child_attr);
            holder.price = (TextView) convertView.findViewById(R.id.shopcart_child_price);
            holder.reduce = (TextView) convertView.findViewById(R.id.shopcart_child_reduce);
            holder.count = (TextView) convertView.findViewById(R.id.shopcart_child_count);
            holder.add = (TextView) convertView.findViewById(R.id.shopcart_child_add);
            holder.delete = (TextView) convertView.findViewById(R.id.shopcart_child_delete);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // product is captured so the check listener writes to the goods item this row showed at
        // bind time.
        final GoodsInfo product = (GoodsInfo) getChild(groupPosition, childPosition);
        holder.bind(product);
        // Reapplied from the model on each bind so recycled rows show this item's selection.
        holder.check.setChecked(product.isChoosed());
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is updated before the callback, so the receiver already sees the new
                // flag.
                product.setChoosed(((CheckBox) v).isChecked());
                checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());
            }
        });
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the count and reduce views for in-place updates, along with the row's
                // selection state at tap time.
                modifyCountInterface.doIncrease(groupPosition, childPosition, holder.count, holder.reduce, holder.check.isChecked());
            }
        });
        holder.reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.doDecrease(groupPosition, childPosition, holder.count, holder.reduce, holder.check.isChecked());
            }
        });
        // 店铺处于编辑状态时才显示删除
        holder.delete.setVisibility(groups.get(groupPosition).isEdtor() ? View.VISIBLE : View.GONE);
        // Positions are fixed at bind time, so after a delete the list must be refreshed before
        // later rows report correct indices.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.childDelete(groupPosition, childPosition);
            }
        });
        return convertView;
    }

    /**
     * Holds the store row's check box, name and edit button.
     */
    private class GroupHolder {
        CheckBox check;
        TextView name;
        TextView edit;
    }

    /**
     * Adds the selection box and delete button to the shared goods views.
     */
    private static class ChildHolder extends GoodsHolder {
        CheckBox check;
        TextView delete;
    }

    /**
     * 复选框回调
     */
    public interface CheckInterface {
        /**
         * isChecked is the box's state after the click, which the model already holds by the time
         * this runs.
         */
        void checkGroup(int groupPosition, boolean isChecked);

        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    /**
     * 数量增减与删除回调
     */
    public interface ModifyCountInterface {
        /**
         * showCountView and v are the row's count and minus views, and isChecked is the row's
         * selection at tap time.
         */
        void doIncrease(int groupPosition, int childPosition, View showCountView, View v, boolean isChecked);

        void doDecrease(int groupPosition, int childPosition, View showCountView, View v, boolean isChecked);

        /**
         * Receives the positions captured when the row was last bound.
         */
        void childDelete(int groupPosition, int childPosition);
    }

    /**
     * 店铺编辑回调
     */
    public interface GroupEdtorListener {
        /**
         * Receives the index of the store whose edit button was tapped.
         */
        void groupEdit(int groupPosition);
    }
}
