/*
 * Holds one shop's home data inside one result object: name, image, area name, follow count, a
 * follow flag and a list of picture values.
 */
package com.zt.xique.model;

import java.util.List;

public class MerchantHomepageModel extends BaseData {

    private ResultEntity result;

    public ResultEntity getResult() { return result; }
    public void setResult(ResultEntity result) { this.result = result; }

    public static class ResultEntity {
        private String shopName;
        private String shopImg;
        private String areaName;
        /**
         * followCount is text, so the caller must parse it before showing a changed count or doing
         * arithmetic on it.
         */
        private String followCount;
        private int isFollow;
        /**
         * The list is stored and returned as the same reference, with no copy made.
         */
        private List<String> shopPics;

        public String getShopName() { return shopName; }
        public void setShopName(String shopName) { this.shopName = shopName; }
        public String getShopImg() { return shopImg; }
        public void setShopImg(String shopImg) { this.shopImg = shopImg; }
        public String getAreaName() { return areaName; }
        public void setAreaName(String areaName) { this.areaName = areaName; }
        public String getFollowCount() { return followCount; }
        public void setFollowCount(String followCount) { this.followCount = followCount; }
        public int getIsFollow() { return isFollow; }
        public void setIsFollow(int isFollow) { this.isFollow = isFollow; }
        public List<String> getShopPics() { return shopPics; }
        public void setShopPics(List<String> shopPics) { this.shopPics = shopPics; }
    }
}
