/*
 * Serializable message body that gathers score, trip, battery, location and display fields. It
 * also holds nested lists of buttons, each a title with a jump URL, and rows of title and value
 * pairs.
 */
package com.alretia.jidao.iov.app.webserver.result.three.message;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageContent implements Serializable {

    public float dlfxzsScore;
    public float phjsScore;
    public String score;
    public float xssdScore;
    public float xsskScore;
    public float zylzyScore;
    public String batteryVoltage;
    public String distance;
    public long startTime;
    public long endTime;
    public String stone;
    public String subTitle;
    public String title;
    public String traceCount;

    public String appMapImgPath;
    public double latitude;
    public double longitude;

    public float pljsScore;
    public ArrayList<ButtonList> buttonList;
    public String content;
    public ArrayList<ContentList> contentList;
    public String icon;
    public String jumpUrl;

    /**
     * This is an inner, non-static class, so each instance is tied to an enclosing MessageContent.
     * Creating one needs an outer instance, and serializing it also writes that outer object.
     */
    public class ButtonList implements Serializable {
        public String jumpUrl;
        public String title;
    }

    /**
     * Same inner-class rule as ButtonList; holds one title and value pair.
     */
    public class ContentList implements Serializable {
        public String title;
        public String value;
    }
}
