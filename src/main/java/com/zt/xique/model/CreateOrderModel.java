/*
 * Wraps a response whose only payload is the orderunique String inside ResultBean; result stays
 * null when never set.
 */
package com.zt.xique.model;

public class CreateOrderModel extends BaseData {

    private ResultBean result;

    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    public static class ResultBean {
        private String orderunique;

        public String getOrderunique() { return orderunique; }
        public void setOrderunique(String orderunique) { this.orderunique = orderunique; }
    }
}
