/*
 * Adds no fields; only resultcode and reason from BaseData.
 */
package com.zt.xique.model;

public class DeleteCurrencyModel extends BaseData {
}
