/*
 * Adds no behaviour to ScrollView. The two constructors only forward to it, so it can be created
 * from code or from XML.
 */
package com.zt.xique.third.widget.snapscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 详情页上半页的 ScrollView；McoySnapPageLayout 通过它的滚动位置判断是否已到底。
 */
public class McoyScrollView extends ScrollView {

    public McoyScrollView(Context context) {
        super(context);
    }

    public McoyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
