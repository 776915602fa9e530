/*
 * No fields of its own; only resultcode and reason from BaseData.
 */
package com.zt.xique.model;

public class GetCouponModel extends BaseData {
}
