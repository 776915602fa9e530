/*
 * Holds a list of ResultEntity items that each carry one image String and nothing else; the list
 * is returned as held, so edits to it change the model.
 */
package com.zt.xique.model;

import java.util.List;

public class FirstModel extends BaseData {

    private List<ResultEntity> result;

    public List<ResultEntity> getResult() { return result; }
    public void setResult(List<ResultEntity> result) { this.result = result; }

    public static class ResultEntity {
        private String image;

        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
    }
}
