/*
 * Holds the three fields of an Alipay pay result map. The constructor copies resultStatus, result
 * and memo and ignores other keys, leaving a field null when its key is absent or the map is null.
 */
package com.alretia.jidao.iov.app.pay;

import java.util.Map;

/**
 * The result map Alipay's payV2 returns: resultStatus ("9000" is paid), result (the signed
 * answer) and memo (the text to show).
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            } else if ("memo".equals(entry.getKey())) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    /**
     * The only setter, so result is the one field a caller can replace after parsing.
     */
    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Wraps each field in braces, and a missing field prints as null, e.g.
        // resultStatus={9000};memo={null};result={...}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
