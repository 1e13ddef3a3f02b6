/*
 * Carries a city POI search's keyword and city together with a page size and a page number. The
 * setters store values without checks. The strings start null and the two ints start at 0 until
 * they are set.
 */
package com.alretia.jidao.iov.app.bmap.model;

/**
 * A POI search for a keyword in a city.
 */
public class PoiCityOption {

    private String keyword;
    private String city;
    private int pageCapacity;
    private int pageNum;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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
