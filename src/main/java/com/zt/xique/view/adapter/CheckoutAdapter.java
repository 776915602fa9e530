/*
 * Renders the order confirmation list grouped by store. Groups show the store name and children
 * show goods through the shared GoodsHolder binding. The last child of each store also shows a
 * footer with shipping, coupon text, an editable remark and the store subtotal. Quantity taps and
 * remark edits change no data here; they report positions to the ModifyCountInterface, which must
 * be set before the first tap or remark edit. Rows are recycled, so each bind rewires the
 * listeners and resets remarkGroup.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.GoodsInfo;
import com.zt.xique.model.StoreInfo;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.List;
import java.util.Map;

/**
 * 确认订单列表：店铺为组，商品为子项；每个店铺的最后一件商品下显示配送、优惠券、备注和小计。
 */
public class CheckoutAdapter extends StoreGoodsAdapter {

    private ModifyCountInterface modifyCountInterface;

    public CheckoutAdapter(List<StoreInfo> groups, Map<String, List<GoodsInfo>> children, Context context, String type) {
        super(groups, children, context);
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_checkout_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.checkout_group_name)).setText(groups.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // One holder per row view is created on first inflate and kept in the tag, so the lookups
        // and the TextWatcher are set up once per view.
        final ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_checkout_child, parent, false);
            // The holder is a final local so the watcher can read whatever remarkGroup the row has
            // when text changes.
            final ChildHolder h = new ChildHolder();
            h.pic = (SimpleImageView) convertView.findViewById(R.id.checkout_child_pic);
            h.name = (TextView) convertView.findViewById(R.id.checkout_child_name);
            h.attr = (TextView) convertView.findViewById(R.id.checkout_child_attr);
            h.price = (TextView) convertView.findViewById(R.id.checkout_child_price);
            h.reduce = (TextView) convertView.findViewById(R.id.checkout_child_reduce);
            h.count = (TextView) convertView.findViewById(R.id.checkout_child_count);
            h.add = (TextView) convertView.findViewById(R.id.checkout_child_add);
            h.footer = convertView.findViewById(R.id.checkout_child_footer);
            h.shipping = (TextView) convertView.findViewById(R.id.checkout_child_shipping);
            h.coupon = (TextView) convertView.findViewById(R.id.checkout_child_coupon);
            h.remark = (EditText) convertView.findViewById(R.id.checkout_child_remark);
            h.total = (TextView) convertView.findViewById(R.id.checkout_child_total);
            // 备注属于店铺：行被复用时按 remarkGroup 上报到当前店铺
            h.remark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reports only while the row is a store footer. remarkGroup is -1 during the
                    // setText in bind, so filling in the saved remark is not echoed back as an
                    // edit.
                    if (h.remarkGroup >= 0) {
                        modifyCountInterface.getRemarkText(h.remarkGroup, s.toString());
                    }
                }
            });
            convertView.setTag(h);
            holder = h;
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // The store supplies the shipping fee and subtotal for the footer.
        StoreInfo group = groups.get(groupPosition);
        GoodsInfo product = (GoodsInfo) getChild(groupPosition, childPosition);
        holder.bind(product);
        // Listeners are replaced on each bind so a recycled row reports its current positions. The
        // count and reduce views are passed so the callback can update them in place.
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.doIncrease(groupPosition, childPosition, holder.count, holder.reduce);
            }
        });
        holder.reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.doDecrease(groupPosition, childPosition, holder.count, holder.reduce);
            }
        });
        // Reset before any text is set, so the watcher ignores the remark text filled in by code,
        // and rows that are no longer footers stop reporting.
        holder.remarkGroup = -1;
        // isLastChild marks the store's final goods item, so each store gets one footer; a store
        // with three items shows it under the third.
        if (isLastChild) {
            holder.footer.setVisibility(View.VISIBLE);
            // The shipping method and coupon description come from this last goods item, while the
            // fee and subtotal come from the store.
            holder.shipping.setText("配送方式：" + product.getShippingMethod() + "  运费￥" + group.getDeliveryMoney());
            holder.coupon.setText("店铺优惠：" + product.getDesc());
            // A null remark shows as empty, so a recycled footer does not keep another store's
            // text.
            holder.remark.setText(product.getRemark() == null ? "" : product.getRemark());
            // Enabled only after setText, so from here on the user's edits are reported for this
            // store.
            holder.remarkGroup = groupPosition;
            holder.total.setText("小计：￥" + group.getTotalMoney());
        } else {
            // Hidden rather than removed, so the same row layout serves children with and without
            // a footer.
            holder.footer.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Adds the footer views and remarkGroup, which is the store index the remark field reports to,
     * or -1 for none.
     */
    private static class ChildHolder extends GoodsHolder {
        View footer;
        TextView shipping;
        TextView coupon;
        EditText remark;
        TextView total;
        int remarkGroup = -1;
    }

    /**
     * 数量增减与店铺备注回调
     */
    public interface ModifyCountInterface {
        void doIncrease(int groupPosition, int childPosition, View showCountView, View v);

        void doDecrease(int groupPosition, int childPosition, View showCountView, View v);

        /**
         * Called on each change to a footer remark with the store index and the full remark text.
         */
        void getRemarkText(int groupPosition, String remark);
    }
}
