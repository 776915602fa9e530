package com.zt.xique.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.xique.R;
import com.zt.xique.model.ClassifyModel;

import java.util.List;

/**
 * 分类页二级分类
 */
public class Adapter_GridView_Classify extends BaseAdapter {
    private Context context;
    private List<ClassifyModel.ResultBean.ChildBean> mList;

    public Adapter_GridView_Classify(Context context, List<ClassifyModel.ResultBean.ChildBean> mList) {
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
