/*
 * Driver dispatch details where the start is one Address and the end is a list of Addresses.
 * Address stores its coordinates as strings, and its getters parse them to Double on each call.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import java.util.ArrayList;

public class DriverInfoEntity {
    public String carId;
    public String userName;
    public String userMobile;
    public String headImg;
    public long starteDate;
    public long endDate;
    public long appStarteDate;
    public String dispatchId;
    public int dispatchStatus;
    public String license;
    public Address starteAddress;
    public ArrayList<Address> endAddress;
    public int bindStatus;
    public static class Address {
        public String name;
        private String latitude;
        private String longitude;
        /**
         * Returns null instead of throwing when latitude is null or not a number; for example
         * "23.1" yields 23.1 and "abc" yields null.
         */
        public Double getLatitude() {
            try {
                return Double.valueOf(latitude);
            } catch (NumberFormatException | NullPointerException e) {
                return null;
            }
        }
        /**
         * Parses the same way as latitude, so a missing or malformed longitude becomes null and
         * callers must check it before use.
         */
        public Double getLongitude() {
            try {
                return Double.valueOf(longitude);
            } catch (NumberFormatException | NullPointerException e) {
                return null;
            }
        }
    }
}
