/*
 * Callback that receives an FTPCode string and a typed result from an FTP job.
 */
package com.alretia.jidao.iov.app.util.ftp;

public interface ResultCallBack<R> {
    void callBack(String code, R result);
}
