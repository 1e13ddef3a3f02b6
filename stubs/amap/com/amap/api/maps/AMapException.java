// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): the map SDK's checked error.
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String errorMessage) {
        super(errorMessage);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
