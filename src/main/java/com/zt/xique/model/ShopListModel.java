/*
 * Holds one page of a shop listing: the model wraps a ResultEntity with totalPage and currPage
 * counters and a root list of RootEntity rows. Each row keeps its figures as strings and its tags
 * as a list, all stored exactly as passed to the setters.
 */
package com.zt.xique.model;

import java.util.List;

public class ShopListModel extends BaseData {

    private ResultEntity result;

    public ResultEntity getResult() { return result; }
    public void setResult(ResultEntity result) { this.result = result; }

    public static class ResultEntity {
        /**
         * These int counters read 0 when never set, and nothing here checks currPage against
         * totalPage.
         */
        private int totalPage;
        private int currPage;
        private List<RootEntity> root;

        public int getTotalPage() { return totalPage; }
        public void setTotalPage(int totalPage) { this.totalPage = totalPage; }
        public int getCurrPage() { return currPage; }
        public void setCurrPage(int currPage) { this.currPage = currPage; }
        public List<RootEntity> getRoot() { return root; }
        public void setRoot(List<RootEntity> root) { this.root = root; }

        public static class RootEntity {
            private String shopId;
            private String shopName;
            private String areaName;
            private String shopImg;
            private String saleCount;
            /**
             * Like saleCount, a string; price arithmetic needs a parse, which fails on a blank
             * value.
             */
            private String shopPrice;
            /**
             * A list of separate tag strings, null when never set and possibly empty.
             */
            private List<String> shopTags;

            public String getShopId() { return shopId; }
            public void setShopId(String shopId) { this.shopId = shopId; }
            public String getShopName() { return shopName; }
            public void setShopName(String shopName) { this.shopName = shopName; }
            public String getAreaName() { return areaName; }
            public void setAreaName(String areaName) { this.areaName = areaName; }
            public String getShopImg() { return shopImg; }
            public void setShopImg(String shopImg) { this.shopImg = shopImg; }
            public String getSaleCount() { return saleCount; }
            public void setSaleCount(String saleCount) { this.saleCount = saleCount; }
            public String getShopPrice() { return shopPrice; }
            public void setShopPrice(String shopPrice) { this.shopPrice = shopPrice; }
            public List<String> getShopTags() { return shopTags; }
            public void setShopTags(List<String> shopTags) { this.shopTags = shopTags; }
        }
    }
}
