/*
 * Models a cart as a ResultEntity holding a list of CartgoodsEntity groups, one per shopId, each
 * with its ShopgoodsEntity lines. Unlike CheckoutModel there are no totals, address or coupon
 * here, and each line keeps shopPrice as a double and cnt as an int, so callers can compute with
 * them directly.
 */
package com.zt.xique.model;

import java.util.List;

public class GetCartModel extends BaseData {

    private ResultEntity result;

    public ResultEntity getResult() { return result; }
    public void setResult(ResultEntity result) { this.result = result; }

    public static class ResultEntity {
        private List<CartgoodsEntity> cartgoods;

        public List<CartgoodsEntity> getCartgoods() { return cartgoods; }
        public void setCartgoods(List<CartgoodsEntity> cartgoods) { this.cartgoods = cartgoods; }

        public static class CartgoodsEntity {
            private String shopId;
            private List<ShopgoodsEntity> shopgoods;

            public String getShopId() { return shopId; }
            public void setShopId(String shopId) { this.shopId = shopId; }
            public List<ShopgoodsEntity> getShopgoods() { return shopgoods; }
            public void setShopgoods(List<ShopgoodsEntity> shopgoods) { this.shopgoods = shopgoods; }

            public static class ShopgoodsEntity {
                private String cartId;
                private String goodsId;
                private String shopName;
                private String goodsName;
                /**
                 * Being primitives, shopPrice reads 0.0 and cnt reads 0 when never set rather than
                 * null, so an unset line cannot be told apart from one with zero price and count.
                 */
                private double shopPrice;
                private int cnt;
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
                /**
                 * Any line total is computed outside, for example 12.5 times 2 giving 25.0; double
                 * holds binary fractions, so sums of prices can show small rounding, as 0.1 plus
                 * 0.2 gives 0.30000000000000004.
                 */
                public double getShopPrice() { return shopPrice; }
                public void setShopPrice(double shopPrice) { this.shopPrice = shopPrice; }
                public int getCnt() { return cnt; }
                public void setCnt(int cnt) { this.cnt = cnt; }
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
