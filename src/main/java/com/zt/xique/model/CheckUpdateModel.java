/*
 * Wraps a response whose ResultEntity holds a version and a url, both Strings; nothing here
 * compares versions, so callers must parse the version text themselves.
 */
package com.zt.xique.model;

public class CheckUpdateModel extends BaseData {

    private ResultEntity result;

    public ResultEntity getResult() { return result; }
    public void setResult(ResultEntity result) { this.result = result; }

    public static class ResultEntity {
        private String version;
        private String url;

        public String getVersion() { return version; }
        public void setVersion(String version) { this.version = version; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
