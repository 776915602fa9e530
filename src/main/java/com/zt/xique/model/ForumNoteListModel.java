/*
 * Holds one page of forum posts: int limit and total with a list of ResultBean posts, each with an
 * id, author in StartUserBean, creation date, content, counts and images. Unlike CouponModel and
 * ActivityCenterListModel, total is an int here, so it reads 0 when unset and needs no parsing.
 */
package com.zt.xique.model;

import java.util.List;

public class ForumNoteListModel extends BaseData {

    private int limit;
    private int total;
    private List<ResultBean> result;

    public int getLimit() { return limit; }
    public void setLimit(int limit) { this.limit = limit; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public List<ResultBean> getResult() { return result; }
    public void setResult(List<ResultBean> result) { this.result = result; }

    public static class ResultBean {
        private String id;
        private StartUserBean start_user;
        private String create_date;
        private String content;
        /**
         * The three counts are Strings, so sorting posts by them needs numeric parsing; in text
         * order "9" comes after "10".
         */
        private String browser_count;
        private String like_count;
        private String post_count;
        /**
         * images is a single String rather than a list; any splitting into several images is left
         * to callers.
         */
        private String images;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public StartUserBean getStart_user() { return start_user; }
        public void setStart_user(StartUserBean start_user) { this.start_user = start_user; }
        public String getCreate_date() { return create_date; }
        public void setCreate_date(String create_date) { this.create_date = create_date; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getBrowser_count() { return browser_count; }
        public void setBrowser_count(String browser_count) { this.browser_count = browser_count; }
        public String getLike_count() { return like_count; }
        public void setLike_count(String like_count) { this.like_count = like_count; }
        public String getPost_count() { return post_count; }
        public void setPost_count(String post_count) { this.post_count = post_count; }
        public String getImages() { return images; }
        public void setImages(String images) { this.images = images; }

        /**
         * Author details nested per post; start_user is null when never set, so reading the photo
         * or name needs a null check first.
         */
        public static class StartUserBean {
            private String user_photo;
            private String username;

            public String getUser_photo() { return user_photo; }
            public void setUser_photo(String user_photo) { this.user_photo = user_photo; }
            public String getUsername() { return username; }
            public void setUsername(String username) { this.username = username; }
        }
    }
}
