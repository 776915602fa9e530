package com.zt.xique.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在 ScrollView 中的 RecyclerView 用的布局管理器：RecyclerView 为 wrap_content 时按条目大小测量自身
 * （由 LinearLayoutManager 的自动测量完成）。
 */
public class FullLinearLayout extends LinearLayoutManager {

    public FullLinearLayout(Context context, int orientation) {
        super(context, orientation, false);
    }
}
