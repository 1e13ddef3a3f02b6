/*
 * A serializable out-car trip row; here dispatchStatus is a String and bindStatus has a setter.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import java.io.Serializable;

public class DriverOutCar implements Serializable {
    public long appStarteDate;
    public long starteDate;
    public long endDate;
    public String starteAddress;
    public String endAddress;
    public String userName;
    public String carId;
    public String license;
    public String dispatchId;
    public String dispatchStatus;
    private int bindStatus;
    public int type;
    public boolean isBind() {
        // Nonzero means bound; setBindStatus is the only way code here can change it.
        return bindStatus != 0;
    }
    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }
}
