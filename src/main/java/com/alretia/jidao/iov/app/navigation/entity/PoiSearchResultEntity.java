package com.alretia.jidao.iov.app.navigation.entity;

/**
 * A place of the navigation search results; the same place record the map pop-up shows, plus
 * what kind of place it is: 1 my location, 3 a navigation marker, anything else a POI.
 */
public class PoiSearchResultEntity extends com.alretia.jidao.iov.app.bmap.model.PoiSearchResultEntity {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
