/*
 * Groups the trips under one datetime: list holds them and num is a count sent alongside.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import java.util.ArrayList;

public class TraceList {
    public String datetime;

    public int num;
    public ArrayList<TraceDetail> list;
}
