package com.alretia.jidao.iov.app.webserver.request;

import java.io.Serializable;

/**
 * Serializable address record. Province, area and city start as empty strings, while every other
 * string field starts as null.
 */
public class UserAddress implements Serializable {
    public String userName;
    public String userPhone;
    public String userAddress;
    public String userProvince = "";
    public String userExparea = "";
    public String userCity = "";
    public String userId;
    public String addressShort;
}
