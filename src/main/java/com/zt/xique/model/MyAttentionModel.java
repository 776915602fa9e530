/*
 * Holds one page of followed shops: page counters plus a list of entries, each with shopId,
 * shopName and shopImg as text.
 */
package com.zt.xique.model;

import java.util.List;

public class MyAttentionModel extends BaseData {

    private ResultBean result;

    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    public static class ResultBean {
        /**
         * The counters default to 0 and are not checked against each other or against the size of
         * the list.
         */
        private int totalPage;
        private int currPage;
        /**
         * Null until set. The getter returns the stored list itself, so edits made through it
         * change this model.
         */
        private List<RootBean> root;

        public int getTotalPage() { return totalPage; }
        public void setTotalPage(int totalPage) { this.totalPage = totalPage; }
        public int getCurrPage() { return currPage; }
        public void setCurrPage(int currPage) { this.currPage = currPage; }
        public List<RootBean> getRoot() { return root; }
        public void setRoot(List<RootBean> root) { this.root = root; }

        public static class RootBean {
            private String shopId;
            private String shopName;
            private String shopImg;

            public String getShopId() { return shopId; }
            public void setShopId(String shopId) { this.shopId = shopId; }
            public String getShopName() { return shopName; }
            public void setShopName(String shopName) { this.shopName = shopName; }
            public String getShopImg() { return shopImg; }
            public void setShopImg(String shopImg) { this.shopImg = shopImg; }
        }
    }
}
