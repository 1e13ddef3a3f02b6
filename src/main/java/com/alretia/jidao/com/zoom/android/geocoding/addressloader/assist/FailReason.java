package com.alretia.jidao.com.zoom.android.geocoding.addressloader.assist;

/**
 * Why an address could not be loaded.
 */
public class FailReason {

    public enum FailType {
        /** The address search answered with an error or no address. */
        GEOCODING_ERROR,
        /** Network searches are denied and nothing was cached. */
        NETWORK_DENIED,
        /** The search did not answer in time, or waiting was interrupted. */
        TIMEOUT,
        UNKNOWN
    }

    private final FailType type;
    private final Throwable cause;

    public FailReason(FailType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    public FailType getType() {
        return type;
    }

    public Throwable getCause() {
        return cause;
    }
}
