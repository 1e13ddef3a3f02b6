// Stand-in for the AMap SDK search (its search calls the maker's servers): street and number of an address.
package com.amap.api.services.geocoder;

public class StreetNumber {
    private final String mStreet, mNumber;

    StreetNumber(String street, String number) {
        mStreet = street;
        mNumber = number;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getNumber() {
        return mNumber;
    }
}
