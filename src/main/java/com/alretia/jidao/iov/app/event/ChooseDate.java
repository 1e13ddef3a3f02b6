/*
 * Carries one choose flag; the constructor argument always replaces its false default.
 */
package com.alretia.jidao.iov.app.event;

public class ChooseDate {

    private boolean isChoose = false;

    public ChooseDate(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public boolean isChoose() {
        return isChoose;
    }

}
