/*
 * Carries a mark flag plus either a suggestion search result or a plain address string.
 */
package com.alretia.jidao.iov.app.event;

import com.alretia.jidao.iov.app.bmap.model.SuggestionSearchResult;

public class LocationSearchEvent {

    private boolean isMark;
    private SuggestionSearchResult mResult;
    private String address;

    public LocationSearchEvent(boolean isMark, SuggestionSearchResult result) {
        this.isMark = isMark;
        this.mResult = result;
    }

    public LocationSearchEvent(boolean isMark, String address) {
        this.isMark = isMark;
        this.address = address;
    }

    public boolean isMark() {
        return isMark;
    }

    /**
     * Null when the event was built from an address string.
     */
    public SuggestionSearchResult getResult() {
        return mResult;
    }

    /**
     * Null when the event was built from a search result.
     */
    public String getAddress() {
        return address;
    }
}
