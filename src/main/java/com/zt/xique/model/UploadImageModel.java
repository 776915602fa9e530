/*
 * Wraps one ResultBean holding a single name string; getResult stays null until setResult is
 * called.
 */
package com.zt.xique.model;

public class UploadImageModel extends BaseData {

    private ResultBean result;

    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    public static class ResultBean {
        private String name;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
