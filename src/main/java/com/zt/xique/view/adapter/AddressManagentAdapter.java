/*
 * Shows a list of saved addresses. Each row has a name, a phone, a full address, a default marker,
 * and edit and delete actions. The constructor loads the checked and unchecked drawables once and
 * sets their bounds. getView binds each row and wires its three buttons to listeners that the
 * owner sets through the three Set methods. Each click passes only the row position back; changing
 * the list and refreshing are left to the owner. A listener must be set before its button is
 * clicked, since the clicks call it without a null check.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.AddressManagementModel;

import java.util.List;

public class AddressManagentAdapter extends BaseAdapter {
    private List<AddressManagementModel.ResultBean> mList;
    private Context context;
    private EditAddressClickListener editAddressClickListener;
    private DeleteAddressClickListener deleteAddressClickListener;
    private DefaultaddressClickListener defaultaddressClickListener;

    /**
     * The bounds set in the constructor are needed because setCompoundDrawables draws each
     * drawable at the bounds it already has.
     */
    Drawable d_checked;
    Drawable d_unchecked;

    public AddressManagentAdapter(Context context, List<AddressManagementModel.ResultBean> mList) {
        this.context = context;
        this.mList = mList;
        d_checked = context.getResources().getDrawable(R.drawable.ic_checked);
        d_checked.setBounds(0, 0, d_checked.getMinimumWidth(), d_checked.getMinimumHeight());
        d_unchecked = context.getResources().getDrawable(R.drawable.ic_uncheck);
        d_unchecked.setBounds(0, 0, d_unchecked.getMinimumWidth(), d_unchecked.getMinimumHeight());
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
        // Fresh rows are inflated and their views cached in a HolderView tag. Recycled rows reuse
        // the tag, so text, drawable and click listeners are all reset on each bind.
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_managent, null);
            holderView.tv_address_managment_name = (TextView) convertView.findViewById(R.id.tv_address_managment_name);
            holderView.tv_address_managment_tel = (TextView) convertView.findViewById(R.id.tv_address_managment_tel);
            holderView.tv_address_managment_address = (TextView) convertView.findViewById(R.id.tv_address_managment_address);
            holderView.tv_address_managment_set_default = (TextView) convertView.findViewById(R.id.tv_address_managment_set_default);
            holderView.tv_address_managment_editor = (TextView) convertView.findViewById(R.id.tv_address_managment_editor);
            holderView.tv_address_managment_delete = (TextView) convertView.findViewById(R.id.tv_address_managment_delete);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        holderView.tv_address_managment_name.setText(mList.get(position).getUserName());
        holderView.tv_address_managment_tel.setText(mList.get(position).getUserPhone());
        // The address is the three area names and the street address joined by single spaces, for
        // example "A B C 12 Road".
        holderView.tv_address_managment_address.setText(mList.get(position).getAreaName1() + " "
                + mList.get(position).getAreaName2() + " " + mList.get(position).getAreaName3() + " "
                + mList.get(position).getAddress());
        // Only the string "1" marks the default. getIsDefault must not return null, since equals
        // is called on its result.
        if (mList.get(position).getIsDefault().equals("1")) {//默认地址
            holderView.tv_address_managment_set_default.setCompoundDrawables(d_checked, null, null, null);
            holderView.tv_address_managment_set_default.setText("默认地址");
        } else {
            holderView.tv_address_managment_set_default.setCompoundDrawables(d_unchecked, null, null, null);
            holderView.tv_address_managment_set_default.setText("设为默认");
        }
        // New listeners replace the ones a recycled row held. Each captures this bind's position,
        // so a click reports the row now shown.
        holderView.tv_address_managment_editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAddressClickListener.editaddress(position);
            }
        });
        holderView.tv_address_managment_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAddressClickListener.deleteaddress(position);
            }
        });
        // Tapping the marker reports the position even when the row is already the default; the
        // owner decides what to do with it.
        holderView.tv_address_managment_set_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultaddressClickListener.defaultaddress(position);
            }
        });
        return convertView;
    }

    /**
     * Callback for the edit action, given the row's position in the list.
     */
    public interface EditAddressClickListener {
        public void editaddress(int position);
    }

    /**
     * Replaces any earlier edit listener. Rows already bound call the new one, because their click
     * handlers read the field only when clicked.
     */
    public void SetEditaddressListener(EditAddressClickListener editAddressClickListener) {
        this.editAddressClickListener = editAddressClickListener;
    }

    /**
     * Callback for the delete action. The owner must remove the row from the list and refresh,
     * since this adapter changes nothing itself.
     */
    public interface DeleteAddressClickListener {
        public void deleteaddress(int position);
    }

    public void SetDeleteAddressListener(DeleteAddressClickListener deleteAddressClickListener) {
        this.deleteAddressClickListener = deleteAddressClickListener;
    }

    /**
     * Callback for the default marker, given the tapped row's position.
     */
    public interface DefaultaddressClickListener {
        public void defaultaddress(int position);
    }

    public void SetDefaultAddressListener(DefaultaddressClickListener defaultaddressClickListener) {
        this.defaultaddressClickListener = defaultaddressClickListener;
    }

    public class HolderView {
        private TextView tv_address_managment_name;
        private TextView tv_address_managment_tel;
        private TextView tv_address_managment_address;
        private TextView tv_address_managment_set_default;
        private TextView tv_address_managment_editor;
        private TextView tv_address_managment_delete;
    }
}
