/*
 * Pairs a cat string with a list of CarTypeEntity items. getLst returns the stored list itself,
 * and setLst keeps the given reference without copying.
 */
package com.alretia.jidao.iov.app.webserver.result.car;

import java.util.ArrayList;

public class CarModelEntity {
    private String cat;
    private ArrayList<CarTypeEntity> lst;

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public ArrayList<CarTypeEntity> getLst() {
        return lst;
    }

    public void setLst(ArrayList<CarTypeEntity> lst) {
        this.lst = lst;
    }
}
