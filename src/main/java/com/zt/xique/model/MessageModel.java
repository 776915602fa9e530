/*
 * Holds one page of messages: page counters and a list of entries. Each entry has an orderId, a
 * createTime and the message text, all kept as strings.
 */
package com.zt.xique.model;

import java.util.List;

public class MessageModel extends BaseData {

    private ResultEntity result;

    public ResultEntity getResult() { return result; }
    public void setResult(ResultEntity result) { this.result = result; }

    public static class ResultEntity {
        /**
         * Both counters are 0 until set, and nothing here checks that currPage stays within
         * totalPage.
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

        /**
         * One message. orderId links it to an order by id only; nothing here looks that order up.
         */
        public static class RootEntity {
            private String orderId;
            private String createTime;
            private String msgContent;

            public String getOrderId() { return orderId; }
            public void setOrderId(String orderId) { this.orderId = orderId; }
            public String getCreateTime() { return createTime; }
            public void setCreateTime(String createTime) { this.createTime = createTime; }
            public String getMsgContent() { return msgContent; }
            public void setMsgContent(String msgContent) { this.msgContent = msgContent; }
        }
    }
}
