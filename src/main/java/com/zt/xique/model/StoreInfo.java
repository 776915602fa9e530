/*
 * Holds one shop group's id, name, two money strings and shopId, fixed in the constructor, plus
 * two flags that start false and can be changed later.
 */
package com.zt.xique.model;

/**
 * One shop group of the cart or checkout list.
 */
public class StoreInfo {

    private String id;
    private String name;
    private String deliveryMoney;
    private String totalMoney;
    private String shopId;
    /**
     * choosed and isEdtor start false and change only through their setters; the five constructor
     * fields have no setters.
     */
    private boolean choosed;
    private boolean isEdtor;

    public StoreInfo(String id, String name, String deliveryMoney, String totalMoney, String shopId) {
        this.id = id;
        this.name = name;
        this.deliveryMoney = deliveryMoney;
        this.totalMoney = totalMoney;
        this.shopId = shopId;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getDeliveryMoney() { return deliveryMoney; }
    public String getTotalMoney() { return totalMoney; }
    public String getShopId() { return shopId; }
    public boolean isChoosed() { return choosed; }
    public void setChoosed(boolean choosed) { this.choosed = choosed; }
    public boolean isEdtor() { return isEdtor; }
    public void setIsEdtor(boolean isEdtor) { this.isEdtor = isEdtor; }
}
