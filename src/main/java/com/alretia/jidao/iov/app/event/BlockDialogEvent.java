/*
 * Carries one show flag, fixed at construction and read through isShow.
 */
package com.alretia.jidao.iov.app.event;

public class BlockDialogEvent {

    private boolean isShow;

    public BlockDialogEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }

}
