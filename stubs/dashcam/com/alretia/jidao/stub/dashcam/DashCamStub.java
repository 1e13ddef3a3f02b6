// Stand-in for the dash cam (a device the phone reaches over its Wi-Fi), which can't be had here: its cgi, files and websockets on this machine.
package com.alretia.jidao.stub.dashcam;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The dash cam as the app talks to it (see the app's RemoteCameraConnectManager): on 127.0.0.1,
 * HTTP on the http port serves the cgi (/cgi-bin/Config.cgi?action=get|set&property=...) and the
 * card's files by path; the websocket port serves the control channel (/car_control: settings as
 * JSON, in the newer "f" and the older "action" form, and the file sync) and the preview
 * (/webcam_preview, /webcam_preview_high: a text status line and picture frames); the FTP port
 * serves the card read-only (FtpServer). Its state starts
 * from dashcam.json beside this class; its card is a temporary folder holding the GPS track
 * (/GPS/track.nmea) and the photos it takes (/DCIM/).
 * Start: {@code DashCamStub.start(httpPort, wsPort, ftpPort)}; standalone: {@code java ...
 * DashCamStub [httpPort [wsPort [ftpPort]]]} (8128 and 8129, the app's default settings, and 8121).
 */
public final class DashCamStub {

    public static final int DEFAULT_HTTP_PORT = 8128;
    public static final int DEFAULT_WS_PORT = 8129;
    public static final int DEFAULT_FTP_PORT = 8121;
    private static final String STATUS_PREFIX = "CMD:";
    private static final Pattern SEEK_COOKIE = Pattern.compile("seekcookie:(\\d+)");
    private static final Pattern CAMERA_DIR = Pattern.compile("cameraDir:([A-Z])");

    private static DashCamStub sInstance;

    private final JsonObject mState;
    private final File mCard;
    private final HttpServer mHttp;
    private final Server mSockets;
    private final FtpServer mFtp;
    private String mCameraDir;

    private DashCamStub(int httpPort, int wsPort, int ftpPort) throws IOException {
        mState = load();
        mCard = Files.createTempDirectory("dashcam-card").toFile();
        mCameraDir = mState.getAsJsonArray("cameras").get(0).getAsString();
        writeTrack();
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        mHttp.createContext("/", this::handleHttp);
        mSockets = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), wsPort));
        mSockets.setReuseAddr(true);
        JsonObject ftp = mState.getAsJsonObject("ftp");
        mFtp = new FtpServer(mCard, ftp.get("user").getAsString(), ftp.get("pwd").getAsString(), ftpPort);
    }

    /**
     * Starts the dash cam on the ports (an FTP port of 0 picks a free one); a running one is
     * stopped first.
     */
    public static synchronized DashCamStub start(int httpPort, int wsPort, int ftpPort) {
        stop();
        try {
            DashCamStub stub = new DashCamStub(httpPort, wsPort, ftpPort);
            stub.mHttp.start();
            stub.mSockets.start();
            sInstance = stub;
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (sInstance != null) {
            sInstance.mHttp.stop(0);
            sInstance.mFtp.stop();
            try {
                sInstance.mSockets.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            sInstance = null;
        }
    }

    public static synchronized DashCamStub instance() {
        return sInstance;
    }

    /** The port of the card's FTP server (user and password in dashcam.json). */
    public int ftpPort() {
        return mFtp.port();
    }

    /** The folder standing for the card, for a test that checks what the app downloaded or took. */
    public File card() {
        return mCard;
    }

    /** A copy of one settings section ("generic", "dvr", ...). */
    public synchronized JsonObject section(String name) {
        return mState.getAsJsonObject(name).deepCopy();
    }

    private static JsonObject load() throws IOException {
        try (InputStream in = DashCamStub.class.getResourceAsStream("dashcam.json")) {
            if (in == null) {
                throw new IOException("dashcam.json is missing beside DashCamStub");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The track from the data file as NMEA RMC sentences, one per line, starting now. */
    private void writeTrack() throws IOException {
        StringBuilder nmea = new StringBuilder();
        long start = System.currentTimeMillis();
        SimpleDateFormat time = new SimpleDateFormat("HHmmss", Locale.ROOT);
        SimpleDateFormat date = new SimpleDateFormat("ddMMyy", Locale.ROOT);
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        date.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (JsonElement element : mState.getAsJsonArray("track")) {
            JsonArray point = element.getAsJsonArray();
            Date at = new Date(start + point.get(2).getAsLong() * 1000);
            String body = String.format(Locale.ROOT, "GPRMC,%s,A,%s,N,%s,E,0.0,0.0,%s,,", time.format(at),
                    nmeaDegrees(point.get(0).getAsDouble(), 2), nmeaDegrees(point.get(1).getAsDouble(), 3), date.format(at));
            int checksum = 0;
            for (char c : body.toCharArray()) {
                checksum ^= c;
            }
            nmea.append('$').append(body).append(String.format("*%02X", checksum)).append('\n');
        }
        File track = new File(mCard, "GPS/track.nmea");
        track.getParentFile().mkdirs();
        Files.write(track.toPath(), nmea.toString().getBytes(StandardCharsets.US_ASCII));
    }

    private static String nmeaDegrees(double value, int degreeDigits) {
        int degrees = (int) value;
        double minutes = (value - degrees) * 60;
        return String.format(Locale.ROOT, "%0" + degreeDigits + "d%07.4f", degrees, minutes);
    }

    // ---------------------------------------------------------------- the device's own work

    private synchronized boolean setRecording(boolean recording) {
        if (!mState.getAsJsonObject("sdcard").get("mount").getAsBoolean()) {
            return false;
        }
        mState.getAsJsonObject("dvr").addProperty("recording", recording);
        return true;
    }

    /** Takes a picture of the current camera into /DCIM/ and returns its card path, or null without a card. */
    private synchronized String takePhoto() throws IOException {
        if (!mState.getAsJsonObject("sdcard").get("mount").getAsBoolean()) {
            return null;
        }
        String name = "P" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + mCameraDir + ".jpg";
        File photo = new File(mCard, "DCIM/" + name);
        photo.getParentFile().mkdirs();
        // The saved photo is the same generated solid-colour frame that the preview sends, not a
        // picture of the scene as a real dash cam would take.
        Files.write(photo.toPath(), frame(mCameraDir));
        return "/DCIM/" + name;
    }

    /** A picture of the camera: one solid colour per direction, so the directions tell apart. */
    private static byte[] frame(String cameraDir) throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor("F".equals(cameraDir) ? new Color(0x3642FF) : new Color(0x22B75B));
        graphics.fillRect(0, 0, 64, 36);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The card's files (not folders) as the sync answer lists them. */
    private JsonArray cardFiles(File folder, String path) {
        JsonArray files = new JsonArray();
        File[] children = folder.listFiles();
        if (children == null) {
            return files;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                files.addAll(cardFiles(child, path + child.getName() + "/"));
            } else {
                JsonObject file = new JsonObject();
                file.addProperty("path", path);
                file.addProperty("name", child.getName());
                file.addProperty("dir", false);
                file.addProperty("size", child.length());
                file.addProperty("time", child.lastModified());
                files.add(file);
            }
        }
        return files;
    }

    // ---------------------------------------------------------------- HTTP: cgi and files

    private void handleHttp(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            int status = 200;
            byte[] body;
            if ("/cgi-bin/Config.cgi".equals(path)) {
                String answer = cgi(query(exchange.getRequestURI().getRawQuery(), "action"),
                        query(exchange.getRequestURI().getRawQuery(), "property"));
                if (answer == null) {
                    status = 404;
                    answer = "FAIL";
                }
                body = answer.getBytes(StandardCharsets.UTF_8);
            } else {
                File file = new File(mCard, path).getCanonicalFile();
                if (file.isFile() && file.getPath().startsWith(mCard.getCanonicalPath())) {
                    body = Files.readAllBytes(file.toPath());
                } else {
                    status = 404;
                    body = new byte[0];
                }
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private static String query(String rawQuery, String name) throws IOException {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && pair.substring(0, equals).equals(name)) {
                return URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
            }
        }
        return null;
    }

    /** One cgi command; the answer is "OK"/"FAIL" for a set, "property=value" lines for a get. */
    private String cgi(String action, String property) throws IOException {
        if ("set".equals(action)) {
            switch (String.valueOf(property)) {
                case "Camera.Recording.Start":
                    return setRecording(true) ? "OK" : "FAIL";
                case "Camera.Recording.Stop":
                    return setRecording(false) ? "OK" : "FAIL";
                case "Camera.Take.Photo":
                    return takePhoto() != null ? "OK" : "FAIL";
                default:
                    return null;
            }
        }
        if ("get".equals(action)) {
            String value = property(property);
            return value == null ? null : property + "=" + value + "\n";
        }
        return null;
    }

    /** The older firmware's properties. */
    private synchronized String property(String property) {
        JsonObject generic = mState.getAsJsonObject("generic");
        switch (String.valueOf(property)) {
            case "Camera.Recording.Status":
                return mState.getAsJsonObject("dvr").get("recording").getAsString();
            case "Dvr.Sdcard.Status.Mount":
                return mState.getAsJsonObject("sdcard").get("mount").getAsString();
            case "Setting.Status.Volume":
                return generic.get("volume_min").getAsInt() + "," + generic.get("volume_max").getAsInt() + ","
                        + generic.get("system_volume").getAsInt();
            case "Setting.Status.Brightness":
                return "0,100," + generic.get("brightness_percent").getAsInt();
            case "Setting.Status.Wake.Up":
                return generic.get("gsensor_enable").getAsString();
            case "Setting.Status.Voice.Prompt":
                return generic.get("voice_prompt").getAsString();
            case "CarDvr.Status.Ability":
                return String.join(",", new String[]{"record", "photo", "adas"});
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- websockets

    /** The control channel: one JSON request in, one JSON answer out. */
    private String control(String message) throws IOException {
        JsonObject request = JsonParser.parseString(message).getAsJsonObject();
        JsonObject answer = new JsonObject();
        if (request.has("f")) {
            String f = request.get("f").getAsString();
            answer.addProperty("f", f);
            synchronized (this) {
                if ("get".equals(f) && request.has("what")) {
                    for (JsonElement what : request.getAsJsonArray("what")) {
                        if (mState.has(what.getAsString())) {
                            answer.add(what.getAsString(), mState.get(what.getAsString()).deepCopy());
                        }
                    }
                } else if ("set".equals(f)) {
                    for (Map.Entry<String, JsonElement> section : request.entrySet()) {
                        if ("factory".equals(section.getKey()) && section.getValue().getAsJsonObject().has("reset")) {
                            JsonObject defaults = load();
                            for (String name : defaults.keySet()) {
                                mState.add(name, defaults.get(name));
                            }
                        } else if (mState.has(section.getKey()) && section.getValue().isJsonObject()) {
                            JsonObject target = mState.getAsJsonObject(section.getKey());
                            for (Map.Entry<String, JsonElement> entry : section.getValue().getAsJsonObject().entrySet()) {
                                if (!"restart".equals(entry.getKey())) {
                                    target.add(entry.getKey(), entry.getValue());
                                }
                            }
                            answer.add(section.getKey(), target.deepCopy());
                        }
                    }
                }
            }
            return answer.toString();
        }
        String action = request.has("action") ? request.get("action").getAsString() : "";
        answer.addProperty("action", action);
        if ("sync_file".equals(action)) {
            answer.addProperty("path", "/");
            answer.addProperty("type", "all");
            answer.add("list", cardFiles(mCard, "/"));
        } else if ("get".equals(action) && request.has("list")) {
            JsonObject values = new JsonObject();
            for (JsonElement key : request.getAsJsonArray("list")) {
                String value = property(key.getAsString());
                if (value != null) {
                    values.addProperty(key.getAsString(), value);
                }
            }
            answer.add("list", values);
        } else if ("set".equals(action) && request.has("list")) {
            JsonObject values = new JsonObject();
            for (String key : request.getAsJsonObject("list").keySet()) {
                String result = cgi("set", key);
                values.addProperty(key, result == null ? "FAIL" : result);
            }
            answer.add("list", values);
        }
        return answer.toString();
    }

    /** The preview's status line, as the app parses it: comma-separated key:value tokens. */
    private synchronized String previewStatus(int seekMode) {
        StringBuilder status = new StringBuilder(STATUS_PREFIX);
        status.append("seekmode:").append(seekMode).append(",seekError:0");
        JsonArray cameras = mState.getAsJsonArray("cameras");
        status.append(",cameraNum:").append(cameras.size());
        for (JsonElement camera : cameras) {
            status.append(",cameraDir:").append(camera.getAsString());
        }
        status.append(",cameraCur:").append(mCameraDir);
        return status.toString();
    }

    private final class Server extends WebSocketServer {
        Server(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            conn.setAttachment(handshake.getResourceDescriptor());
            if (handshake.getResourceDescriptor().startsWith("/car_control")) {
                JsonObject hello = new JsonObject();
                hello.addProperty("f", "notify");
                synchronized (DashCamStub.this) {
                    hello.add("mobile", mState.get("mobile").deepCopy());
                    hello.add("softap", mState.get("softap").deepCopy());
                }
                conn.send(hello.toString());
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            String resource = conn.getAttachment();
            try {
                if (resource.startsWith("/car_control")) {
                    conn.send(control(message));
                } else if (resource.startsWith("/webcam_preview")) {
                    Matcher dir = CAMERA_DIR.matcher(message);
                    if (dir.find()) {
                        synchronized (DashCamStub.this) {
                            mCameraDir = dir.group(1);
                        }
                    }
                    Matcher cookie = SEEK_COOKIE.matcher(message);
                    int seekCookie = cookie.find() ? Integer.parseInt(cookie.group(1)) : 0;
                    conn.send(previewStatus(0));
                    byte[] picture = frame(mCameraDir);
                    if (resource.startsWith("/webcam_preview_high")) {
                        ByteBuffer buffer = ByteBuffer.allocate(4 + picture.length);
                        buffer.putInt(seekCookie).put(picture).flip();
                        conn.send(buffer);
                    } else {
                        conn.send(picture);
                    }
                }
            } catch (IOException | RuntimeException e) {
                System.out.println("[dashcam] bad message " + message + ": " + e);
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            System.out.println("[dashcam] " + ex);
        }

        @Override
        public void onStart() {
            System.out.println("[dashcam] websockets on " + getPort());
        }
    }

    public static void main(String[] args) {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_HTTP_PORT;
        int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_WS_PORT;
        int ftpPort = args.length > 2 ? Integer.parseInt(args[2]) : DEFAULT_FTP_PORT;
        start(httpPort, wsPort, ftpPort);
        System.out.println("[dashcam] http on " + httpPort + ", ftp on " + sInstance.ftpPort() + ", card " + sInstance.mCard);
    }
}
