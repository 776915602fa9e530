/*
 * Holds a payment order reply as one ResultEntity of seven string fields, each stored by its
 * setter without any check. Even timestamp is a string, so code that needs a number has to parse
 * it.
 */
package com.zt.xique.model;

public class WechatPayModel extends BaseData {

    private ResultEntity result;

    public ResultEntity getResult() { return result; }
    public void setResult(ResultEntity result) { this.result = result; }

    public static class ResultEntity {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * package is a reserved word in Java, so no field can carry that name; a mapper matching
         * by field name fills this one only from a key spelled package_str.
         */
        private String package_str;
        private String sign;

        public String getAppid() { return appid; }
        public void setAppid(String appid) { this.appid = appid; }
        public String getPartnerid() { return partnerid; }
        public void setPartnerid(String partnerid) { this.partnerid = partnerid; }
        public String getPrepayid() { return prepayid; }
        public void setPrepayid(String prepayid) { this.prepayid = prepayid; }
        public String getNoncestr() { return noncestr; }
        public void setNoncestr(String noncestr) { this.noncestr = noncestr; }
        public String getTimestamp() { return timestamp; }
        public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
        public String getPackage_str() { return package_str; }
        public void setPackage_str(String package_str) { this.package_str = package_str; }
        public String getSign() { return sign; }
        public void setSign(String sign) { this.sign = sign; }
    }
}
