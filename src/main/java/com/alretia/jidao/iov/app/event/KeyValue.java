/*
 * Splits a "key=value" string into key and value at construction.
 */
package com.alretia.jidao.iov.app.event;

import com.alretia.jidao.iov.app.util.MyTextUtils;

public class KeyValue {

    private String key;
    private String keyValue;
    private String value;

    public KeyValue(String keyValue) {
        this.keyValue = keyValue;
        if(MyTextUtils.isNotEmpty(keyValue)) {
            String[] strings = keyValue.split("=");
            // Only a split into exactly two parts sets key and value. Inputs such as "a=b=c", "a"
            // or "a=" leave both null, because split drops the trailing empty part of "a=".
            if (strings.length == 2) {
                key = strings[0];
                value = strings[1];
            }
        }
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
