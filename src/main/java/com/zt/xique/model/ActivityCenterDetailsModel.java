/*
 * Holds one activity's details as a response: the inherited resultcode and reason plus a single
 * ResultBean with cover, title, content, dates, address, capacity and join state. Every detail
 * value is a String with no parsing or checks, so callers convert numbers, dates or flags
 * themselves and must expect null for any value never set.
 */
package com.zt.xique.model;

public class ActivityCenterDetailsModel extends BaseData {

    private ResultBean result;

    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    public static class ResultBean {
        private String cover;
        private String title;
        private String content;
        private String registration_deadline;
        private String start_date;
        private String address;
        /**
         * Kept as a String like every other field here, so comparing it with a sign-up count needs
         * parsing first; null or non-numeric text is not caught by the bean.
         */
        private String max_people_num;
        private String hasJoinedPromotion;
        private String isfull;

        public String getCover() { return cover; }
        public void setCover(String cover) { this.cover = cover; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getRegistration_deadline() { return registration_deadline; }
        public void setRegistration_deadline(String registration_deadline) { this.registration_deadline = registration_deadline; }
        public String getStart_date() { return start_date; }
        public void setStart_date(String start_date) { this.start_date = start_date; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getMax_people_num() { return max_people_num; }
        public void setMax_people_num(String max_people_num) { this.max_people_num = max_people_num; }
        public String getHasJoinedPromotion() { return hasJoinedPromotion; }
        public void setHasJoinedPromotion(String hasJoinedPromotion) { this.hasJoinedPromotion = hasJoinedPromotion; }
        public String getIsfull() { return isfull; }
        public void setIsfull(String isfull) { this.isfull = isfull; }
    }
}
