/*
 * Shows search results as a plain list of goods names, one line of text per row, using the shared
 * text adapter.
 */
package com.zt.xique.view.adapter;

import android.content.Context;

import com.zt.xique.model.SearchGoodsListModel;

import java.util.List;

/**
 * 搜索结果：商品名称列表
 */
public class SearchTitleAdapter extends Adapter_GridView_Text<SearchGoodsListModel.ResultEntity.GoodsListEntity> {
    public SearchTitleAdapter(Context context, List<SearchGoodsListModel.ResultEntity.GoodsListEntity> mList) {
        super(context, mList);
    }

    @Override
    protected String getText(SearchGoodsListModel.ResultEntity.GoodsListEntity item) {
        return item.getGoodsName();
    }
}
