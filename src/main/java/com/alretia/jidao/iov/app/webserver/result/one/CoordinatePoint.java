/*
 * A serializable map marker with boxed lat and lng, so missing coordinates stay null instead of 0.
 * It also carries display and operator details and a list of extra name and content rows.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import java.io.Serializable;
import java.util.ArrayList;

public class CoordinatePoint implements Serializable {
    public Double lat;
    public Double lng;
    public String color;
    public String name;
    public String nameZoom;
    public String addr;
    public String keyId;
    public String markImg;
    public String opTime;
    public String opUser;
    public String mobile;
    public String person;
    public String pic;
    public String moreDesc;
    public ArrayList<MoreInfo> moreInfos;

    public static class MoreInfo implements Serializable {
        public String name;
        public String content;
        public int isShow;

        /**
         * Only isShow equal to 1 returns true; 0 or any other value hides the row.
         */
        public boolean isShow() {
            return isShow == 1;
        }
    }
}
