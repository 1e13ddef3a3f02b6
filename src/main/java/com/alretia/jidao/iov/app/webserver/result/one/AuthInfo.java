/*
 * Serializable lists of integer ids for menus, resources and APIs, carried as the auth part of a
 * login result.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import java.io.Serializable;
import java.util.ArrayList;

public class AuthInfo implements Serializable {
    public ArrayList<Integer> menuIds;
    public ArrayList<Integer> resIds;
    public ArrayList<Integer> apiIds;
}
