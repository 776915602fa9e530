/*
 * Holds a two-level category tree: result is a list of top categories, each with a name and a
 * child list of id and name pairs.
 */
package com.zt.xique.model;

import java.util.List;

public class ShopClassifyModel extends BaseData {

    private List<ResultEntity> result;

    public List<ResultEntity> getResult() { return result; }
    public void setResult(List<ResultEntity> result) { this.result = result; }

    public static class ResultEntity {
        private String catName;
        /**
         * Top categories carry a name but no id; only ChildEntity entries have a catId, so an id
         * exists only at the second level.
         */
        private List<ChildEntity> child;

        public String getCatName() { return catName; }
        public void setCatName(String catName) { this.catName = catName; }
        public List<ChildEntity> getChild() { return child; }
        public void setChild(List<ChildEntity> child) { this.child = child; }

        public static class ChildEntity {
            private String catId;
            private String catName;

            public String getCatId() { return catId; }
            public void setCatId(String catId) { this.catId = catId; }
            public String getCatName() { return catName; }
            public void setCatName(String catName) { this.catName = catName; }
        }
    }
}
