/*
 * Adapts two parallel arrays, icon resource ids and labels, into grid cells that each show an icon
 * and text.
 */
package com.zt.xique.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.xique.R;

/**
 * 喜鹊圈九宫格：图标和名称
 */
public class Adapter_GridView extends BaseAdapter {
    private Context context;
    /**
     * Read with the same position as names, so it needs at least as many entries as names.
     */
    private int[] icons;
    private String[] names;

    public Adapter_GridView(Context context, int[] icons, String[] names) {
        this.context = context;
        this.icons = icons;
        this.names = names;
    }

    @Override
    public int getCount() {
        // The cell count follows names only, so extra icons are never shown.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A cell is inflated only when no recycled view is offered. A recycled cell is rebound
        // with the icon and label for its new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_icon, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.grid_icon)).setImageResource(icons[position]);
        ((TextView) convertView.findViewById(R.id.grid_text)).setText(names[position]);
        return convertView;
    }
}
