/*
 * Holds a fee string that is read through getFee.
 */
package com.alretia.jidao.iov.app.event;

public class FeeChangeEvent {

    private String fee;

    public String getFee() {
        return fee;
    }

}
