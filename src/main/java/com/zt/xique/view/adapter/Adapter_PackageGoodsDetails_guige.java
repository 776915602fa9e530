/*
 * Lists each goods item of a package as a row showing the goods name and a grid of its
 * price-attribute values, with one chosen value per goods item. Grid building and highlighting
 * come from Adapter_GoodsDetails_guige.bindOptions, which shares this adapter's mSelected array
 * (-1 for none) across rows, so choices persist through recycling. Taps are passed on as the goods
 * index and value index to the listener from setmListener.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.PreferredPackageDetailsModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 套餐规格选择：每行一件商品（商品名 + 规格九宫格）
 */
public class Adapter_PackageGoodsDetails_guige extends BaseAdapter {
    private Context context;
    private List<PreferredPackageDetailsModel.ResultEntity.GoodsListEntity> list;
    private int[] mSelected;
    private OnListViewGridViewListener mListener;

    public Adapter_PackageGoodsDetails_guige(Context context, PreferredPackageDetailsModel.ResultEntity result) {
        this.context = context;
        // The goods list comes from the result, and its size fixes mSelected's length, so the list
        // must keep its length while the adapter lives.
        this.list = result.getGoodsList();
        mSelected = new int[list.size()];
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_guige_group, parent, false);
        }
        PreferredPackageDetailsModel.ResultEntity.GoodsListEntity goods = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_guige_title)).setText(goods.getGoodsName());
        List<String> names = new ArrayList<String>();
        // Labels follow the order of getPriceAttr, so a reported value index maps back to
        // getPriceAttr().get(index).
        for (PreferredPackageDetailsModel.ResultEntity.GoodsListEntity.PriceAttrEntity attr : goods.getPriceAttr()) {
            names.add(attr.getAttrVal());
        }
        Adapter_GoodsDetails_guige.bindOptions(context, (GridView) convertView.findViewById(R.id.gv_guige), names, mSelected, position,
                new Adapter_GoodsDetails_guige.OnListViewGridViewListener() {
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
     * id is the goods row index and position is the chosen attribute value's index.
     */
    public interface OnListViewGridViewListener {
        void onGridViewClick(long id, int position);
    }
}
