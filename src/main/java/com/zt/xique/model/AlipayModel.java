/*
 * Wraps a payment response whose only payload is the pay_str String inside ResultBean, null when
 * never set.
 */
package com.zt.xique.model;

public class AlipayModel extends BaseData {

    private ResultBean result;

    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    public static class ResultBean {
        private String pay_str;

        public String getPay_str() { return pay_str; }
        public void setPay_str(String pay_str) { this.pay_str = pay_str; }
    }
}
