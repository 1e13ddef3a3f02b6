// Stand-in for the AMap SDK search (its search calls the maker's servers): result codes of the search callbacks.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String errorMessage) {
        super(errorMessage);
    }
}
