/*
 * Serializable user summary holding nickname, head image, user id, and dpt id and name.
 */
package com.alretia.jidao.iov.app.webserver.result.car;

import java.io.Serializable;

public class CarBindUser implements Serializable{
    public String userNickName;
    public String dptName;
    public String headImg;
    public String dptId;
    public String userId;
}
