/*
 * Grid adapter for second-level categories that adds nothing to its parent, so each category shows
 * its name as one line of text.
 */
package com.zt.xique.view.adapter;

import android.content.Context;

import com.zt.xique.model.ClassifyModel;

import java.util.List;

/**
 * 分类页第二行的二级分类
 */
public class Adapter_Classify_Second_GridView extends Adapter_GridView_Classify {
    public Adapter_Classify_Second_GridView(Context context, List<ClassifyModel.ResultBean.ChildBean> mList) {
        super(context, mList);
    }
}
