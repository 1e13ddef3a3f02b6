/*
 * Empty event that makes CarRecognizeActivity discard uploaded license images.
 */
package com.alretia.jidao.iov.app.car.recognize;

public class RecBack {

    public RecBack() {
    }
}
