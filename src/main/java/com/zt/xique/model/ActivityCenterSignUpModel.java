/*
 * Adds nothing to BaseData; it carries only resultcode and reason.
 */
package com.zt.xique.model;

public class ActivityCenterSignUpModel extends BaseData {
}
