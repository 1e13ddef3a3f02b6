/*
 * Wraps one Apache Commons Net FTPClient, built from an FTPParam, to list a remote directory or to
 * download a remote file to a local path. Each job runs as an FTPService action in a fixed order:
 * connect, then config (passive mode, binary type, data timeout), then login. Each of those steps
 * disconnects the client itself when it fails, and the action then throws an IOException whose
 * message is an FTPCode value. The same client is reused across jobs and is disconnected in a
 * finally block at the end of each list or copy, so every job opens its own session.
 */
package com.alretia.jidao.iov.app.util.ftp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FTPConnect {

    private FTPParam mParam;
    private FTPClient mClient;
    private FTPService mService;

    public FTPConnect(FTPParam param) {
        mParam = param;
        mClient = new FTPClient();
        mService = new FTPService();
    }

    /**
     * 连接FTP服务器
     */
    public boolean connect() throws IllegalArgumentException {
        // Host, user name and password must be non-empty; otherwise an IllegalArgumentException
        // carrying ERROR_PARAM is thrown before any network call.
        if (!mParam.isValid()) {
            throw new IllegalArgumentException(FTPCode.ERROR_PARAM);
        }
        boolean isConnect = true;
        // Set before connecting so that it applies to the control connection.
        mClient.setControlEncoding("UTF-8");
        boolean result = false;
        try {
            mClient.connect(mParam.getHostName(), getPort());
        } catch (IOException e) {
            isConnect = false;
        }
        // Success needs both a connect call that did not throw and a 2xx reply; isConnect stops a
        // stale reply code from counting when connect threw.
        if (FTPReply.isPositiveCompletion(mClient.getReplyCode()) && isConnect) {
            result = true;
        }
        // A failed attempt closes any half-open session, which leaves the shared client ready for
        // the next try.
        if (!result) {
            disconnect();
        }
        return result;
    }

    /**
     * The port the parameters name, or FTP's default port when they name none (or "-1").
     */
    private int getPort() {
        try {
            // Examples: "21" gives 21; "0" or "-1" gives FTP.DEFAULT_PORT; null or "abc" makes
            // parseInt throw NumberFormatException, which also falls back to the default.
            int port = Integer.parseInt(mParam.getServerPort());
            return port > 0 ? port : FTP.DEFAULT_PORT;
        } catch (NumberFormatException e) {
            return FTP.DEFAULT_PORT;
        }
    }

    /**
     * Logs out, then closes the socket, each in its own try block so that a failed logout still
     * lets the socket close. It does nothing when not connected, so repeated calls are harmless.
     */
    public void disconnect() {
        if (mClient != null && mClient.isConnected()) {
            try {
                mClient.logout();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                mClient.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs after connect and before login in both jobs. Passive mode has the server open the data
     * port, binary type keeps file bytes unchanged, and 15000 ms bounds each wait on the data
     * connection.
     */
    public boolean config() {
        boolean result = false;
        try {
            mClient.enterLocalPassiveMode();
            mClient.setFileType(FTP.BINARY_FILE_TYPE);
            mClient.setDataTimeout(15000);
            result = true;
        } catch (IOException e) {

        }
        if (!result) {
            disconnect();
        }
        return result;
    }

    /**
     * Returns the server's verdict on the credentials; an IOException counts as a refusal, and
     * either failure disconnects.
     */
    public boolean login() throws IllegalArgumentException {
        if (!mParam.isValid()) {
            throw new IllegalArgumentException(FTPCode.ERROR_PARAM);
        }
        boolean result = false;
        try {
            result = mClient.login(mParam.getUserName(), mParam.getPassword());
        } catch (IOException e) {
        }
        if (!result) {
            disconnect();
        }
        return result;
    }

    public boolean isConnected() {
        if (mClient == null) {
            return false;
        } else {
            return mClient.isConnected();
        }
    }

    /**
     * Streams a remote file into local over the current session. The caller must already have
     * connected, configured and logged in, and it owns closing the stream.
     */
    public boolean retrieveFile(String remote, OutputStream local) throws IOException {
        return mClient.retrieveFile(remote, local);
    }

    /**
     * Lists directory through FTPService.getImagesFrom: onAction returns the raw FTPFile array or
     * throws an FTPCode-tagged IOException, and onSuccess forwards whatever code and FileBean list
     * the service delivers.
     */
    public void getFilesFrom(final String directory, final ResultCallBack callBack) {
        mService.getImagesFrom(directory, new FTPService.Action2<FTPFile[], List<FileBean>>() {
            @Override
            public FTPFile[] onAction() throws Exception {

                if (!connect()) {
                    throw new IOException(FTPCode.ERROR_CONNECT);
                }

                if (!config()) {
                    throw new IOException(FTPCode.ERROR_CONNECT);
                }

                if (!login()) {
                    throw new IOException(FTPCode.ERROR_LOGIN);
                }

                // A listing error becomes ERROR_FILE_LIST; finally disconnects on success and on
                // failure, after the array has been read.
                try {
                    return mClient.listFiles(directory);
                } catch (IOException e) {
                    throw new IOException(FTPCode.ERROR_FILE_LIST);
                } finally {
                    disconnect();
                }
            }

            @Override
            public void onSuccess(String code, List<FileBean> fileBeans) {
                callBack.callBack(code, fileBeans);
            }
        });
    }

    /**
     * Downloads srcPath to the local file dstPath, replacing any existing file there, and reports
     * the code together with a boolean.
     */
    public void copyFileToMobile(final String srcPath, final String dstPath, final ResultCallBack<Boolean> callBack) {
        mService.copyFileToMobile(new FTPService.Action<String>() {
            @Override
            public String onAction() throws Exception {
                if (!connect()) {
                    throw new IOException(FTPCode.ERROR_CONNECT);
                }

                if (!config()) {
                    throw new IOException(FTPCode.ERROR_CONNECT);
                }

                if (!login()) {
                    throw new IOException(FTPCode.ERROR_LOGIN);
                }

                FileOutputStream fos = null;
                try {
                    // An empty listing for srcPath is taken to mean the file does not exist.
                    if (mClient.listFiles(srcPath).length == 0) {
                        throw new IOException(FTPCode.ERROR_FILE_NOT_EXIST);
                    }

                    File dstFile = new File(dstPath);
                    if (dstFile.exists()) {
                        dstFile.delete();
                    }

                    fos = new FileOutputStream(dstFile);
                    if (!mClient.retrieveFile(srcPath, fos)) {
                        throw new IOException(FTPCode.ERROR_FILE_COPY);
                    }
                } catch (IOException e) {
                    // Only the missing-file code passes through unchanged. Every other IOException
                    // here, including a false return from retrieveFile and local file errors,
                    // becomes ERROR_FILE_COPY.
                    if (FTPCode.ERROR_FILE_NOT_EXIST.equals(e.getMessage())) {
                        throw e;
                    }
                    throw new IOException(FTPCode.ERROR_FILE_COPY);
                } finally {
                    // On every path the session is closed first and the local stream after it.
                    disconnect();
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return FTPCode.CODE_SUCCESS;
            }

            @Override
            public void onSuccess(String code) {
                // Example: "0" gives true; any other code, such as "5", gives false.
                callBack.callBack(code, code.equals(FTPCode.CODE_SUCCESS));
            }
        });
    }
}
