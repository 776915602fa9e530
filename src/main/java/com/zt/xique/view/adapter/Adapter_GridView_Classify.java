/*
 * Shows second-level categories from the classify model by category name, using the one-line text
 * grid of its parent.
 */
package com.zt.xique.view.adapter;

import android.content.Context;

import com.zt.xique.model.ClassifyModel;

import java.util.List;

/**
 * 分类页二级分类
 */
public class Adapter_GridView_Classify extends Adapter_GridView_Text<ClassifyModel.ResultBean.ChildBean> {
    public Adapter_GridView_Classify(Context context, List<ClassifyModel.ResultBean.ChildBean> mList) {
        super(context, mList);
    }

    @Override
    protected String getText(ClassifyModel.ResultBean.ChildBean item) {
        return item.getCatName();
    }
}
