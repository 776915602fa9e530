package com.zt.xique.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.HomePageModel;

import java.util.List;

/**
 * 首页分类九宫格
 */
public class Adapter_GridView_Home extends BaseAdapter {
    private Context context;
    private List<HomePageModel.ResultEntity.GoodsCatEntity> mList;

    public Adapter_GridView_Home(Context context, List<HomePageModel.ResultEntity.GoodsCatEntity> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.grid_text)).setText(mList.get(position).getCatName());
        return convertView;
    }
}
