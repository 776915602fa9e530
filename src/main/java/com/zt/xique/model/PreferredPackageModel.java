/*
 * Holds one page of a package listing: the model wraps a ResultBean with two paging counters and a
 * root list of RootBean rows, each a flat set of string fields. Nothing here checks the counters
 * against each other or against the size of root, so a caller paging through results has to
 * compare currPage with totalPage itself.
 */
package com.zt.xique.model;

import java.util.List;

public class PreferredPackageModel extends BaseData {

    private ResultBean result;

    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    public static class ResultBean {
        /**
         * Both counters read 0 when absent, so a reply without paging data looks like page 0 of 0,
         * and a loop that stops once currPage reaches totalPage would stop at once.
         */
        private int totalPage;
        private int currPage;
        private List<RootBean> root;

        public int getTotalPage() { return totalPage; }
        public void setTotalPage(int totalPage) { this.totalPage = totalPage; }
        public int getCurrPage() { return currPage; }
        public void setCurrPage(int currPage) { this.currPage = currPage; }
        public List<RootBean> getRoot() { return root; }
        public void setRoot(List<RootBean> root) { this.root = root; }

        public static class RootBean {
            private String packageId;
            private String packageName;
            private String packageImg;
            private String packageDesc;
            private String packagePrice;
            private String goodsPrice;
            /**
             * One string, unlike the tag list in ShopListModel, so splitting it into separate tags
             * is left to the caller.
             */
            private String packageTags;

            public String getPackageId() { return packageId; }
            public void setPackageId(String packageId) { this.packageId = packageId; }
            public String getPackageName() { return packageName; }
            public void setPackageName(String packageName) { this.packageName = packageName; }
            public String getPackageImg() { return packageImg; }
            public void setPackageImg(String packageImg) { this.packageImg = packageImg; }
            public String getPackageDesc() { return packageDesc; }
            public void setPackageDesc(String packageDesc) { this.packageDesc = packageDesc; }
            public String getPackagePrice() { return packagePrice; }
            public void setPackagePrice(String packagePrice) { this.packagePrice = packagePrice; }
            public String getGoodsPrice() { return goodsPrice; }
            public void setGoodsPrice(String goodsPrice) { this.goodsPrice = goodsPrice; }
            public String getPackageTags() { return packageTags; }
            public void setPackageTags(String packageTags) { this.packageTags = packageTags; }
        }
    }
}
