/*
 * Models a checkout summary as a tree: ResultEntity holds an overall totalMoney, one delivery
 * AddressEntity and a list of CartgoodsEntity groups, each with its own shop id, delivery money,
 * subtotal, shipping method, optional coupon and list of ShopgoodsEntity lines. All money, counts
 * and ids are Strings, so the beans do no arithmetic and keep no link between the overall total
 * and the group subtotals. Any list or nested object is null when never set, so readers walk the
 * tree with a null check at each level.
 */
package com.zt.xique.model;

import java.util.List;

public class CheckoutModel extends BaseData {

    private ResultEntity result;

    public ResultEntity getResult() { return result; }
    public void setResult(ResultEntity result) { this.result = result; }

    public static class ResultEntity {
        /**
         * Top-level total kept apart from each group's totalMoney; nothing here sums the groups,
         * so the two values can disagree unless the data that fills them agrees.
         */
        private String totalMoney;
        private AddressEntity address;
        private List<CartgoodsEntity> cartgoods;

        public String getTotalMoney() { return totalMoney; }
        public void setTotalMoney(String totalMoney) { this.totalMoney = totalMoney; }
        public AddressEntity getAddress() { return address; }
        public void setAddress(AddressEntity address) { this.address = address; }
        public List<CartgoodsEntity> getCartgoods() { return cartgoods; }
        public void setCartgoods(List<CartgoodsEntity> cartgoods) { this.cartgoods = cartgoods; }

        /**
         * Holds the address as province, city and area names, not the numbered area ids and names
         * of AddressManagementModel, so moving between the two shapes needs a field-by-field
         * mapping.
         */
        public static class AddressEntity {
            private String addressId;
            private String userName;
            private String userPhone;
            private String province;
            private String city;
            private String area;
            private String address;

            public String getAddressId() { return addressId; }
            public void setAddressId(String addressId) { this.addressId = addressId; }
            public String getUserName() { return userName; }
            public void setUserName(String userName) { this.userName = userName; }
            public String getUserPhone() { return userPhone; }
            public void setUserPhone(String userPhone) { this.userPhone = userPhone; }
            public String getProvince() { return province; }
            public void setProvince(String province) { this.province = province; }
            public String getCity() { return city; }
            public void setCity(String city) { this.city = city; }
            public String getArea() { return area; }
            public void setArea(String area) { this.area = area; }
            public String getAddress() { return address; }
            public void setAddress(String address) { this.address = address; }
        }

        /**
         * One group of goods under a single shopId, with its own delivery charge, subtotal and
         * shipping method beside the line items.
         */
        public static class CartgoodsEntity {
            private String shopId;
            private String deliveryMoney;
            private String totalMoney;
            private String shippingMethod;
            /**
             * A single coupon object rather than a list, so a group carries at most one; it stays
             * null when none is set.
             */
            private CouponEntity coupon;
            private List<ShopgoodsEntity> shopgoods;

            public String getShopId() { return shopId; }
            public void setShopId(String shopId) { this.shopId = shopId; }
            public String getDeliveryMoney() { return deliveryMoney; }
            public void setDeliveryMoney(String deliveryMoney) { this.deliveryMoney = deliveryMoney; }
            public String getTotalMoney() { return totalMoney; }
            public void setTotalMoney(String totalMoney) { this.totalMoney = totalMoney; }
            public String getShippingMethod() { return shippingMethod; }
            public void setShippingMethod(String shippingMethod) { this.shippingMethod = shippingMethod; }
            public CouponEntity getCoupon() { return coupon; }
            public void setCoupon(CouponEntity coupon) { this.coupon = coupon; }
            public List<ShopgoodsEntity> getShopgoods() { return shopgoods; }
            public void setShopgoods(List<ShopgoodsEntity> shopgoods) { this.shopgoods = shopgoods; }

            /**
             * Both amounts are Strings; checking whether a subtotal reaches limit_amount, for
             * example "100" against "120.00", needs both parsed to numbers first, since plain
             * String comparison orders "99" after "100".
             */
            public static class CouponEntity {
                private String limit_amount;
                private String discount_amount;

                public String getLimit_amount() { return limit_amount; }
                public void setLimit_amount(String limit_amount) { this.limit_amount = limit_amount; }
                public String getDiscount_amount() { return discount_amount; }
                public void setDiscount_amount(String discount_amount) { this.discount_amount = discount_amount; }
            }

            /**
             * One cart line identified by cartId and goodsId; shopPrice and cnt are Strings here,
             * unlike the double and int in GetCartModel, so a line total such as "12.50" times "2"
             * giving 25.00 must be parsed and computed outside.
             */
            public static class ShopgoodsEntity {
                private String cartId;
                private String goodsId;
                private String shopName;
                private String goodsName;
                private String shopPrice;
                private String cnt;
                private String goodsAttrVal;
                private String catName;
                private String goodsThums;

                public String getCartId() { return cartId; }
                public void setCartId(String cartId) { this.cartId = cartId; }
                public String getGoodsId() { return goodsId; }
                public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
                public String getShopName() { return shopName; }
                public void setShopName(String shopName) { this.shopName = shopName; }
                public String getGoodsName() { return goodsName; }
                public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
                public String getShopPrice() { return shopPrice; }
                public void setShopPrice(String shopPrice) { this.shopPrice = shopPrice; }
                public String getCnt() { return cnt; }
                public void setCnt(String cnt) { this.cnt = cnt; }
                public String getGoodsAttrVal() { return goodsAttrVal; }
                public void setGoodsAttrVal(String goodsAttrVal) { this.goodsAttrVal = goodsAttrVal; }
                public String getCatName() { return catName; }
                public void setCatName(String catName) { this.catName = catName; }
                public String getGoodsThums() { return goodsThums; }
                public void setGoodsThums(String goodsThums) { this.goodsThums = goodsThums; }
            }
        }
    }
}
