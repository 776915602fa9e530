/*
 * No fields of its own; it carries the inherited resultcode and reason.
 */
package com.zt.xique.model;

public class DefaultAddressModel extends BaseData {
}
