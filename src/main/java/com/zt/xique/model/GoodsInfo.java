package com.zt.xique.model;

/**
 * One goods row of the cart or checkout list. desc is "商品" in the cart and the coupon text at
 * checkout; the ninth constructor value (a random number in the cart, 1 at checkout) is not shown.
 */
public class GoodsInfo {

    private String id;
    private String desc;
    private String name;
    private String price;
    private int count;
    private String attrVal;
    private String catName;
    private String thums;
    private String remark;
    private String shippingMethod;
    private boolean choosed;

    public GoodsInfo(String id, String desc, String name, String price, int count, String attrVal,
                     String catName, String thums, double unused) {
        this.id = id;
        this.desc = desc;
        this.name = name;
        this.price = price;
        this.count = count;
        this.attrVal = attrVal;
        this.catName = catName;
        this.thums = thums;
    }

    public GoodsInfo(String id, String desc, String name, String price, int count, String attrVal,
                     String catName, String thums, double unused, String remark, String shippingMethod) {
        this(id, desc, name, price, count, attrVal, catName, thums, unused);
        this.remark = remark;
        this.shippingMethod = shippingMethod;
    }

    public String getId() { return id; }
    public String getDesc() { return desc; }
    public String getName() { return name; }
    public String getPrice() { return price; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public String getAttrVal() { return attrVal; }
    public String getCatName() { return catName; }
    public String getThums() { return thums; }
    public String getRemark() { return remark; }
    public String getShippingMethod() { return shippingMethod; }
    public boolean isChoosed() { return choosed; }
    public void setChoosed(boolean choosed) { this.choosed = choosed; }
}
