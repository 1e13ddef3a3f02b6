/*
 * Photo-upload options from PicComData, extended with a vehicle id, a source code and cid.
 */
package com.alretia.jidao.iov.app.webview.data;

public class CidData extends PicComData {
    // 车辆ID
    public String carId;

    public int source;

    public String cid;

}
