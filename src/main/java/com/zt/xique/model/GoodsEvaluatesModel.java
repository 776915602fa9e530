/*
 * Holds one page of product reviews: ResultEntity carries totalPage and currPage as ints beside a
 * root list of RootEntity reviews, each with a user name, photo, creation time and content as
 * Strings.
 */
package com.zt.xique.model;

import java.util.List;

public class GoodsEvaluatesModel extends BaseData {

    private ResultEntity result;

    public ResultEntity getResult() { return result; }
    public void setResult(ResultEntity result) { this.result = result; }

    public static class ResultEntity {
        /**
         * Both page numbers read 0 when never set, and nothing here checks that currPage stays
         * within totalPage, so a caller deciding whether to load more compares them itself, for
         * example page 3 of 3 meaning no more pages.
         */
        private int totalPage;
        private int currPage;
        private List<RootEntity> root;

        public int getTotalPage() { return totalPage; }
        public void setTotalPage(int totalPage) { this.totalPage = totalPage; }
        public int getCurrPage() { return currPage; }
        public void setCurrPage(int currPage) { this.currPage = currPage; }
        public List<RootEntity> getRoot() { return root; }
        public void setRoot(List<RootEntity> root) { this.root = root; }

        public static class RootEntity {
            private String userName;
            private String userPhoto;
            private String createTime;
            private String content;

            public String getUserName() { return userName; }
            public void setUserName(String userName) { this.userName = userName; }
            public String getUserPhoto() { return userPhoto; }
            public void setUserPhoto(String userPhoto) { this.userPhoto = userPhoto; }
            public String getCreateTime() { return createTime; }
            public void setCreateTime(String createTime) { this.createTime = createTime; }
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
        }
    }
}
