/*
 * Has no fields of its own beyond what BaseData provides.
 */
package com.zt.xique.model;

public class ShopDetailsRecommendModel extends BaseData {
}
