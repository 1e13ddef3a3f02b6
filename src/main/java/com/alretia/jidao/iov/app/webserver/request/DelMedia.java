/*
 * Request naming a media item by id, together with its din value.
 */
package com.alretia.jidao.iov.app.webserver.request;

public class DelMedia {

    public String id;
    public String din;

    public DelMedia(String id, String din) {
        this.id = id;
        this.din = din;
    }
}
