/*
 * Holds a single text string.
 */
package com.alretia.jidao.iov.app.webview.data;

public class TextData {

    public String text;
}
