/*
 * Menu held as an array of boxed Integer codes, whose entries may be null.
 */
package com.alretia.jidao.iov.app.webserver.result;

public class Custom {
    public Integer[] menu;
}
