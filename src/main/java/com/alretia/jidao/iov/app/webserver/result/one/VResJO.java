/*
 * Wraps a server reply: a status code, a message, and a payload typed by T.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

public class VResJO<T> {

    public int status;
    public String msg;
    public T data;
}
