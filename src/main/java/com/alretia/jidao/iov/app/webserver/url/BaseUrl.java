/*
 * Holds the shared service-name prefixes that CarWebUrl and UserWebUrl join with routes to build
 * endpoint paths, plus h5Host, which EnvUrlManager sets from the gate list. Every field is a
 * mutable protected static, so subclasses and classes in this package read and write them
 * directly.
 */
package com.alretia.jidao.iov.app.webserver.url;

public class BaseUrl {

    /**
     * Stays "" until EnvUrlManager.init assigns it from the gate list. It is changed only when the
     * gate's second entry is non-empty.
     */
    protected static String h5Host = ""; //h5域名

    protected static String saleH5Host = "";


    /**
     * Holds the service name "zoom-fleet-auth", not a full URL. CarWebUrl uses it for routes such
     * as ADD_CAR, and UserWebUrl uses it for the final LOGIN_BY_PASSWORD, AUTH_CODE and UPT_MOBILE
     * values.
     */
    protected static String baseUrl = "zoom-fleet-auth";

    protected static String carindex = "zoom-app-carindex";
    protected static String login = "zoom-app-login";
    protected static String user = "zoom-app-user";
    protected static String trace = "zoom-app-trace";
    protected static String msg = "zoom-app-msg";

    protected static String yolo_star_app_msg = "yolo-star-app-msg";
    protected static String yolo_star_app_trace = "yolo-star-app-trace";
    protected static String yolo_star_app_car = "yolo-star-app-car";
    protected static String yolo_star_app_user = "yolo-star-app-user";
    protected static String yolo_trip = "yolo-trip-server";
    ///////////////////////////////////以下为微服务/////////////////////////
    protected static String jd_car_login = "jd-car-login";
    protected static String jd_car_user = "jd-car-user";
    protected static String jd_sys_opt_server = "jd-sys-opt-server";
    protected static String jd_car_car = "jd-car-car";
    protected static String jd_car_dispatch = "jd-car-dispatch";
    protected static String jd_car_msg = "jd-car-msg";
    protected static String st_sell_server = "st-sell-server";
    protected static String jd_car_extra = "jd-car-extra";
    protected static String jd_car_trace = "jd-car-trace";
    /**
     * Prefixes every /mediaService, /mediaExtService, /live and /device route built in CarWebUrl.
     */
    protected static String jd_car_vedio = "jd-car-vedio";
}
