/*
 * Pulls the resultStatus and result values out of the raw payment reply string; the constructor
 * calls value once for each key, and a null input leaves both fields null.
 */
package com.zt.xique.model;

/**
 * Reads the string Alipay's PayTask.pay returns: resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = value(rawResult, "resultStatus");
        result = value(rawResult, "result");
    }

    private static String value(String raw, String key) {
        String prefix = key + "={";
        int start = raw.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        int end = raw.indexOf("};", start);
        if (end < 0) {
            // With no "};" after the key, as for the last entry, the value runs to the last brace,
            // so "resultStatus={9000};result={ok}" gives 9000 and ok; with no brace at all, end is
            // -1 and null comes back.
            end = raw.lastIndexOf('}');
        }
        return end < start ? null : raw.substring(start, end);
    }

    public String getResultStatus() { return resultStatus; }
    public String getResult() { return result; }
}
