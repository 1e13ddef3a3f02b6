/*
 * Serializable pop-up definition with title, HTML or URL content, id, and integer type,
 * opportunity and radio codes.
 */
package com.alretia.jidao.iov.app.webserver.result;

import java.io.Serializable;

public class PopUp implements Serializable{
    public String html;
    public int opportunity;
    public String popUpId;
    public int radio;
    public String title;
    public int type;
    public String url;
}
