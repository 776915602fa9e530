/*
 * Common base of every response model here: an int resultcode, which reads 0 until set, and a
 * String reason, null until set.
 */
package com.zt.xique.model;

public class BaseData {

    private int resultcode;
    private String reason;

    public int getResultcode() { return resultcode; }
    public void setResultcode(int resultcode) { this.resultcode = resultcode; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
}
