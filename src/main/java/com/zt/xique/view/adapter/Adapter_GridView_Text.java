/*
 * Base for list and grid adapters whose cells show one line of text. It holds the items and
 * inflates item_grid_text, and each subclass supplies only getText for an item.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.xique.R;

import java.util.List;

/**
 * 只显示一行文字的列表/九宫格，子类给出每项的文字
 */
public abstract class Adapter_GridView_Text<T> extends BaseAdapter {
    private Context context;
    private List<T> mList;

    public Adapter_GridView_Text(Context context, List<T> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * Called on every bind with the item at that position, and its result becomes the cell text.
     */
    protected abstract String getText(T item);

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no cells instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this reads the list directly. With a null list the count is 0, so there
        // are no positions to ask for.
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
        ((TextView) convertView.findViewById(R.id.grid_text)).setText(getText(mList.get(position)));
        return convertView;
    }
}
