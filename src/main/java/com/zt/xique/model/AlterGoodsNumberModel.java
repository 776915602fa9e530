/*
 * Adds no fields; only the inherited resultcode and reason are carried.
 */
package com.zt.xique.model;

public class AlterGoodsNumberModel extends BaseData {
}
