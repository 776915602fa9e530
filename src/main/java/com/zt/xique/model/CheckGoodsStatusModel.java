/*
 * No fields of its own; only the inherited resultcode and reason.
 */
package com.zt.xique.model;

public class CheckGoodsStatusModel extends BaseData {
}
