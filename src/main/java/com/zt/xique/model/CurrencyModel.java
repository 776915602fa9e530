/*
 * Adds nothing to BaseData; only resultcode and reason are carried.
 */
package com.zt.xique.model;

public class CurrencyModel extends BaseData {
}
