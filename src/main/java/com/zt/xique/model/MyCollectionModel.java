/*
 * Holds one page of collected items: page counters and a list of entries, each with a goods id,
 * favorite type, name, thumbnail and price.
 */
package com.zt.xique.model;

import java.util.List;

public class MyCollectionModel extends BaseData {

    private ResultBean result;

    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    public static class ResultBean {
        private int totalPage;
        private int currPage;
        /**
         * Null until set. The getter returns the same list object, not a copy.
         */
        private List<RootBean> root;

        public int getTotalPage() { return totalPage; }
        public void setTotalPage(int totalPage) { this.totalPage = totalPage; }
        public int getCurrPage() { return currPage; }
        public void setCurrPage(int currPage) { this.currPage = currPage; }
        public List<RootBean> getRoot() { return root; }
        public void setRoot(List<RootBean> root) { this.root = root; }

        public static class RootBean {
            private String goodsId;
            /**
             * favoriteType is kept as text. Nothing here limits it to known values or says how the
             * type changes what goodsId refers to.
             */
            private String favoriteType;
            private String goodsName;
            private String goodsThums;
            /**
             * The price is text, so totals or comparisons require the caller to parse it.
             */
            private String shopPrice;

            public String getGoodsId() { return goodsId; }
            public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
            public String getFavoriteType() { return favoriteType; }
            public void setFavoriteType(String favoriteType) { this.favoriteType = favoriteType; }
            public String getGoodsName() { return goodsName; }
            public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
            public String getGoodsThums() { return goodsThums; }
            public void setGoodsThums(String goodsThums) { this.goodsThums = goodsThums; }
            public String getShopPrice() { return shopPrice; }
            public void setShopPrice(String shopPrice) { this.shopPrice = shopPrice; }
        }
    }
}
