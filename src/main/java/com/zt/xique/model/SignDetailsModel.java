/*
 * Holds a list of records, each with a time string and a points string; limit and total sit beside
 * result on the model itself rather than inside it.
 */
package com.zt.xique.model;

import java.util.List;

public class SignDetailsModel extends BaseData {

    private int limit;
    /**
     * total is a string while limit is an int, so comparing the two needs a parse.
     */
    private String total;
    private List<ResultBean> result;

    public int getLimit() { return limit; }
    public void setLimit(int limit) { this.limit = limit; }
    public String getTotal() { return total; }
    public void setTotal(String total) { this.total = total; }
    public List<ResultBean> getResult() { return result; }
    public void setResult(List<ResultBean> result) { this.result = result; }

    public static class ResultBean {
        private String create_time;
        private String points;

        public String getCreate_time() { return create_time; }
        public void setCreate_time(String create_time) { this.create_time = create_time; }
        public String getPoints() { return points; }
        public void setPoints(String points) { this.points = points; }
    }
}
