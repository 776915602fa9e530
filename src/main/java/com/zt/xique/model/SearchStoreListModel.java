/*
 * Holds a shop search reply: the model wraps one ResultEntity whose shopList holds ShopListEntity
 * rows with an id, name, image and two counts. All fields start null and are filled only through
 * setters, which store what they are given.
 */
package com.zt.xique.model;

import java.util.List;

public class SearchStoreListModel extends BaseData {

    private ResultEntity result;

    public ResultEntity getResult() { return result; }
    public void setResult(ResultEntity result) { this.result = result; }

    public static class ResultEntity {
        private List<ShopListEntity> shopList;

        public List<ShopListEntity> getShopList() { return shopList; }
        public void setShopList(List<ShopListEntity> shopList) { this.shopList = shopList; }

        public static class ShopListEntity {
            private String shopId;
            private String shopName;
            private String shopImg;
            /**
             * Both counts are strings, so sorting shops by them needs a numeric parse; compared as
             * text, "9" would sort after "10".
             */
            private String followCount;
            private String saleCount;

            public String getShopId() { return shopId; }
            public void setShopId(String shopId) { this.shopId = shopId; }
            public String getShopName() { return shopName; }
            public void setShopName(String shopName) { this.shopName = shopName; }
            public String getShopImg() { return shopImg; }
            public void setShopImg(String shopImg) { this.shopImg = shopImg; }
            public String getFollowCount() { return followCount; }
            public void setFollowCount(String followCount) { this.followCount = followCount; }
            public String getSaleCount() { return saleCount; }
            public void setSaleCount(String saleCount) { this.saleCount = saleCount; }
        }
    }
}
