/*
 * Holds a package detail as a three-level tree of plain beans: the model wraps one ResultEntity,
 * which holds the package's own fields and a list of GoodsListEntity items, each with its own list
 * of PriceAttrEntity pairs. Every field starts at null or zero and is set only through its setter,
 * so a reader should check result, goodsList and priceAttr for null before walking down. No setter
 * copies or checks its argument; lists are stored as given and stay shared with whoever passed
 * them in.
 */
package com.zt.xique.model;

import java.util.List;

public class PreferredPackageDetailsModel extends BaseData {

    /**
     * Null until setResult is called; getResult then returns that same object.
     */
    private ResultEntity result;

    public ResultEntity getResult() { return result; }
    public void setResult(ResultEntity result) { this.result = result; }

    public static class ResultEntity {
        private String packageId;
        private String shopId;
        private String packageImg;
        private String packageName;
        private String packageDesc;
        /**
         * Prices and counts are strings here, so any sum or comparison has to parse them first,
         * and a blank or non-numeric value fails at that parse rather than here.
         */
        private String packagePrice;
        private String goodsPrice;
        private String saleCount;
        private String viewCount;
        /**
         * The only int in this entity, reading 0 when never set.
         */
        private int isCollect;
        private List<GoodsListEntity> goodsList;

        public String getPackageId() { return packageId; }
        public void setPackageId(String packageId) { this.packageId = packageId; }
        public String getShopId() { return shopId; }
        public void setShopId(String shopId) { this.shopId = shopId; }
        public String getPackageImg() { return packageImg; }
        public void setPackageImg(String packageImg) { this.packageImg = packageImg; }
        public String getPackageName() { return packageName; }
        public void setPackageName(String packageName) { this.packageName = packageName; }
        public String getPackageDesc() { return packageDesc; }
        public void setPackageDesc(String packageDesc) { this.packageDesc = packageDesc; }
        public String getPackagePrice() { return packagePrice; }
        public void setPackagePrice(String packagePrice) { this.packagePrice = packagePrice; }
        public String getGoodsPrice() { return goodsPrice; }
        public void setGoodsPrice(String goodsPrice) { this.goodsPrice = goodsPrice; }
        public String getSaleCount() { return saleCount; }
        public void setSaleCount(String saleCount) { this.saleCount = saleCount; }
        public String getViewCount() { return viewCount; }
        public void setViewCount(String viewCount) { this.viewCount = viewCount; }
        public int getIsCollect() { return isCollect; }
        public void setIsCollect(int isCollect) { this.isCollect = isCollect; }
        public List<GoodsListEntity> getGoodsList() { return goodsList; }
        public void setGoodsList(List<GoodsListEntity> goodsList) { this.goodsList = goodsList; }

        public static class GoodsListEntity {
            private String goodsId;
            private String goodsName;
            private String goodsThums;
            private String shopPrice;
            /**
             * Each goods item holds its own priceAttr list, so two items in goodsList keep
             * separate lists unless the same list object is set on both.
             */
            private List<PriceAttrEntity> priceAttr;

            public String getGoodsId() { return goodsId; }
            public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
            public String getGoodsName() { return goodsName; }
            public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
            public String getGoodsThums() { return goodsThums; }
            public void setGoodsThums(String goodsThums) { this.goodsThums = goodsThums; }
            public String getShopPrice() { return shopPrice; }
            public void setShopPrice(String shopPrice) { this.shopPrice = shopPrice; }
            public List<PriceAttrEntity> getPriceAttr() { return priceAttr; }
            public void setPriceAttr(List<PriceAttrEntity> priceAttr) { this.priceAttr = priceAttr; }

            public static class PriceAttrEntity {
                private String id;
                private String attrVal;

                public String getId() { return id; }
                public void setId(String id) { this.id = id; }
                public String getAttrVal() { return attrVal; }
                public void setAttrVal(String attrVal) { this.attrVal = attrVal; }
            }
        }
    }
}
