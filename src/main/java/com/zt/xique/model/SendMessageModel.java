/*
 * Adds nothing to BaseData, so only BaseData's fields are read.
 */
package com.zt.xique.model;

public class SendMessageModel extends BaseData {
}
