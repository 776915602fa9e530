/*
 * Holds a list of provinces, each an areaId and areaName pair of text. result holds the list
 * directly and is null until a setter fills it.
 */
package com.zt.xique.model;

import java.util.List;

public class LoadProvinceModel extends BaseData {

    private List<ResultBean> result;

    public List<ResultBean> getResult() { return result; }
    public void setResult(List<ResultBean> result) { this.result = result; }

    public static class ResultBean {
        private String areaId;
        private String areaName;

        public String getAreaId() { return areaId; }
        public void setAreaId(String areaId) { this.areaId = areaId; }
        public String getAreaName() { return areaName; }
        public void setAreaName(String areaName) { this.areaName = areaName; }
    }
}
