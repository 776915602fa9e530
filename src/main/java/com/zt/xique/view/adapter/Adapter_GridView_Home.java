/*
 * Feeds the home page's category grid, showing each goods category by its name through the shared
 * one-line text adapter.
 */
package com.zt.xique.view.adapter;

import android.content.Context;

import com.zt.xique.model.HomePageModel;

import java.util.List;

/**
 * 首页分类九宫格
 */
public class Adapter_GridView_Home extends Adapter_GridView_Text<HomePageModel.ResultEntity.GoodsCatEntity> {
    public Adapter_GridView_Home(Context context, List<HomePageModel.ResultEntity.GoodsCatEntity> mList) {
        super(context, mList);
    }

    @Override
    protected String getText(HomePageModel.ResultEntity.GoodsCatEntity item) {
        return item.getCatName();
    }
}
