package com.alretia.jidao.iov.app.util.ftp;

/**
 * The result field starts at 2, the numeric value of FTPCode.ERROR_CONNECT, until a real result is
 * set.
 */
public class FTPBaseResponse {
    /**
     * result 参考 FTPCode
     **/
    public int result = 2;
}
