package com.alretia.jidao.iov.app.sys.navi;

/**
 * One entry point to the screen launchers, grouped by area.
 */
public final class ActivityNav {

    private ActivityNav() {
    }

    public static ActivityNavHome home() {
        return ActivityNavHome.getInstance();
    }

    public static ActivityNavCar car() {
        return ActivityNavCar.getInstance();
    }

    public static ActivityNavUser user() {
        return ActivityNavUser.getInstance();
    }

    public static ActivityNavCommon common() {
        return ActivityNavCommon.getInstance();
    }

    /**
     * The recognition (OCR) camera screens.
     */
    public static ActivityNavOcr orc() {
        return ActivityNavOcr.getInstance();
    }
}
