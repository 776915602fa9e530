/*
 * Holds the details of one order: its ids and number, total money, shop, buyer name, phone and
 * address, creation time, shipping method, express number, two int status fields and a list of
 * ordered goods. Only the goods entries implement Parcelable, so a single entry can be written
 * into an Android Parcel and rebuilt, while the outer classes stay plain holders. Parcelling works
 * only while the write order and the read order match field by field.
 */
package com.zt.xique.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyOrderDetailsModel extends BaseData {

    private ResultEntity result;

    public ResultEntity getResult() { return result; }
    public void setResult(ResultEntity result) { this.result = result; }

    public static class ResultEntity {
        private String orderId;
        private String orderNo;
        private String totalMoney;
        private String shopName;
        private String userName;
        private String userPhone;
        private String userAddress;
        private String createTime;
        private String shippingMethod;
        private String expressNumber;
        /**
         * orderStatus and isAppraises are ints that default to 0 until set, and nothing here maps
         * their values to states.
         */
        private int orderStatus;
        private int isAppraises;
        /**
         * The list is stored and returned as the same reference, and it is null until set.
         */
        private List<GoodsListEntity> goodsList;

        public String getOrderId() { return orderId; }
        public void setOrderId(String orderId) { this.orderId = orderId; }
        public String getOrderNo() { return orderNo; }
        public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
        public String getTotalMoney() { return totalMoney; }
        public void setTotalMoney(String totalMoney) { this.totalMoney = totalMoney; }
        public String getShopName() { return shopName; }
        public void setShopName(String shopName) { this.shopName = shopName; }
        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        public String getUserPhone() { return userPhone; }
        public void setUserPhone(String userPhone) { this.userPhone = userPhone; }
        public String getUserAddress() { return userAddress; }
        public void setUserAddress(String userAddress) { this.userAddress = userAddress; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public String getShippingMethod() { return shippingMethod; }
        public void setShippingMethod(String shippingMethod) { this.shippingMethod = shippingMethod; }
        public String getExpressNumber() { return expressNumber; }
        public void setExpressNumber(String expressNumber) { this.expressNumber = expressNumber; }
        public int getOrderStatus() { return orderStatus; }
        public void setOrderStatus(int orderStatus) { this.orderStatus = orderStatus; }
        public int getIsAppraises() { return isAppraises; }
        public void setIsAppraises(int isAppraises) { this.isAppraises = isAppraises; }
        public List<GoodsListEntity> getGoodsList() { return goodsList; }
        public void setGoodsList(List<GoodsListEntity> goodsList) { this.goodsList = goodsList; }

        /**
         * One ordered goods line with five text fields. Unlike the outer classes, it can travel in
         * a Parcel.
         */
        public static class GoodsListEntity implements Parcelable {
            private String goodsId;
            private String goodsName;
            private String goodsThums;
            private String shopPrice;
            private String goodsNums;

            /**
             * Needed for code that fills the fields through setters. Declaring the Parcel
             * constructor removes Java's implicit no-argument constructor, so this one must be
             * written out.
             */
            public GoodsListEntity() {
            }

            /**
             * Reads the five strings in the same order that writeToParcel writes them: goodsId,
             * goodsName, goodsThums, shopPrice, goodsNums. If a field is added or moved in one
             * method but not the other, every later value shifts into the wrong field; for
             * example, goodsName would receive the thumbnail text.
             */
            protected GoodsListEntity(Parcel in) {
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
             * Returns 0 because no field is a file descriptor.
             */
            @Override
            public int describeContents() { return 0; }

            /**
             * Writes each field as a string, including null ones, since writeString accepts null
             * and readString returns it as null. The flags argument is not used.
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
             * Android finds this static CREATOR field by name when it rebuilds entries.
             * createFromParcel hands the work to the Parcel constructor, and newArray returns an
             * array of the given size filled with nulls.
             */
            public static final Creator<GoodsListEntity> CREATOR = new Creator<GoodsListEntity>() {
                @Override
                public GoodsListEntity createFromParcel(Parcel in) { return new GoodsListEntity(in); }
                @Override
                public GoodsListEntity[] newArray(int size) { return new GoodsListEntity[size]; }
            };
        }
    }
}
