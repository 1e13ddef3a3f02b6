/*
 * String result codes that FTPConnect uses as the messages of its thrown exceptions and as its
 * success result; "0" is success, and each other value names the step that failed.
 */
package com.alretia.jidao.iov.app.util.ftp;

/**
 * FTP的回调code
 *
 */
public class FTPCode {
    public static final String CODE_SUCCESS = "0";
    public static final String ERROR_PARAM = "1";
    public static final String ERROR_CONNECT = "2";
    public static final String ERROR_LOGIN = "3";
    public static final String ERROR_FILE_LIST = "4";
    public static final String ERROR_FILE_NOT_EXIST = "5";
    public static final String ERROR_FILE_COPY = "6";
    public static final String ERROR_OTHER = "1000";
}
