// Stand-in for a car's on-board unit (a device, not rebuilt): replays a drive's reports for its device number to the backend stand-in.
package com.alretia.jidao.stub.device;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A unit known by its device number (DIN) reports what the car does, the way the unit would
 * through its gateway: the engine going on and off, positions, alarms and the media it captures.
 * The reports come from a small data file (trip.txt beside this class), each line's time
 * counted from the given start. Each report is POSTed as JSON to the backend's "device/report".
 */
public final class CarUnit {

    private final String mBaseUrl;
    private final String mDin;

    /** @param baseUrl the backend's address, ending with '/' */
    public CarUnit(String baseUrl, String din) {
        mBaseUrl = baseUrl;
        mDin = din;
    }

    /** Sends every report of the drive in trip.txt, timed from startMillis. */
    public void drive(long startMillis) {
        try (BufferedReader trip = new BufferedReader(new InputStreamReader(
                CarUnit.class.getResourceAsStream("trip.txt"), StandardCharsets.UTF_8))) {
            for (String line = trip.readLine(); line != null; line = trip.readLine()) {
                String[] parts = line.trim().split("\\s+");
                if (line.trim().isEmpty() || parts[0].startsWith("#")) {
                    continue;
                }
                JsonObject report = new JsonObject();
                report.addProperty("din", mDin);
                report.addProperty("time", startMillis + Long.parseLong(parts[0]) * 1000);
                report.addProperty("kind", parts[1]);
                report.addProperty("latitude", Double.parseDouble(parts[2]));
                report.addProperty("longitude", Double.parseDouble(parts[3]));
                report.addProperty("speed", Double.parseDouble(parts[4]));
                report.addProperty("direction", Double.parseDouble(parts[5]));
                if ("alarm".equals(parts[1])) {
                    report.addProperty("alarmId", Integer.parseInt(parts[6]));
                    report.addProperty("level", Integer.parseInt(parts[7]));
                    report.addProperty("alarmDes", parts[8]);
                } else if ("media".equals(parts[1])) {
                    report.addProperty("mediaType", Integer.parseInt(parts[6]));
                    report.addProperty("eventCode", Integer.parseInt(parts[7]));
                    report.addProperty("eventName", parts[8]);
                    report.addProperty("url", mBaseUrl + "fileserver/files/" + mDin + "-" + parts[0] + ".jpg");
                }
                send(report);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void send(JsonObject report) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(mBaseUrl + "device/report").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(report.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new IOException("device/report answered " + connection.getResponseCode() + " for " + report);
        }
        connection.disconnect();
    }
}
