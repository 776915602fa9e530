/*
 * Holds a two-level category tree: each top-level ResultBean has only a name and a child list,
 * while each ChildBean carries both catId and catName, so only the second level can be picked by
 * id.
 */
package com.zt.xique.model;

import java.util.List;

public class ClassifyModel extends BaseData {

    private List<ResultBean> result;

    public List<ResultBean> getResult() { return result; }
    public void setResult(List<ResultBean> result) { this.result = result; }

    public static class ResultBean {
        private String catName;
        private List<ChildBean> child;

        public String getCatName() { return catName; }
        public void setCatName(String catName) { this.catName = catName; }
        public List<ChildBean> getChild() { return child; }
        public void setChild(List<ChildBean> child) { this.child = child; }

        /**
         * The child list is null when never set, so readers check it before walking a group's
         * children.
         */
        public static class ChildBean {
            private String catId;
            private String catName;

            public String getCatId() { return catId; }
            public void setCatId(String catId) { this.catId = catId; }
            public String getCatName() { return catName; }
            public void setCatName(String catName) { this.catName = catName; }
        }
    }
}
