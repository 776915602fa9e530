/*
 * Holds the result of a login as a token and a userId, both text. The nested object and its fields
 * stay null until set, and nothing here stores or checks them.
 */
package com.zt.xique.model;

public class LoginModel extends BaseData {

    private ResultBean result;

    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    public static class ResultBean {
        private String token;
        private String userId;

        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
    }
}
