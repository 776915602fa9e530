/*
 * Declares no members; its replies carry only BaseData's fields.
 */
package com.zt.xique.model;

public class SetGenderModel extends BaseData {
}
