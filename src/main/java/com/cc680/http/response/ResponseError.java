package com.cc680.http.response;

/**
 * The JSON body of a reply whose HTTP status is not 2xx.
 */
public class ResponseError {

    public int code;

    public String msg;
}
