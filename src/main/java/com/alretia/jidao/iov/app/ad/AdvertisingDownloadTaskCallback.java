package com.alretia.jidao.iov.app.ad;

import java.io.File;

import org.apache.http.Header;

/**
 * No-op base class, so callers override only the outcome they need. onFailure carries no cause: it
 * covers both a failed temp.png creation and a failed request.
 */
public class AdvertisingDownloadTaskCallback {

    /**
     * Method that will be called when the download succeeds
     *
     * @param statusCode http response status line
     * @param headers    response headers if any
     * @param file       the file response was written to
     */
    public void onSuccess(int statusCode, Header[] headers, File file) {
    }

    /**
     * Method that will be called if download fails
     */
    public void onFailure() {
    }
}
