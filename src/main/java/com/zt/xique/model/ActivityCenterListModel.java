/*
 * Carries one page of activities: the paging values limit and total beside a list of ResultBean
 * summaries, each with an id, title, content, deadline and the join and full flags as Strings.
 */
package com.zt.xique.model;

import java.util.List;

public class ActivityCenterListModel extends BaseData {

    /**
     * limit is an int and reads 0 when never set, while total is a String; any page count is
     * worked out by callers, for example total "45" with limit 10 giving 5 pages.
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
        private String title;
        private String content;
        private String registration_deadline;
        private String hasJoinedPromotion;
        private String isfull;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getRegistration_deadline() { return registration_deadline; }
        public void setRegistration_deadline(String registration_deadline) { this.registration_deadline = registration_deadline; }
        public String getHasJoinedPromotion() { return hasJoinedPromotion; }
        public void setHasJoinedPromotion(String hasJoinedPromotion) { this.hasJoinedPromotion = hasJoinedPromotion; }
        public String getIsfull() { return isfull; }
        public void setIsfull(String isfull) { this.isfull = isfull; }
    }
}
