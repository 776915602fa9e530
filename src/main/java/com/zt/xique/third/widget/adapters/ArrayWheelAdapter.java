/*
 * Shows each element of a fixed array as one line of centred text in a TextView, reusing a
 * passed-in TextView where possible. Out-of-range indices, null elements and empty rows all show
 * empty text, so WheelView can ask for rows beyond either end. Observer registration is accepted
 * and ignored.
 */
package com.zt.xique.third.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 数组滚轮适配器：每项显示 toString() 的文字。数组内容不变，所以没有数据变化通知。
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private final Context context;
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        // A null array counts as empty.
        return items == null ? 0 : items.length;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        TextView view = getTextView(cachedView);
        // An out-of-range index shows blank text instead of throwing.
        T item = index >= 0 && index < getItemsCount() ? items[index] : null;
        view.setText(item == null ? "" : item.toString());
        return view;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        TextView view = getTextView(cachedView);
        view.setText("");
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    private TextView getTextView(View cachedView) {
        // Any TextView is reused as it is, keeping whatever styling it already has. Any other view
        // is discarded and a new TextView is built.
        if (cachedView instanceof TextView) {
            return (TextView) cachedView;
        }
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setMaxLines(1);
        // Sets 8 dp of padding above and below the text. Together with the 16 sp text, this gives
        // the natural row height that WheelView measures from item 0.
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }
}
