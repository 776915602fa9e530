/*
 * Holds a goods search reply as a model wrapping one ResultEntity, whose goodsList holds pairs of
 * id and name strings.
 */
package com.zt.xique.model;

import java.util.List;

public class SearchGoodsListModel extends BaseData {

    private ResultEntity result;

    public ResultEntity getResult() { return result; }
    public void setResult(ResultEntity result) { this.result = result; }

    public static class ResultEntity {
        /**
         * Stays null until setGoodsList runs, so a missing list and an empty one look different to
         * callers.
         */
        private List<GoodsListEntity> goodsList;

        public List<GoodsListEntity> getGoodsList() { return goodsList; }
        public void setGoodsList(List<GoodsListEntity> goodsList) { this.goodsList = goodsList; }

        public static class GoodsListEntity {
            private String goodsId;
            private String goodsName;

            public String getGoodsId() { return goodsId; }
            public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
            public String getGoodsName() { return goodsName; }
            public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
        }
    }
}
