/*
 * Holds one page of coupons: an int limit, a String total and a list of ResultBean entries, each
 * with an id, the shop's name inside ShopBean, start and end times, discount and threshold
 * amounts, total and usable counts and an ownership flag. Every coupon value is a String, so any
 * date check or number comparison needs parsing by callers.
 */
package com.zt.xique.model;

import java.util.List;

public class CouponModel extends BaseData {

    /**
     * limit is an int that reads 0 when unset, while total is a String, so the two are read
     * differently when working out paging.
     */
    private int limit;
    private String total;
    private List<ResultBean> result;

    public int getLimit() { return limit; }
    public void setLimit(int limit) { this.limit = limit; }
    public String getTotal() { return total; }
    public void setTotal(String total) { this.total = total; }
    public List<ResultBean> getResult() { return result; }
    public void setResult(List<ResultBean> result) { this.result = result; }

    public static class ResultBean {
        private String id;
        private ShopBean shop;
        private String start_time;
        private String end_time;
        private String discount_amount;
        private String limit_amount;
        private String total_num;
        private String useable_num;
        private String hasOwn;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public ShopBean getShop() { return shop; }
        public void setShop(ShopBean shop) { this.shop = shop; }
        public String getStart_time() { return start_time; }
        public void setStart_time(String start_time) { this.start_time = start_time; }
        public String getEnd_time() { return end_time; }
        public void setEnd_time(String end_time) { this.end_time = end_time; }
        public String getDiscount_amount() { return discount_amount; }
        public void setDiscount_amount(String discount_amount) { this.discount_amount = discount_amount; }
        public String getLimit_amount() { return limit_amount; }
        public void setLimit_amount(String limit_amount) { this.limit_amount = limit_amount; }
        public String getTotal_num() { return total_num; }
        public void setTotal_num(String total_num) { this.total_num = total_num; }
        public String getUseable_num() { return useable_num; }
        public void setUseable_num(String useable_num) { this.useable_num = useable_num; }
        public String getHasOwn() { return hasOwn; }
        public void setHasOwn(String hasOwn) { this.hasOwn = hasOwn; }

        /**
         * Nested object with just shop_name; getShop returns null when no shop was set, so reading
         * the name needs a null check.
         */
        public static class ShopBean {
            private String shop_name;

            public String getShop_name() { return shop_name; }
            public void setShop_name(String shop_name) { this.shop_name = shop_name; }
        }
    }
}
