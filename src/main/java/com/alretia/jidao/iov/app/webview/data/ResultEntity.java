/*
 * Result holder pairing a status code, SUCCESS (1) or FAIL (2), with an optional string payload;
 * the no-arg constructor leaves result at 0.
 */
package com.alretia.jidao.iov.app.webview.data;

public class ResultEntity {

    public static final int SUCCESS = 1;

    public static final int FAIL = 2;

    public ResultEntity() {

    }

    public ResultEntity(int result) {
        this.result = result;
    }

    public ResultEntity(int result, String data) {
        this.result = result;
        this.data = data;
    }

    public int result;

    public String data;
}
