package com.alretia.jidao.iov.app.sys;

import com.alretia.jidao.R;

import java.io.Serializable;

/**
 * What a screen hands on to the screen it opens (IntentExtra.setPageInfo): its title for the
 * next screen's back label, whether that label is shown (staticTitle non-zero) and the header's
 * colour status.
 */
public class PageInfo implements Serializable {

    /**
     * The header colours; getColor is a colour resource id.
     */
    public enum ColorStatus {
        NONE(R.color.white),
        WARN(R.color.orange_FF9900),
        ERROR(R.color.red_ff6768);

        private final int color;

        ColorStatus(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    private String title;

    private int staticTitle;

    private ColorStatus status = ColorStatus.NONE;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStaticTitle() {
        return staticTitle;
    }

    public void setStaticTitle(int staticTitle) {
        this.staticTitle = staticTitle;
    }

    public ColorStatus getStatus() {
        return status;
    }

    public void setStatus(ColorStatus status) {
        this.status = status;
    }
}
