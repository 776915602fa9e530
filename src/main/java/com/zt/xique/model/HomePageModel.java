/*
 * Holds the data for a home screen: one result object with recommendation entries, goods
 * categories, package recommendations and three separate ad lists. Each nested class is a plain
 * holder of text fields, with one getter and one setter per field. Lists are stored and returned
 * as the same references, so a caller that changes a returned list changes the model. Nothing here
 * fills any field, and every list stays null until set, so readers must handle null as well as
 * empty lists.
 */
package com.zt.xique.model;

import java.util.List;

public class HomePageModel extends BaseData {

    private ResultEntity result;

    public ResultEntity getResult() { return result; }
    public void setResult(ResultEntity result) { this.result = result; }

    public static class ResultEntity {
        private List<RecEntity> rec;
        private List<GoodsCatEntity> goodsCat;
        private List<PackageRecEntity> packageRec;
        /**
         * These three ad lists share one element type and differ only in which getter and setter
         * reaches them. A caller picks the slot by its name, not by any field inside AdsEntity.
         */
        private List<AdsEntity> ads1;
        private List<AdsEntity> ads2;
        private List<AdsEntity> ads3;

        public List<RecEntity> getRec() { return rec; }
        public void setRec(List<RecEntity> rec) { this.rec = rec; }
        public List<GoodsCatEntity> getGoodsCat() { return goodsCat; }
        public void setGoodsCat(List<GoodsCatEntity> goodsCat) { this.goodsCat = goodsCat; }
        public List<PackageRecEntity> getPackageRec() { return packageRec; }
        public void setPackageRec(List<PackageRecEntity> packageRec) { this.packageRec = packageRec; }
        public List<AdsEntity> getAds1() { return ads1; }
        public void setAds1(List<AdsEntity> ads1) { this.ads1 = ads1; }
        public List<AdsEntity> getAds2() { return ads2; }
        public void setAds2(List<AdsEntity> ads2) { this.ads2 = ads2; }
        public List<AdsEntity> getAds3() { return ads3; }
        public void setAds3(List<AdsEntity> ads3) { this.ads3 = ads3; }

        /**
         * A recommendation entry: an id, a keyword, a subtitle and an img value, all kept as text.
         */
        public static class RecEntity {
            private String id;
            private String keyword;
            private String subtitle;
            private String img;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getKeyword() { return keyword; }
            public void setKeyword(String keyword) { this.keyword = keyword; }
            public String getSubtitle() { return subtitle; }
            public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
            public String getImg() { return img; }
            public void setImg(String img) { this.img = img; }
        }

        /**
         * A category, stored as an id and a name.
         */
        public static class GoodsCatEntity {
            private String catId;
            private String catName;

            public String getCatId() { return catId; }
            public void setCatId(String catId) { this.catId = catId; }
            public String getCatName() { return catName; }
            public void setCatName(String catName) { this.catName = catName; }
        }

        /**
         * A package offer. packagePrice and goodsPrice are two separate text values and nothing
         * here relates them, so any comparison, such as working out a saving, must parse both
         * first.
         */
        public static class PackageRecEntity {
            private String packageId;
            private String packageName;
            private String packageImg;
            private String packageDesc;
            private String packagePrice;
            private String goodsPrice;
            private String packageTags;

            public String getPackageId() { return packageId; }
            public void setPackageId(String packageId) { this.packageId = packageId; }
            public String getPackageName() { return packageName; }
            public void setPackageName(String packageName) { this.packageName = packageName; }
            public String getPackageImg() { return packageImg; }
            public void setPackageImg(String packageImg) { this.packageImg = packageImg; }
            public String getPackageDesc() { return packageDesc; }
            public void setPackageDesc(String packageDesc) { this.packageDesc = packageDesc; }
            public String getPackagePrice() { return packagePrice; }
            public void setPackagePrice(String packagePrice) { this.packagePrice = packagePrice; }
            public String getGoodsPrice() { return goodsPrice; }
            public void setGoodsPrice(String goodsPrice) { this.goodsPrice = goodsPrice; }
            public String getPackageTags() { return packageTags; }
            public void setPackageTags(String packageTags) { this.packageTags = packageTags; }
        }

        /**
         * An ad entry. adFile, adType and linkId are kept as text, and nothing here ties a given
         * adType to how linkId should be read.
         */
        public static class AdsEntity {
            private String adFile;
            private String adType;
            private String linkId;

            public String getAdFile() { return adFile; }
            public void setAdFile(String adFile) { this.adFile = adFile; }
            public String getAdType() { return adType; }
            public void setAdType(String adType) { this.adType = adType; }
            public String getLinkId() { return linkId; }
            public void setLinkId(String linkId) { this.linkId = linkId; }
        }
    }
}
