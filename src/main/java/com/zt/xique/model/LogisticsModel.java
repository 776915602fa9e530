/*
 * Holds tracking data as a result object with a list of express entries. Each entry pairs an
 * acceptStation text with an acceptTime text.
 */
package com.zt.xique.model;

import java.util.List;

public class LogisticsModel extends BaseData {

    private ResultEntity result;

    public ResultEntity getResult() { return result; }
    public void setResult(ResultEntity result) { this.result = result; }

    public static class ResultEntity {
        private List<ExpressInfoEntity> expressInfo;

        public List<ExpressInfoEntity> getExpressInfo() { return expressInfo; }
        public void setExpressInfo(List<ExpressInfoEntity> expressInfo) { this.expressInfo = expressInfo; }

        /**
         * One tracking step. acceptTime is text, and the list keeps whatever order it was given,
         * since nothing here sorts by time.
         */
        public static class ExpressInfoEntity {
            private String acceptStation;
            private String acceptTime;

            public String getAcceptStation() { return acceptStation; }
            public void setAcceptStation(String acceptStation) { this.acceptStation = acceptStation; }
            public String getAcceptTime() { return acceptTime; }
            public void setAcceptTime(String acceptTime) { this.acceptTime = acceptTime; }
        }
    }
}
