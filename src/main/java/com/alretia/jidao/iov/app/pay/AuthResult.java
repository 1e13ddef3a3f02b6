/*
 * Parses the result map of an Alipay auth call into its status and memo, plus the auth code and
 * result code taken from the query-string result. The constructor does all the work, and the
 * getters only read fields. A field stays null when its key is missing.
 */
package com.alretia.jidao.iov.app.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map Alipay's authV2 returns. Its "result" is a query string such as
 * success=true&auth_code=...&result_code=200; "9000" with result code "200" means authorised.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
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
        // Without a result string there is nothing to split, so authCode and resultCode stay null.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Each pair is cut at its first '=' only, so a value may itself hold '='. For example,
        // auth_code=a=b gives authCode "a=b". Pairs with no '=' are skipped, and keys other than
        // auth_code and result_code are ignored.
        for (String pair : result.split("&")) {
            int index = pair.indexOf('=');
            if (index < 0) {
                continue;
            }
            String key = pair.substring(0, index);
            String value = pair.substring(index + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("result_code".equals(key)) {
                resultCode = value;
            }
        }
    }

    /**
     * Drops at most one leading and one trailing double quote, each on its own. For example, "abc"
     * becomes abc, and "abc becomes abc.
     */
    private static String removeBrackets(String value) {
        if (value.startsWith("\"")) {
            value = value.substring(1);
        }
        if (value.endsWith("\"")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
