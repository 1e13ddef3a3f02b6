/*
 * Name and description pair; CarModelParams holds a list of these.
 */
package com.alretia.jidao.iov.app.webserver.result.car;

public class CarModelDetail {
    public String name;
    public String des;
}
