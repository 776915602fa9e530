/*
 * Holds one page of orders: page counters and a list of orders, each with an id, total money, shop
 * name, two int status fields and its goods lines. Only the innermost goods line implements
 * Parcelable; it writes its five text fields to an Android Parcel and reads them back in the same
 * order. The page and order classes are plain holders, and their lists are stored and returned by
 * reference.
 */
package com.zt.xique.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyOrderListModel extends BaseData {

    private ResultBean result;

    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    public static class ResultBean {
        /**
         * Both counters are 0 until set and are not checked against the list.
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
            private String orderId;
            private String totalMoney;
            private String shopName;
            /**
             * Ints that are 0 until set. This class gives their values no meaning.
             */
            private int orderStatus;
            private int isAppraises;
            /**
             * Null until set, and returned as the same list object.
             */
            private List<GoodsListBean> goodsList;

            public String getOrderId() { return orderId; }
            public void setOrderId(String orderId) { this.orderId = orderId; }
            public String getTotalMoney() { return totalMoney; }
            public void setTotalMoney(String totalMoney) { this.totalMoney = totalMoney; }
            public String getShopName() { return shopName; }
            public void setShopName(String shopName) { this.shopName = shopName; }
            public int getOrderStatus() { return orderStatus; }
            public void setOrderStatus(int orderStatus) { this.orderStatus = orderStatus; }
            public int getIsAppraises() { return isAppraises; }
            public void setIsAppraises(int isAppraises) { this.isAppraises = isAppraises; }
            public List<GoodsListBean> getGoodsList() { return goodsList; }
            public void setGoodsList(List<GoodsListBean> goodsList) { this.goodsList = goodsList; }

            /**
             * One goods line of an order: five text fields that can be passed through a Parcel.
             */
            public static class GoodsListBean implements Parcelable {
                private String goodsId;
                private String goodsName;
                private String goodsThums;
                private String shopPrice;
                private String goodsNums;

                /**
                 * Kept because declaring the Parcel constructor removes Java's implicit
                 * no-argument constructor.
                 */
                public GoodsListBean() {
                }

                /**
                 * Reads the fields in exactly the order writeToParcel writes them. A Parcel stores
                 * no names, so if shopPrice were written before goodsThums there but read after it
                 * here, each field would receive the other's value.
                 */
                protected GoodsListBean(Parcel in) {
                    goodsId = in.readString();
                    goodsName = in.readString();
                    goodsThums = in.readString();
                    shopPrice = in.readString();
                    goodsNums = in.readString();
                }

                public String getGoodsId() { return goodsId; }
                public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
                public String getGoodsName() { return goodsName; }
                public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
                public String getGoodsThums() { return goodsThums; }
                public void setGoodsThums(String goodsThums) { this.goodsThums = goodsThums; }
                public String getShopPrice() { return shopPrice; }
                public void setShopPrice(String shopPrice) { this.shopPrice = shopPrice; }
                public String getGoodsNums() { return goodsNums; }
                public void setGoodsNums(String goodsNums) { this.goodsNums = goodsNums; }

                /**
                 * Returns 0 because no field carries a file descriptor.
                 */
                @Override
                public int describeContents() { return 0; }

                /**
                 * Writes the five strings in a fixed order. flags is ignored, and null fields are
                 * written and read back as null.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(goodsId);
                    dest.writeString(goodsName);
                    dest.writeString(goodsThums);
                    dest.writeString(shopPrice);
                    dest.writeString(goodsNums);
                }

                /**
                 * The static CREATOR that Android uses to rebuild entries. newArray returns an
                 * array of the given size whose slots are null.
                 */
                public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
                    @Override
                    public GoodsListBean createFromParcel(Parcel in) { return new GoodsListBean(in); }
                    @Override
                    public GoodsListBean[] newArray(int size) { return new GoodsListBean[size]; }
                };
            }
        }
    }
}
