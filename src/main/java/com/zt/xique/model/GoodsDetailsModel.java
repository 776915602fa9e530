/*
 * Holds one product's details: ResultEntity has ids, name, spec, category, thumbnail, prices,
 * counts, stock and type as Strings, an int isCollect, and four lists. gallerys lists images,
 * attrs lists plain name and value pairs, priceAttr lists priced attribute entries, and
 * priceOptions groups selectable options under an attribute name. The beans hold no links between
 * these lists; matching an option to its price entry by attrId is left to callers.
 */
package com.zt.xique.model;

import java.util.List;

public class GoodsDetailsModel extends BaseData {

    private ResultEntity result;

    public ResultEntity getResult() { return result; }
    public void setResult(ResultEntity result) { this.result = result; }

    public static class ResultEntity {
        private String goodsId;
        private String shopId;
        private String goodsName;
        private String goodsSpec;
        private String catName;
        private String goodsThums;
        /**
         * Both prices are Strings, so comparing them, for example "89.00" against "129.00", needs
         * both parsed as numbers; as text "89.00" sorts after "129.00".
         */
        private String shopPrice;
        private String marketPrice;
        private String saleCount;
        private String viewCount;
        /**
         * goodsStock is a String as well, so checking a chosen count against it needs parsing, and
         * null or non-numeric text is not caught here.
         */
        private String goodsStock;
        private String goodsType;
        /**
         * The only int in ResultEntity, reading 0 when never set; every other scalar here is a
         * String.
         */
        private int isCollect;
        private List<GallerysEntity> gallerys;
        private List<AttrsEntity> attrs;
        private List<PriceAttrEntity> priceAttr;
        private List<PriceOptionsEntity> priceOptions;

        public String getGoodsId() { return goodsId; }
        public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
        public String getShopId() { return shopId; }
        public void setShopId(String shopId) { this.shopId = shopId; }
        public String getGoodsName() { return goodsName; }
        public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
        public String getGoodsSpec() { return goodsSpec; }
        public void setGoodsSpec(String goodsSpec) { this.goodsSpec = goodsSpec; }
        public String getCatName() { return catName; }
        public void setCatName(String catName) { this.catName = catName; }
        public String getGoodsThums() { return goodsThums; }
        public void setGoodsThums(String goodsThums) { this.goodsThums = goodsThums; }
        public String getShopPrice() { return shopPrice; }
        public void setShopPrice(String shopPrice) { this.shopPrice = shopPrice; }
        public String getMarketPrice() { return marketPrice; }
        public void setMarketPrice(String marketPrice) { this.marketPrice = marketPrice; }
        public String getSaleCount() { return saleCount; }
        public void setSaleCount(String saleCount) { this.saleCount = saleCount; }
        public String getViewCount() { return viewCount; }
        public void setViewCount(String viewCount) { this.viewCount = viewCount; }
        public String getGoodsStock() { return goodsStock; }
        public void setGoodsStock(String goodsStock) { this.goodsStock = goodsStock; }
        public String getGoodsType() { return goodsType; }
        public void setGoodsType(String goodsType) { this.goodsType = goodsType; }
        public int getIsCollect() { return isCollect; }
        public void setIsCollect(int isCollect) { this.isCollect = isCollect; }
        public List<GallerysEntity> getGallerys() { return gallerys; }
        public void setGallerys(List<GallerysEntity> gallerys) { this.gallerys = gallerys; }
        public List<AttrsEntity> getAttrs() { return attrs; }
        public void setAttrs(List<AttrsEntity> attrs) { this.attrs = attrs; }
        public List<PriceAttrEntity> getPriceAttr() { return priceAttr; }
        public void setPriceAttr(List<PriceAttrEntity> priceAttr) { this.priceAttr = priceAttr; }
        public List<PriceOptionsEntity> getPriceOptions() { return priceOptions; }
        public void setPriceOptions(List<PriceOptionsEntity> priceOptions) { this.priceOptions = priceOptions; }

        public static class GallerysEntity {
            private String goodsImg;

            public String getGoodsImg() { return goodsImg; }
            public void setGoodsImg(String goodsImg) { this.goodsImg = goodsImg; }
        }

        /**
         * Plain name and value pair with no id, so these entries cannot be matched against
         * priceAttr or priceOptions by id.
         */
        public static class AttrsEntity {
            private String attrName;
            private String attrVal;

            public String getAttrName() { return attrName; }
            public void setAttrName(String attrName) { this.attrName = attrName; }
            public String getAttrVal() { return attrVal; }
            public void setAttrVal(String attrVal) { this.attrVal = attrVal; }
        }

        /**
         * Each entry has its own id plus an attrId, price and value; attrId and attrVal also
         * appear in OptionsEntity, but nothing here ties the two together.
         */
        public static class PriceAttrEntity {
            private String id;
            private String attrId;
            private String attrPrice;
            private String attrVal;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getAttrId() { return attrId; }
            public void setAttrId(String attrId) { this.attrId = attrId; }
            public String getAttrPrice() { return attrPrice; }
            public void setAttrPrice(String attrPrice) { this.attrPrice = attrPrice; }
            public String getAttrVal() { return attrVal; }
            public void setAttrVal(String attrVal) { this.attrVal = attrVal; }
        }

        /**
         * Groups a list of OptionsEntity under one attrName; the list is null when never set.
         */
        public static class PriceOptionsEntity {
            private String attrName;
            private List<OptionsEntity> options;

            public String getAttrName() { return attrName; }
            public void setAttrName(String attrName) { this.attrName = attrName; }
            public List<OptionsEntity> getOptions() { return options; }
            public void setOptions(List<OptionsEntity> options) { this.options = options; }

            /**
             * Carries only attrId and attrVal; any price for the option must be looked up in
             * priceAttr by the caller.
             */
            public static class OptionsEntity {
                private String attrId;
                private String attrVal;

                public String getAttrId() { return attrId; }
                public void setAttrId(String attrId) { this.attrId = attrId; }
                public String getAttrVal() { return attrVal; }
                public void setAttrVal(String attrVal) { this.attrVal = attrVal; }
            }
        }
    }
}
