/*
 * Titled list of CarModelDetail name and description pairs.
 */
package com.alretia.jidao.iov.app.webserver.result.car;

import java.util.ArrayList;

public class CarModelParams {
    public ArrayList<CarModelDetail> params;
    public String title;
}
