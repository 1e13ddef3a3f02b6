package com.alretia.jidao.iov.app.event;

/**
 * Immutable event. isProgress tells receivers whether to show their blocking dialog.
 */
public class UptBlockDialog {
    private boolean isProgress;

    public UptBlockDialog(boolean isProgress) {
        this.isProgress = isProgress;
    }

    public boolean isProgress() {
        return isProgress;
    }
}
