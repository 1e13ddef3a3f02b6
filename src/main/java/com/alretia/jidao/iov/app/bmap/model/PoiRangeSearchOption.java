/*
 * Carries a keyword POI search limited to a ZoomLatLngBounds area, together with a page size and a
 * page number. The setters store values as given, without checks. The bounds start null and the
 * two ints start at 0.
 */
package com.alretia.jidao.iov.app.bmap.model;

/**
 * A POI search for a keyword inside a rectangle.
 */
public class PoiRangeSearchOption {

    private String keyword;
    private ZoomLatLngBounds latLngBounds;
    private int pageCapacity;
    private int pageNum;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public ZoomLatLngBounds getLatLngBounds() {
        return latLngBounds;
    }

    public void setLatLngBounds(ZoomLatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }

    public int getPageCapacity() {
        return pageCapacity;
    }

    public void setPageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
