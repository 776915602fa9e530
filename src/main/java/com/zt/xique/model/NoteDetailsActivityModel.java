/*
 * Holds a discussion thread: top-level limit and total values alongside a result object that
 * carries the opening discussion and a list of posts. A shared user class gives each discussion,
 * post and sub post a photo and a name, and each post may hold one nested sub post rather than a
 * list. The classes only store values, and every object and list field stays null until set, so
 * readers must check each level before going deeper.
 */
package com.zt.xique.model;

import java.util.List;

public class NoteDetailsActivityModel extends BaseData {

    /**
     * limit is an int and total is text, and both sit on the outer class rather than inside
     * result. Nothing here relates either of them to the size of posts.
     */
    private int limit;
    private String total;
    private ResultBean result;

    public int getLimit() { return limit; }
    public void setLimit(int limit) { this.limit = limit; }
    public String getTotal() { return total; }
    public void setTotal(String total) { this.total = total; }
    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    public static class ResultBean {
        private DiscussionBean discussion;
        private List<PostsBean> posts;

        public DiscussionBean getDiscussion() { return discussion; }
        public void setDiscussion(DiscussionBean discussion) { this.discussion = discussion; }
        public List<PostsBean> getPosts() { return posts; }
        public void setPosts(List<PostsBean> posts) { this.posts = posts; }

        /**
         * Author data shared by discussions, posts and sub posts.
         */
        public static class UserBean {
            private String user_photo;
            private String username;

            public String getUser_photo() { return user_photo; }
            public void setUser_photo(String user_photo) { this.user_photo = user_photo; }
            public String getUsername() { return username; }
            public void setUsername(String username) { this.username = username; }
        }

        public static class DiscussionBean {
            private String id;
            private String start_user_id;
            /**
             * start_user_id and start_user are separate fields, and nothing here keeps them in
             * step.
             */
            private UserBean start_user;
            private String create_date;
            private String content;
            /**
             * images is a single text value, not a list. Splitting it into several images is left
             * to the caller.
             */
            private String images;
            /**
             * The three counts are text, so changing one, for example after a like, requires
             * parsing it to a number and converting it back.
             */
            private String browser_count;
            private String post_count;
            private String like_count;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getStart_user_id() { return start_user_id; }
            public void setStart_user_id(String start_user_id) { this.start_user_id = start_user_id; }
            public UserBean getStart_user() { return start_user; }
            public void setStart_user(UserBean start_user) { this.start_user = start_user; }
            public String getCreate_date() { return create_date; }
            public void setCreate_date(String create_date) { this.create_date = create_date; }
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            public String getImages() { return images; }
            public void setImages(String images) { this.images = images; }
            public String getBrowser_count() { return browser_count; }
            public void setBrowser_count(String browser_count) { this.browser_count = browser_count; }
            public String getPost_count() { return post_count; }
            public void setPost_count(String post_count) { this.post_count = post_count; }
            public String getLike_count() { return like_count; }
            public void setLike_count(String like_count) { this.like_count = like_count; }
        }

        /**
         * A reply in the thread. discussion_id is stored as text and is not checked against the
         * discussion's id.
         */
        public static class PostsBean {
            private String id;
            private String discussion_id;
            private String content;
            private String create_date;
            private UserBean user;
            /**
             * A single sub post object, not a list, so a post here carries at most one nested
             * reply.
             */
            private SubPostsBean sub_posts;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getDiscussion_id() { return discussion_id; }
            public void setDiscussion_id(String discussion_id) { this.discussion_id = discussion_id; }
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            public String getCreate_date() { return create_date; }
            public void setCreate_date(String create_date) { this.create_date = create_date; }
            public UserBean getUser() { return user; }
            public void setUser(UserBean user) { this.user = user; }
            public SubPostsBean getSub_posts() { return sub_posts; }
            public void setSub_posts(SubPostsBean sub_posts) { this.sub_posts = sub_posts; }
        }

        /**
         * A nested reply that holds only an author and content, with no id or date.
         */
        public static class SubPostsBean {
            private UserBean user;
            private String content;

            public UserBean getUser() { return user; }
            public void setUser(UserBean user) { this.user = user; }
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
        }
    }
}
