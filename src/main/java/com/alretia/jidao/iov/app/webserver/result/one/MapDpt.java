/*
 * Map department data: one AppCar tree root plus a flat AppCar list.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import java.util.ArrayList;

public class MapDpt {
    public AppCar dptTree;
    public ArrayList<AppCar> list;
}
