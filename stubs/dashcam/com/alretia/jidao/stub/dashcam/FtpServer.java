// Stand-in for the dash cam (a device the phone reaches over its Wi-Fi), which can't be had here: the FTP server of its card.
package com.alretia.jidao.stub.dashcam;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The read-only FTP server of the dash cam's card on 127.0.0.1: one user, passive mode, binary
 * transfers; it answers USER, PASS, SYST, TYPE, PWD, CWD, PASV, LIST, RETR, NOOP and QUIT, the
 * commands a plain client (commons-net's FTPClient) sends to list and fetch files.
 */
final class FtpServer {
    /**
     * Serves a folder read-only over FTP on the loopback address. A daemon thread accepts control
     * connections, and each session runs on its own daemon thread. A session needs USER then PASS
     * before other commands, and a PASV before each LIST or RETR, because a data socket serves one
     * transfer and is then closed. Unlike a full FTP server, it keeps no working directory and has
     * no active mode (PORT gets 502).
     */
    private final File mRoot;
    private final String mUser;
    private final String mPassword;
    private final ServerSocket mServer;

    FtpServer(File root, String user, String password, int port) throws IOException {
        mRoot = root;
        mUser = user;
        mPassword = password;
        mServer = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::accept, "dashcam-ftp");
        thread.setDaemon(true);
        thread.start();
    }

    int port() {
        return mServer.getLocalPort();
    }

    void stop() {
        try {
            mServer.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void accept() {
        while (!mServer.isClosed()) {
            try {
                Socket control = mServer.accept();
                Thread session = new Thread(() -> session(control), "dashcam-ftp-session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void session(Socket control) {
        String user = null;
        boolean loggedIn = false;
        ServerSocket passive = null;
        try (Socket socket = control;
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
             Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8)) {
            reply(out, "220 dash cam ready");
            String line;
            while ((line = in.readLine()) != null) {
                int space = line.indexOf(' ');
                String command = (space < 0 ? line : line.substring(0, space)).toUpperCase(Locale.ROOT);
                String argument = space < 0 ? "" : line.substring(space + 1).trim();
                if ("USER".equals(command)) {
                    user = argument;
                    reply(out, "331 password please");
                } else if ("PASS".equals(command)) {
                    loggedIn = mUser.equals(user) && mPassword.equals(argument);
                    reply(out, loggedIn ? "230 logged in" : "530 login incorrect");
                } else if ("QUIT".equals(command)) {
                    reply(out, "221 bye");
                    return;
                } else if (!loggedIn) {
                    reply(out, "530 please login");
                } else if ("SYST".equals(command)) {
                    reply(out, "215 UNIX Type: L8");
                } else if ("TYPE".equals(command) || "NOOP".equals(command) || "CWD".equals(command)) {
                    reply(out, "200 ok");
                } else if ("PWD".equals(command)) {
                    reply(out, "257 \"/\"");
                } else if ("PASV".equals(command)) {
                    if (passive != null) {
                        passive.close();
                    }
                    passive = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                    int port = passive.getLocalPort();
                    reply(out, "227 Entering Passive Mode (127,0,0,1," + (port >> 8) + "," + (port & 0xff) + ")");
                } else if ("LIST".equals(command) || "RETR".equals(command)) {
                    String path = argument.startsWith("-") ? "" : argument;
                    File file = new File(mRoot, path).getCanonicalFile();
                    boolean inside = file.getPath().startsWith(mRoot.getCanonicalPath());
                    if (passive == null || !inside || !file.exists() || ("RETR".equals(command) && !file.isFile())) {
                        reply(out, "550 no such file");
                        continue;
                    }
                    reply(out, "150 opening data connection");
                    try (Socket data = passive.accept(); OutputStream dataOut = data.getOutputStream()) {
                        if ("RETR".equals(command)) {
                            dataOut.write(Files.readAllBytes(file.toPath()));
                        } else {
                            dataOut.write(listing(file).getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    passive.close();
                    passive = null;
                    reply(out, "226 transfer complete");
                } else {
                    reply(out, "502 not implemented");
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            if (passive != null) {
                try {
                    passive.close();
                } catch (IOException e) {
                    // already closed
                }
            }
        }
    }

    /** "ls -l" lines for a folder's entries, or for the one file. */
    private static String listing(File file) {
        File[] entries = file.isDirectory() ? file.listFiles() : new File[]{file};
        StringBuilder lines = new StringBuilder();
        SimpleDateFormat date = new SimpleDateFormat("MMM dd HH:mm", Locale.US);
        if (entries != null) {
            for (File entry : entries) {
                lines.append(entry.isDirectory() ? "drwxr-xr-x" : "-rw-r--r--")
                        .append(" 1 dashcam dashcam ").append(entry.length()).append(' ')
                        .append(date.format(new Date(entry.lastModified()))).append(' ')
                        .append(entry.getName()).append("\r\n");
            }
        }
        return lines.toString();
    }

    private static void reply(Writer out, String line) throws IOException {
        out.write(line + "\r\n");
        out.flush();
    }
}
