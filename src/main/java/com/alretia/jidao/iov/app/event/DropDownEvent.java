/*
 * Built in one of two forms, with a reply-image flag or with a pull distance.
 */
package com.alretia.jidao.iov.app.event;

public class DropDownEvent {

    private boolean isReplyImage;
    private float distance;//下拉距离

    public DropDownEvent(boolean isReplyImage) {
        this.isReplyImage = isReplyImage;
    }

    /**
     * In this form isReplyImage keeps its default, false. The other constructor leaves distance at
     * 0.
     */
    public DropDownEvent(float distance) {
        this.distance = distance;
    }

    public boolean isReplyImage() {
        return isReplyImage;
    }

    public void setReplyImage(boolean replyImage) {
        isReplyImage = replyImage;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
