/*
 * Response that carries a FileBean list alongside the inherited result code, which starts at 2.
 */
package com.alretia.jidao.iov.app.util.ftp;

import java.util.List;

public class FTPListFilesResponse extends FTPBaseResponse {
    public List<FileBean> list;
}
