/*
 * Holds one page of wallet records: a total value, page counters and a list of entries, each with
 * a creation time, remarks, a score type and a score.
 */
package com.zt.xique.model;

import java.util.List;

public class MyWalletModel extends BaseData {

    private ResultEntity result;

    public ResultEntity getResult() { return result; }
    public void setResult(ResultEntity result) { this.result = result; }

    public static class ResultEntity {
        /**
         * total is text and kept apart from the entries. Nothing here checks that it equals any
         * sum of their scores.
         */
        private String total;
        private int totalPage;
        /**
         * currPage and totalPage default to 0 and are not checked against each other.
         */
        private int currPage;
        private List<RootEntity> root;

        public String getTotal() { return total; }
        public void setTotal(String total) { this.total = total; }
        public int getTotalPage() { return totalPage; }
        public void setTotalPage(int totalPage) { this.totalPage = totalPage; }
        public int getCurrPage() { return currPage; }
        public void setCurrPage(int currPage) { this.currPage = currPage; }
        public List<RootEntity> getRoot() { return root; }
        public void setRoot(List<RootEntity> root) { this.root = root; }

        public static class RootEntity {
            private String createTime;
            private String dataRemarks;
            /**
             * scoreType and score are text. A caller must parse score before any arithmetic, and
             * nothing here says which type values exist.
             */
            private String scoreType;
            private String score;

            public String getCreateTime() { return createTime; }
            public void setCreateTime(String createTime) { this.createTime = createTime; }
            public String getDataRemarks() { return dataRemarks; }
            public void setDataRemarks(String dataRemarks) { this.dataRemarks = dataRemarks; }
            public String getScoreType() { return scoreType; }
            public void setScoreType(String scoreType) { this.scoreType = scoreType; }
            public String getScore() { return score; }
            public void setScore(String score) { this.score = score; }
        }
    }
}
