// Stand-in for the dash cam vendor's com.media.tool player, a native video renderer that no registry serves: frame tests and the location frame parser.
package com.media.tool;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * A location frame is an NMEA RMC sentence ($GPRMC or $GNRMC, WGS-84, checksum checked when present); any other
 * non-empty frame is video.
 */
public final class utils {
    private utils() {
    }

    public static boolean isValidVideoFrame(byte[] data) {
        return data != null && data.length > 0 && !isGPSFrame(data);
    }

    public static boolean isGPSFrame(byte[] data) {
        return data != null && data.length >= 6 && data[0] == '$' && data[3] == 'R' && data[4] == 'M' && data[5] == 'C'
                && (data[1] == 'G' && (data[2] == 'P' || data[2] == 'N'));
    }

    /** Parses a location frame; one that is broken, or that reports no fix, gives an invalid GPSData. */
    public static GPSData createGPSData(byte[] data) {
        GPSData gps = new GPSData();
        if (!isGPSFrame(data)) {
            return gps;
        }
        String sentence = new String(data, StandardCharsets.US_ASCII).trim();
        int star = sentence.indexOf('*');
        if (star >= 0) {
            int checksum = 0;
            for (int i = 1; i < star; i++) {
                checksum ^= sentence.charAt(i);
            }
            try {
                if (Integer.parseInt(sentence.substring(star + 1).trim(), 16) != checksum) {
                    return gps;
                }
            } catch (NumberFormatException e) {
                return gps;
            }
            sentence = sentence.substring(0, star);
        }
        String[] field = sentence.split(",", -1);
        if (field.length < 10 || !"A".equals(field[2])) {
            return gps;
        }
        try {
            gps.latitude = degrees(field[3], 2) * ("S".equals(field[4]) ? -1 : 1);
            gps.longitude = degrees(field[5], 3) * ("W".equals(field[6]) ? -1 : 1);
            gps.angle = field[8].isEmpty() ? 0 : Float.parseFloat(field[8]);
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utc.clear();
            String hms = field[1];
            String dmy = field[9];
            int year = Integer.parseInt(dmy.substring(4, 6));
            utc.set(year < 80 ? 2000 + year : 1900 + year, Integer.parseInt(dmy.substring(2, 4)) - 1,
                    Integer.parseInt(dmy.substring(0, 2)), Integer.parseInt(hms.substring(0, 2)),
                    Integer.parseInt(hms.substring(2, 4)), Integer.parseInt(hms.substring(4, 6)));
            gps.time = utc.getTimeInMillis();
            gps.coordType = GPSData.COORD_TYPE_GPS;
        } catch (RuntimeException e) {
            return new GPSData();
        }
        return gps;
    }

    /** NMEA's (d)ddmm.mmmm to decimal degrees. */
    private static double degrees(String value, int degreeDigits) {
        return Integer.parseInt(value.substring(0, degreeDigits)) + Double.parseDouble(value.substring(degreeDigits)) / 60;
    }
}
