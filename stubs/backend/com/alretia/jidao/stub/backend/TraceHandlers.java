// Stand-in for the app's own backend, which does not exist here: trips, positions and alarms.
package com.alretia.jidao.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A car's trips and the positions and alarms reported along them. Tables:
 * <ul>
 * <li>"trips": keyed by did; {did, carId, teamId, userId, accOnTime, accOffTime (0 while the
 * trip runs), startLatitude, startLongitude, endLatitude, endLongitude, phone (true for a phone
 * used as the car), noteContent, noteType}.</li>
 * <li>"positions": keyed by id; a GpsLatLng plus "carId" and "did": where the car was.</li>
 * <li>"alarms": keyed by gisId; a WarnEntity plus "teamId" and "dptId": what the car's unit
 * reported.</li>
 * <li>"dispatches": keyed by dispatchId; {dispatchId, teamId, carId, driverId, userId (who
 * asked for the car), starteDate, endDate (planned), appStarteDate, appEndDate (as driven),
 * starteAddress {name, latitude, longitude}, endAddress [the same], personNum, wayTypeName,
 * dispatchStatus (0 waiting, 1 out, 2 done), userEvaluate}: the team's car requests, which the
 * team's web pages create.</li>
 * </ul>
 * The phone-as-car paths fill trips and positions here; a car unit's reports fill the same
 * tables. Coordinates are WGS-84 as a GPS gives them; distances are great-circle kilometres.
 */
final class TraceHandlers {

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final int REPORT_PAGE = 20;
    private static final int WARN_PAGE = 20;
    /**
     * Chart bars per answer: days, months, years.
     */
    private static final int[] CHART_COUNT = {0, 15, 12, 5};
    /**
     * Fuel per 100 km and its price, for the fuel and fee figures of a trip.
     */
    static final double LITRES_PER_100KM = 8.0;
    static final double YUAN_PER_LITRE = 7.5;

    private TraceHandlers() {
    }

    static void register(Router router) {
        router.route("jd-car-user/workplateform/carEnter", TraceHandlers::phoneCarEnter);
        router.route("jd-car-trace/trace/startService", TraceHandlers::phoneCarStart);
        router.route("jd-car-trace/trace/upGps", TraceHandlers::phoneCarGps);
        router.route("jd-car-trace/trace/endService", TraceHandlers::phoneCarEnd);
        router.route("device/report", TraceHandlers::deviceReport);
        router.route("jd-car-car/monitor/gpsList", TraceHandlers::gpsList);
        router.route("jd-car-car/monitor/gpsAndAlarmListByDin", TraceHandlers::gpsAndAlarmList);
        router.route("jd-car-car/monitor/reportChart", TraceHandlers::reportChart);
        router.route("jd-car-car/monitor/report", TraceHandlers::report);
        router.route("jd/trackList", TraceHandlers::trackList);
        router.route("jd-car-car/monitor/todayAlarm", TraceHandlers::todayAlarm);
        router.route("jd-car-car/monitor/alarmList", TraceHandlers::alarmList);
        router.route("jd-car-car/monitor/alarmDetail", TraceHandlers::alarmDetail);
        router.route("yolo-star-app-trace/trace/traceDel", TraceHandlers::traceDelete);
        router.route("yolo-star-app-trace/trace/addOrUpdateNote", TraceHandlers::noteUpdate);
        router.route("yolo-star-app-trace/trace/delNote", TraceHandlers::noteDelete);
        router.route("yolo-star-app-trace/trace/dayTraceReport", TraceHandlers::dayTraceReport);
        router.route("jd-car-dispatch/dispatch/traceReport", TraceHandlers::traceDetail);
        router.route("jd-car-car/car/traceReportForVideo", TraceHandlers::traceDetail);
        router.route("jd-car-car/car/traceReportPic", TraceHandlers::traceDetail);
        router.route("jd-car-dispatch/dispatch/driverKanban", TraceHandlers::driverBoard);
        router.route("jd-car-dispatch/dispatch/driverView", TraceHandlers::driverView);
        router.route("jd-car-dispatch/dispatch/driverMsgView", TraceHandlers::dispatchComment);
        router.route("jd-car-dispatch/dispatch/carUserEvaluate", TraceHandlers::evaluate);
        router.route("jd-car-dispatch/dispatch/modDispatch", TraceHandlers::modifyDispatch);
        router.route("jd-car-dispatch/dispatch/historyDispatchLst", TraceHandlers::driverHistory);
    }

    // ---------------------------------------------------------------- phone as car

    private static JsonObject car(Store store, String carId) {
        JsonObject car = store.get("cars", carId);
        if (car == null) {
            throw Failure.of("车辆不存在");
        }
        return car;
    }

    private static JsonObject runningTripOfCar(Store store, String carId) {
        return store.first("trips", row -> carId.equals(Store.str(row, "carId")) && time(row, "accOffTime") == 0);
    }

    private static JsonObject runningTripOfUser(Store store, String userId) {
        return store.first("trips", row -> userId.equals(Store.str(row, "userId"))
                && row.has("phone") && row.get("phone").getAsBoolean() && time(row, "accOffTime") == 0);
    }

    /**
     * PhoneCarEnterTask: {teamId} -> PhoneCarEnter. The entry shows while the caller drives a car
     * with the phone (state 0, timed from the trip's start) or when the caller's last phone trip
     * in the team has ended (state 2).
     */
    private static Object phoneCarEnter(Request request) {
        Store store = request.store;
        String userId = request.requireUser();
        String teamId = request.str("teamId");
        JsonObject answer = new JsonObject();
        JsonObject trip = runningTripOfUser(store, userId);
        int state = 0;
        if (trip == null) {
            List<JsonObject> ended = store.rows("trips", row -> userId.equals(Store.str(row, "userId"))
                    && row.has("phone") && row.get("phone").getAsBoolean()
                    && (teamId == null || teamId.equals(Store.str(row, "teamId"))));
            trip = ended.isEmpty() ? null : ended.get(ended.size() - 1);
            state = 2;
        }
        answer.addProperty("show", trip == null ? 0 : 1);
        if (trip != null) {
            JsonObject car = store.get("cars", Store.str(trip, "carId"));
            JsonObject info = new JsonObject();
            info.addProperty("plateNo", Store.str(car, "lisence"));
            info.addProperty("carId", Store.str(trip, "carId"));
            info.addProperty("stTime", time(trip, "accOnTime"));
            info.addProperty("state", state);
            answer.add("info", info);
        }
        return answer;
    }

    /**
     * PhoneCarStartTask: {longitude, latitude, carId, teamId} -> {}. Opens a trip for the car,
     * driven by the caller with the phone, starting where the phone is.
     */
    private static Object phoneCarStart(Request request) {
        Store store = request.store;
        String userId = request.requireUser();
        String carId = request.required("carId");
        JsonObject car = car(store, carId);
        if (runningTripOfCar(store, carId) != null) {
            throw Failure.of("该车辆正在行程中");
        }
        if (runningTripOfUser(store, userId) != null) {
            throw Failure.of("你已有正在进行的行程");
        }
        long now = System.currentTimeMillis();
        String did = store.newId();
        JsonObject trip = new JsonObject();
        trip.addProperty("did", did);
        trip.addProperty("carId", carId);
        trip.addProperty("teamId", request.str("teamId") != null ? request.str("teamId") : Store.str(car, "teamId"));
        trip.addProperty("userId", userId);
        trip.addProperty("phone", true);
        trip.addProperty("accOnTime", now);
        trip.addProperty("accOffTime", 0);
        trip.addProperty("startLatitude", number(request, "latitude"));
        trip.addProperty("startLongitude", number(request, "longitude"));
        store.put("trips", did, trip);
        car.addProperty("acc", 1);
        addPosition(store, carId, did, number(request, "latitude"), number(request, "longitude"), 0, 0, now);
        return null;
    }

    /**
     * PhoneCarGpsTask: a PhoneCarGps {carId, direction, gpsSpeed, latitude, longitude} -> {}. The
     * phone's position joins the car's running trip.
     */
    private static Object phoneCarGps(Request request) {
        Store store = request.store;
        request.requireUser();
        String carId = request.required("carId");
        car(store, carId);
        JsonObject trip = runningTripOfCar(store, carId);
        if (trip == null) {
            throw Failure.of("行程已结束");
        }
        addPosition(store, carId, Store.str(trip, "did"), number(request, "latitude"), number(request, "longitude"),
                number(request, "direction"), number(request, "gpsSpeed"), System.currentTimeMillis());
        return null;
    }

    /**
     * PhoneCarEndTask: {longitude, latitude, carId, teamId} -> {}. Ends the car's running trip
     * where the phone is.
     */
    private static Object phoneCarEnd(Request request) {
        Store store = request.store;
        request.requireUser();
        String carId = request.required("carId");
        JsonObject car = car(store, carId);
        JsonObject trip = runningTripOfCar(store, carId);
        if (trip == null) {
            throw Failure.of("行程已结束");
        }
        long now = System.currentTimeMillis();
        addPosition(store, carId, Store.str(trip, "did"), number(request, "latitude"), number(request, "longitude"),
                0, 0, now);
        trip.addProperty("accOffTime", now);
        trip.addProperty("endLatitude", number(request, "latitude"));
        trip.addProperty("endLongitude", number(request, "longitude"));
        car.addProperty("acc", 0);
        return null;
    }

    /**
     * What a car's unit reports (the device stand-in in stubs/device sends it, as the unit's
     * gateway would): {din, kind, time, latitude, longitude, direction, speed} plus, for an alarm,
     * {alarmId, alarmDes, level} and, for media, {mediaType, eventCode, eventName, url}. The kind
     * is accOn (a trip starts), gps, accOff (the trip ends), alarm or media. -> {}.
     */
    private static Object deviceReport(Request request) {
        Store store = request.store;
        String din = request.required("din");
        JsonObject car = store.first("cars", row -> din.equals(Store.str(row, "din")));
        if (car == null) {
            throw Failure.of("设备未绑定车辆");
        }
        String carId = Store.str(car, "carId");
        String kind = request.required("kind");
        long time = number(request, "time").longValue();
        double lat = number(request, "latitude");
        double lng = number(request, "longitude");
        JsonObject trip = runningTripOfCar(store, carId);
        if ("accOn".equals(kind) && trip == null) {
            trip = new JsonObject();
            trip.addProperty("did", store.newId());
            trip.addProperty("carId", carId);
            trip.addProperty("teamId", Store.str(car, "teamId"));
            trip.addProperty("accOnTime", time);
            trip.addProperty("accOffTime", 0);
            trip.addProperty("startLatitude", lat);
            trip.addProperty("startLongitude", lng);
            store.put("trips", Store.str(trip, "did"), trip);
            car.addProperty("acc", 1);
        } else if ("accOff".equals(kind) && trip != null) {
            trip.addProperty("accOffTime", time);
            trip.addProperty("endLatitude", lat);
            trip.addProperty("endLongitude", lng);
            car.addProperty("acc", 0);
        } else if ("alarm".equals(kind)) {
            JsonObject alarm = new JsonObject();
            String gisId = store.newId();
            alarm.addProperty("gisId", gisId);
            alarm.addProperty("alarmId", request.integer("alarmId", 0));
            alarm.addProperty("alarmDes", request.text("alarmDes"));
            alarm.addProperty("level", request.integer("level", 3));
            alarm.addProperty("sysTime", time);
            alarm.addProperty("latitude", lat);
            alarm.addProperty("longitude", lng);
            alarm.addProperty("carSpeed", String.valueOf(number(request, "speed")));
            alarm.addProperty("carId", carId);
            alarm.addProperty("lisence", Store.str(car, "lisence"));
            alarm.addProperty("teamId", Store.str(car, "teamId"));
            alarm.addProperty("dptId", Store.str(car, "dptId"));
            store.put("alarms", gisId, alarm);
            return null;
        } else if ("media".equals(kind)) {
            JsonObject media = new JsonObject();
            media.addProperty("din", din);
            media.addProperty("mediaType", request.integer("mediaType", 0));
            media.addProperty("rsType", request.integer("mediaType", 0) == 2 ? 0 : 1);
            media.addProperty("eventCode", request.integer("eventCode", 0));
            media.addProperty("eventName", request.text("eventName"));
            media.addProperty("thumbnailUrl", request.text("url"));
            media.addProperty("lat", String.valueOf(lat));
            media.addProperty("lng", String.valueOf(lng));
            media.addProperty("startTime", time);
            store.add("media", media);
            return null;
        }
        addPosition(store, carId, trip == null ? null : Store.str(trip, "did"), lat, lng, number(request, "direction"),
                number(request, "speed"), time);
        return null;
    }

    static void addPosition(Store store, String carId, String did, double lat, double lng, double direction,
                            double speed, long time) {
        JsonObject position = new JsonObject();
        position.addProperty("carId", carId);
        position.addProperty("did", did);
        position.addProperty("latitude", lat);
        position.addProperty("longitude", lng);
        position.addProperty("direction", direction);
        position.addProperty("carSpeed", speed);
        position.addProperty("sysTime", time);
        store.add("positions", position);
    }

    // ---------------------------------------------------------------- positions

    private static List<JsonObject> positions(Store store, String carId, long start, long end) {
        List<JsonObject> rows = store.rows("positions", row -> carId.equals(Store.str(row, "carId"))
                && time(row, "sysTime") >= start && (end <= 0 || time(row, "sysTime") <= end));
        rows.sort(Comparator.comparingLong(row -> time(row, "sysTime")));
        return rows;
    }

    private static JsonArray gpsArray(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject gps = new JsonObject();
            for (String field : new String[]{"latitude", "longitude", "direction", "carSpeed", "sysTime"}) {
                gps.add(field, row.get(field));
            }
            array.add(gps);
        }
        return array;
    }

    /** GetCarTracePointTask: {carId, startTime, endTime} -> the car's GpsLatLng list, oldest first. */
    private static Object gpsList(Request request) {
        request.requireUser();
        String carId = request.required("carId");
        return gpsArray(positions(request.store, carId, number(request, "startTime").longValue(),
                number(request, "endTime").longValue()));
    }

    /**
     * GetGpsListByDinTask: {carId, din, startTime, endTime} -> TraceDetailEntity {gpsList,
     * alarmList}: the positions and the alarms (as CarTraceAlarmEntity) in the span.
     */
    private static Object gpsAndAlarmList(Request request) {
        Store store = request.store;
        request.requireUser();
        String carId = request.required("carId");
        long start = number(request, "startTime").longValue();
        long end = number(request, "endTime").longValue();
        JsonObject answer = new JsonObject();
        answer.add("gpsList", gpsArray(positions(store, carId, start, end)));
        JsonArray alarms = new JsonArray();
        for (JsonObject alarm : alarms(store, row -> carId.equals(Store.str(row, "carId"))
                && time(row, "sysTime") >= start && (end <= 0 || time(row, "sysTime") <= end))) {
            JsonObject item = new JsonObject();
            item.addProperty("alarmId", alarm.get("alarmId").getAsInt());
            item.addProperty("alarmDes", Store.str(alarm, "alarmDes"));
            item.addProperty("alarmTime", format(time(alarm, "sysTime"), "HH:mm:ss"));
            item.add("latitude", alarm.get("latitude"));
            item.add("longitude", alarm.get("longitude"));
            alarms.add(item);
        }
        answer.add("alarmList", alarms);
        return answer;
    }

    // ---------------------------------------------------------------- reports

    /**
     * The ended trips of the car that started in [start, end), newest first.
     */
    private static List<JsonObject> trips(Store store, String carId, long start, long end) {
        List<JsonObject> rows = store.rows("trips", row -> carId.equals(Store.str(row, "carId"))
                && time(row, "accOffTime") > 0 && time(row, "accOnTime") >= start && time(row, "accOnTime") < end);
        rows.sort((a, b) -> Long.compare(time(b, "accOnTime"), time(a, "accOnTime")));
        return rows;
    }

    /**
     * The trip's length along its positions, in kilometres.
     */
    private static double tripKm(Store store, JsonObject trip) {
        List<JsonObject> points = positions(store, Store.str(trip, "carId"), time(trip, "accOnTime"), time(trip, "accOffTime"));
        double km = 0;
        for (int i = 1; i < points.size(); i++) {
            km += distanceKm(points.get(i - 1), points.get(i));
        }
        return km;
    }

    static double distanceKm(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("latitude").getAsDouble());
        double lat2 = Math.toRadians(b.get("latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.get("longitude").getAsDouble() - a.get("longitude").getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0088 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * Start of the period that searchDate names (type 1 "yyyy-MM-dd", 2 "yyyy-MM", 3 "yyyy"), or
     * of the current one when it is empty.
     */
    private static Calendar periodStart(int type, String searchDate) {
        Calendar calendar = Calendar.getInstance();
        if (searchDate != null && !searchDate.isEmpty()) {
            String pattern = type == 1 ? "yyyy-MM-dd" : type == 2 ? "yyyy-MM" : "yyyy";
            try {
                calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(searchDate));
            } catch (ParseException e) {
                throw Failure.badRequest("日期格式错误: " + searchDate);
            }
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (type >= 2) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        if (type == 3) {
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
        }
        return calendar;
    }

    private static int calendarField(int type) {
        return type == 1 ? Calendar.DAY_OF_MONTH : type == 2 ? Calendar.MONTH : Calendar.YEAR;
    }

    /**
     * ReportChartTask: {carId, type, searchDate} -> {param, list: ReportChart {distance, times}},
     * newest first: days before searchDate (today included when none is given), or months or
     * years from searchDate's back. It goes back no further than the car was added.
     */
    private static Object reportChart(Request request) {
        Store store = request.store;
        request.requireUser();
        String carId = request.required("carId");
        JsonObject car = car(store, carId);
        int type = request.integer("type", 1);
        if (type < 1 || type > 3) {
            throw Failure.badRequest("type");
        }
        String searchDate = request.str("searchDate");
        Calendar period = periodStart(type, searchDate);
        if (type == 1 && searchDate != null && !searchDate.isEmpty()) {
            period.add(Calendar.DAY_OF_MONTH, -1);
        }
        Calendar first = periodStart(type, null);
        first.setTimeInMillis(time(car, "createTime") > 0 ? time(car, "createTime") : System.currentTimeMillis());
        first = periodStart(type, format(first.getTimeInMillis(), type == 1 ? "yyyy-MM-dd" : type == 2 ? "yyyy-MM" : "yyyy"));
        JsonArray list = new JsonArray();
        for (int i = 0; i < CHART_COUNT[type] && !period.before(first); i++) {
            long start = period.getTimeInMillis();
            Calendar next = (Calendar) period.clone();
            next.add(calendarField(type), 1);
            double km = 0;
            for (JsonObject trip : trips(store, carId, start, next.getTimeInMillis())) {
                km += tripKm(store, trip);
            }
            JsonObject chart = new JsonObject();
            chart.addProperty("distance", round(km, 1));
            chart.addProperty("times", start);
            list.add(chart);
            period.add(calendarField(type), -1);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /**
     * ReportTask: {carId, type, searchDate, param {offSetTime}} -> Report: the totals of the
     * period (type 1 day, 2 month, 3 year, 4 all time, 5 the startDate..endDate range) and a page of its trips grouped by day,
     * newest first; param.offSetTime is where the next page starts ("" once there is none).
     */
    private static Object report(Request request) {
        Store store = request.store;
        request.requireUser();
        String carId = request.required("carId");
        car(store, carId);
        int type = request.integer("type", 1);
        long start = 0;
        long end = Long.MAX_VALUE;
        if (type >= 1 && type <= 3) {
            Calendar period = periodStart(type, request.str("searchDate"));
            start = period.getTimeInMillis();
            period.add(calendarField(type), 1);
            end = period.getTimeInMillis();
        } else if (request.str("startDate") != null && request.str("endDate") != null) {
            // a chosen range (type 5): the times the app sends
            start = (long) Double.parseDouble(request.str("startDate"));
            end = (long) Double.parseDouble(request.str("endDate"));
        }
        List<JsonObject> all = trips(store, carId, start, end);
        double totalKm = 0;
        long totalMillis = 0;
        for (JsonObject trip : all) {
            totalKm += tripKm(store, trip);
            totalMillis += time(trip, "accOffTime") - time(trip, "accOnTime");
        }

        long offset = Long.MAX_VALUE;
        JsonObject param = request.body().has("param") && request.body().get("param").isJsonObject()
                ? request.body().getAsJsonObject("param") : null;
        String offSet = Store.str(param, "offSetTime");
        if (offSet != null && !offSet.isEmpty()) {
            offset = Long.parseLong(offSet);
        }
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject trip : all) {
            if (time(trip, "accOnTime") < offset && page.size() < REPORT_PAGE) {
                page.add(trip);
            }
        }

        JsonObject answer = totals(totalKm, totalMillis);
        answer.add("totalDay", totals(totalKm, totalMillis));
        answer.addProperty("totalTraceNums", String.valueOf(all.size()));
        JsonObject nextParam = new JsonObject();
        boolean more = !page.isEmpty() && page.size() == REPORT_PAGE
                && all.indexOf(page.get(page.size() - 1)) < all.size() - 1;
        nextParam.addProperty("offSetTime", more ? String.valueOf(time(page.get(page.size() - 1), "accOnTime")) : "");
        answer.add("param", nextParam);

        JsonArray traces = new JsonArray();
        JsonObject day = null;
        for (JsonObject trip : page) {
            String dayText = format(time(trip, "accOnTime"), "MM月dd日");
            if (day == null || !dayText.equals(Store.str(day, "day"))) {
                day = new JsonObject();
                day.addProperty("day", dayText);
                day.addProperty("week", week(time(trip, "accOnTime")));
                day.add("traceDtos", new JsonArray());
                traces.add(day);
            }
            day.getAsJsonArray("traceDtos").add(traceDto(store, trip, dayText, Store.str(day, "week")));
        }
        for (int i = 0; i < traces.size(); i++) {
            JsonObject group = traces.get(i).getAsJsonObject();
            double km = 0;
            for (int j = 0; j < group.getAsJsonArray("traceDtos").size(); j++) {
                km += Double.parseDouble(Store.str(group.getAsJsonArray("traceDtos").get(j).getAsJsonObject(), "distance"));
            }
            group.addProperty("totalDayDistance", String.valueOf(round(km, 1)));
            group.addProperty("totalDaySize", String.valueOf(group.getAsJsonArray("traceDtos").size()));
        }
        answer.add("traces", traces);
        return answer;
    }

    /**
     * GetCarTraceListTask: CarTraceDto {carId} -> [TraceList {datetime, num, list}]: the car's
     * ended trips, newest first, one group a day, each a TraceDetail.
     */
    private static Object trackList(Request request) {
        Store store = request.store;
        request.requireUser();
        String carId = request.required("carId");
        car(store, carId);
        JsonArray days = new JsonArray();
        JsonObject day = null;
        for (JsonObject trip : trips(store, carId, 0, Long.MAX_VALUE)) {
            String dayText = format(time(trip, "accOnTime"), "yyyy-MM-dd");
            if (day == null || !dayText.equals(Store.str(day, "datetime"))) {
                day = new JsonObject();
                day.addProperty("datetime", dayText);
                day.add("list", new JsonArray());
                days.add(day);
            }
            double km = tripKm(store, trip);
            JsonObject detail = new JsonObject();
            detail.addProperty("startTime", time(trip, "accOnTime"));
            detail.addProperty("endTime", time(trip, "accOffTime"));
            detail.addProperty("distance", String.valueOf(round(km, 1)));
            detail.addProperty("durationTotal", String.valueOf((time(trip, "accOffTime") - time(trip, "accOnTime")) / 60000));
            for (String field : new String[]{"startLatitude", "startLongitude", "endLatitude", "endLongitude"}) {
                detail.addProperty(field, trip.has(field) ? trip.get(field).getAsDouble() : 0);
            }
            day.getAsJsonArray("list").add(detail);
            day.addProperty("num", day.getAsJsonArray("list").size());
        }
        return days;
    }

    private static JsonObject totals(double km, long millis) {
        JsonObject totals = new JsonObject();
        totals.addProperty("totalDistance", String.valueOf(round(km, 1)));
        totals.addProperty("totalDuration", String.valueOf(millis / 60000));
        totals.addProperty("averageSpeed", String.valueOf(millis <= 0 ? 0 : round(km / (millis / 3600000.0), 1)));
        totals.addProperty("totalOil", String.valueOf(km <= 0 ? 0 : LITRES_PER_100KM));
        totals.addProperty("totalFee", String.valueOf(round(km * LITRES_PER_100KM / 100 * YUAN_PER_LITRE, 2)));
        return totals;
    }

    /**
     * One trip as a ReportTraceDtos, with its positions as gpsList (the trip's map draws them).
     */
    private static JsonObject traceDto(Store store, JsonObject trip, String day, String week) {
        double km = tripKm(store, trip);
        long millis = time(trip, "accOffTime") - time(trip, "accOnTime");
        JsonObject dto = new JsonObject();
        dto.addProperty("day", day);
        dto.addProperty("week", week);
        dto.addProperty("time", format(time(trip, "accOnTime"), "HH:mm") + "-" + format(time(trip, "accOffTime"), "HH:mm"));
        dto.addProperty("duration", String.valueOf(millis / 60000));
        dto.addProperty("distance", String.valueOf(round(km, 1)));
        dto.addProperty("oilFee", String.valueOf(round(km * LITRES_PER_100KM / 100 * YUAN_PER_LITRE, 2)));
        dto.addProperty("speedAverage", String.valueOf(millis <= 0 ? 0 : round(km / (millis / 3600000.0), 1)));
        dto.addProperty("fuelConsum", String.valueOf(km <= 0 ? 0 : LITRES_PER_100KM));
        dto.addProperty("accOnTime", time(trip, "accOnTime"));
        dto.addProperty("accOffTime", time(trip, "accOffTime"));
        dto.addProperty("did", Store.str(trip, "did"));
        for (String field : new String[]{"startLatitude", "startLongitude", "endLatitude", "endLongitude"}) {
            dto.addProperty(field, trip.has(field) ? trip.get(field).getAsDouble() : 0);
        }
        dto.add("gpsList", gpsArray(positions(store, Store.str(trip, "carId"), time(trip, "accOnTime"), time(trip, "accOffTime"))));
        return dto;
    }

    /**
     * DayTraceReportTask: {time} -> DayTraceReport {day, distance, duration, avgSpeed, oil,
     * oilPrice, traces}: the finished trips of the caller's team's cars on the day of time, each a
     * DayTrace with its positions. Driving scores are not computed (left 0).
     */
    private static Object dayTraceReport(Request request) {
        Store store = request.store;
        String userId = request.requireUser();
        String teamId = request.str("teamId");
        if (teamId == null || teamId.isEmpty()) {
            teamId = Store.str(store.get("users", userId), "defaultTeamId");
        }
        String team = teamId;
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(number(request, "time").longValue());
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        double totalKm = 0;
        long totalMillis = 0;
        JsonArray traces = new JsonArray();
        for (JsonObject car : store.rows("cars", row -> team != null && team.equals(Store.str(row, "teamId")))) {
            for (JsonObject trip : trips(store, Store.str(car, "carId"), start, day.getTimeInMillis())) {
                double km = tripKm(store, trip);
                long millis = time(trip, "accOffTime") - time(trip, "accOnTime");
                totalKm += km;
                totalMillis += millis;
                JsonObject figures = totals(km, millis);
                List<JsonObject> points = positions(store, Store.str(trip, "carId"), time(trip, "accOnTime"), time(trip, "accOffTime"));
                JsonObject trace = new JsonObject();
                trace.addProperty("starTime", time(trip, "accOnTime"));
                trace.addProperty("endTime", time(trip, "accOffTime"));
                trace.add("distance", figures.get("totalDistance"));
                trace.add("duration", figures.get("totalDuration"));
                trace.add("avgSpeed", figures.get("averageSpeed"));
                trace.add("oil", figures.get("totalOil"));
                trace.add("oilPrice", figures.get("totalFee"));
                trace.add("gpsDtos", gpsArray(points));
                if (!points.isEmpty()) {
                    trace.add("startLatitude", points.get(0).get("latitude"));
                    trace.add("startLongitude", points.get(0).get("longitude"));
                    trace.add("endLatitude", points.get(points.size() - 1).get("latitude"));
                    trace.add("endLongitude", points.get(points.size() - 1).get("longitude"));
                }
                traces.add(trace);
            }
        }
        JsonObject figures = totals(totalKm, totalMillis);
        JsonObject answer = new JsonObject();
        answer.addProperty("day", format(start, "yyyy-MM-dd"));
        answer.add("distance", figures.get("totalDistance"));
        answer.add("duration", figures.get("totalDuration"));
        answer.add("avgSpeed", figures.get("averageSpeed"));
        answer.add("oil", figures.get("totalOil"));
        answer.add("oilPrice", figures.get("totalFee"));
        answer.add("traces", traces);
        return answer;
    }

    /**
     * TraceDelTask: {din, time} -> {}. Deletes the trip that ended at time, and its positions.
     */
    private static Object traceDelete(Request request) {
        Store store = request.store;
        request.requireUser();
        JsonObject trip = tripOf(request);
        String did = Store.str(trip, "did");
        store.remove("trips", did);
        synchronized (store) {
            store.table("positions").values().removeIf(row -> did.equals(Store.str(row, "did")));
        }
        return null;
    }

    /** UptNoteTask: {time, noteText, useFlag} -> {}: the trip that ended at time gets the note. */
    private static Object noteUpdate(Request request) {
        request.requireUser();
        JsonObject trip = tripOf(request);
        trip.addProperty("nodeText", request.text("noteText"));
        trip.addProperty("useFlag", request.integer("useFlag", 0));
        return null;
    }

    /** DelNoteTask: {time} -> {}: the note of the trip that ended at time is removed. */
    private static Object noteDelete(Request request) {
        request.requireUser();
        JsonObject trip = tripOf(request);
        trip.remove("nodeText");
        trip.remove("useFlag");
        return null;
    }

    /**
     * The trip a request names by "did", or by its end time ("time").
     */
    private static JsonObject tripOf(Request request) {
        Store store = request.store;
        String did = request.str("did");
        JsonObject trip = did == null ? null : store.get("trips", did);
        if (trip == null) {
            String end = request.str("time");
            if (end != null && !end.isEmpty()) {
                long endTime = (long) Double.parseDouble(end);
                trip = store.first("trips", row -> time(row, "accOffTime") == endTime);
            }
        }
        if (trip == null) {
            throw Failure.of("行程不存在");
        }
        return trip;
    }

    // ---------------------------------------------------------------- alarms

    private static List<JsonObject> alarms(Store store, java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> rows = store.rows("alarms", filter);
        rows.sort((a, b) -> Long.compare(time(b, "sysTime"), time(a, "sysTime")));
        return rows;
    }

    /**
     * TodayWarnTask: {teamId, dptIds, page} -> {page, totalPage, lowCount, middleCount,
     * highCount, alarms}: the team's alarms since midnight (in the departments, when given),
     * newest first, a page at a time; the counts are by level (1 high, 2 middle, 3 low).
     */
    private static Object todayAlarm(Request request) {
        Store store = request.store;
        request.requireUser();
        String teamId = request.required("teamId");
        List<String> dptIds = new ArrayList<>();
        if (request.body().has("dptIds") && request.body().get("dptIds").isJsonArray()) {
            request.body().getAsJsonArray("dptIds").forEach(id -> dptIds.add(id.getAsString()));
        }
        long midnight = periodStart(1, null).getTimeInMillis();
        List<JsonObject> today = alarms(store, row -> teamId.equals(Store.str(row, "teamId"))
                && time(row, "sysTime") >= midnight
                && (dptIds.isEmpty() || dptIds.contains(Store.str(row, "dptId"))));
        int page = Math.max(1, request.integer("page", 1));
        int[] counts = new int[4];
        for (JsonObject alarm : today) {
            int level = alarm.has("level") ? alarm.get("level").getAsInt() : 0;
            if (level >= 1 && level <= 3) {
                counts[level]++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page", page);
        answer.addProperty("totalPage", Math.max(1, (today.size() + WARN_PAGE - 1) / WARN_PAGE));
        answer.addProperty("highCount", String.valueOf(counts[1]));
        answer.addProperty("middleCount", String.valueOf(counts[2]));
        answer.addProperty("lowCount", String.valueOf(counts[3]));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * WARN_PAGE; i < Math.min(today.size(), page * WARN_PAGE); i++) {
            list.add(today.get(i).deepCopy());
        }
        answer.add("alarms", list);
        return answer;
    }

    /**
     * WarnListTask: {carId, alarmType (1 car, 2 driving, 3 on/off), param} -> {alarms, param}: the
     * car's alarms of that kind, newest first, a page older than the param's time for the kind.
     */
    private static Object alarmList(Request request) {
        Store store = request.store;
        request.requireUser();
        String carId = request.required("carId");
        int alarmType = request.integer("alarmType", 1);
        String pageField = alarmType == 2 ? "drivePageTime" : alarmType == 3 ? "onOffPageTime" : "carPageTime";
        JsonObject param = request.body().has("param") && request.body().get("param").isJsonObject()
                ? request.body().getAsJsonObject("param").deepCopy() : new JsonObject();
        String before = Store.str(param, pageField);
        long beforeTime = before == null || before.isEmpty() ? Long.MAX_VALUE : Long.parseLong(before);
        List<JsonObject> rows = alarms(store, row -> carId.equals(Store.str(row, "carId"))
                && alarmType(row.get("alarmId").getAsInt()) == alarmType && time(row, "sysTime") < beforeTime);
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(rows.size(), WARN_PAGE); i++) {
            list.add(rows.get(i).deepCopy());
        }
        if (!rows.isEmpty()) {
            param.addProperty(pageField, String.valueOf(time(rows.get(Math.min(rows.size(), WARN_PAGE) - 1), "sysTime")));
        }
        JsonObject answer = new JsonObject();
        answer.add("alarms", list);
        answer.add("param", param);
        return answer;
    }

    /**
     * The kind of an alarm id: 1 and 2 are starts and stops, the driving events are the speed,
     * fatigue, harsh driving and driver/ADAS ids, the rest are the car's own.
     */
    private static int alarmType(int alarmId) {
        if (alarmId == 1 || alarmId == 2) {
            return 3;
        }
        if (alarmId == 263 || alarmId == 264 || (alarmId >= 273 && alarmId <= 275)
                || (alarmId >= 34816 && alarmId <= 34823)) {
            return 2;
        }
        return 1;
    }

    /**
     * WarmDetailTask: {carId, gisId, alarmId, alarmTime} -> WarnEntity, with the positions of the
     * ten minutes around it as gpsList.
     */
    private static Object alarmDetail(Request request) {
        Store store = request.store;
        request.requireUser();
        JsonObject alarm = store.get("alarms", request.str("gisId"));
        if (alarm == null) {
            String carId = request.required("carId");
            int alarmId = request.integer("alarmId", 0);
            long alarmTime = number(request, "alarmTime").longValue();
            alarm = store.first("alarms", row -> carId.equals(Store.str(row, "carId"))
                    && row.get("alarmId").getAsInt() == alarmId && time(row, "sysTime") == alarmTime);
        }
        if (alarm == null) {
            throw Failure.of("预警不存在");
        }
        JsonObject answer = alarm.deepCopy();
        long at = time(alarm, "sysTime");
        answer.add("gpsList", gpsArray(positions(store, Store.str(alarm, "carId"), at - 300000, at + 300000)));
        return answer;
    }

    // ---------------------------------------------------------------- trip detail

    /**
     * GetCarTraceDetailTask: {carId or din, startTime, endTime} -> CarTraceDetailEntity
     * {gpsDtos, alarmDtos, params, traceDetailInfo}: the car's positions and alarms in the span
     * and the trip's figures. With neither carId nor din (a trip report message sends only the
     * span) the car is the one whose trip in a team of the caller's started in the span.
     */
    private static Object traceDetail(Request request) {
        Store store = request.store;
        String userId = request.requireUser();
        String carId = request.str("carId");
        String din = request.str("din");
        long start = number(request, "startTime").longValue();
        long end = number(request, "endTime").longValue();
        JsonObject car = carId != null ? store.get("cars", carId)
                : din != null ? store.first("cars", row -> din.equals(Store.str(row, "din")))
                : store.get("cars", Store.str(store.first("trips", row -> time(row, "accOnTime") >= start && time(row, "accOnTime") <= end
                && store.get("teamUsers", Store.str(row, "teamId") + ":" + userId) != null), "carId"));
        if (car == null) {
            throw Failure.of("车辆不存在");
        }
        String id = Store.str(car, "carId");
        List<JsonObject> points = positions(store, id, start, end);
        JsonObject answer = new JsonObject();
        answer.add("gpsDtos", gpsArray(points));
        JsonArray alarms = new JsonArray();
        for (JsonObject alarm : alarms(store, row -> id.equals(Store.str(row, "carId"))
                && time(row, "sysTime") >= start && (end <= 0 || time(row, "sysTime") <= end))) {
            JsonObject item = new JsonObject();
            item.addProperty("alarmId", alarm.get("alarmId").getAsInt());
            item.addProperty("alarmDes", Store.str(alarm, "alarmDes"));
            item.addProperty("alarmTime", format(time(alarm, "sysTime"), "HH:mm:ss"));
            item.add("latitude", alarm.get("latitude"));
            item.add("longitude", alarm.get("longitude"));
            alarms.add(item);
        }
        answer.add("alarmDtos", alarms);
        JsonObject params = new JsonObject();
        params.addProperty("carId", id);
        params.addProperty("startTime", start);
        params.addProperty("endTime", end);
        answer.add("params", params);
        double km = 0;
        for (int i = 1; i < points.size(); i++) {
            km += distanceKm(points.get(i - 1), points.get(i));
        }
        long millis = points.size() < 2 ? 0 : time(points.get(points.size() - 1), "sysTime") - time(points.get(0), "sysTime");
        JsonObject info = new JsonObject();
        JsonObject trip = store.first("trips", row -> id.equals(Store.str(row, "carId"))
                && time(row, "accOnTime") >= start && (end <= 0 || time(row, "accOnTime") <= end));
        info.addProperty("did", Store.str(trip, "did"));
        info.addProperty("accOnTime", points.isEmpty() ? start : time(points.get(0), "sysTime"));
        info.addProperty("accOffTime", points.isEmpty() ? end : time(points.get(points.size() - 1), "sysTime"));
        info.addProperty("distance", String.valueOf(round(km, 1)));
        info.addProperty("durationTotal", String.valueOf(millis / 60000));
        info.addProperty("speedAverage", String.valueOf(millis <= 0 ? 0 : round(km / (millis / 3600000.0), 1)));
        info.addProperty("fuelConsum", String.valueOf(km <= 0 ? 0 : LITRES_PER_100KM));
        info.addProperty("fee", String.valueOf(round(km * LITRES_PER_100KM / 100 * YUAN_PER_LITRE, 2)));
        if (!points.isEmpty()) {
            info.add("startLatitude", points.get(0).get("latitude"));
            info.add("startLongitude", points.get(0).get("longitude"));
            info.add("endLatitude", points.get(points.size() - 1).get("latitude"));
            info.add("endLongitude", points.get(points.size() - 1).get("longitude"));
        }
        if (trip != null && trip.has("nodeText")) {
            info.add("nodeText", trip.get("nodeText"));
            info.add("useFlag", trip.get("useFlag"));
        }
        answer.add("traceDetailInfo", info);
        return answer;
    }

    // ---------------------------------------------------------------- dispatches

    private static JsonObject dispatch(Request request) {
        JsonObject dispatch = request.store.get("dispatches", request.required("dispatchId"));
        if (dispatch == null) {
            throw Failure.of("派车单不存在");
        }
        return dispatch;
    }

    private static String addressName(JsonObject dispatch, String field) {
        if (!dispatch.has(field)) {
            return "";
        }
        JsonObject address = dispatch.get(field).isJsonArray()
                ? (dispatch.getAsJsonArray(field).size() == 0 ? null
                : dispatch.getAsJsonArray(field).get(dispatch.getAsJsonArray(field).size() - 1).getAsJsonObject())
                : dispatch.getAsJsonObject(field);
        return address == null ? "" : Store.str(address, "name");
    }

    private static void copyCar(Store store, JsonObject dispatch, JsonObject to, String licenseField) {
        JsonObject car = store.get("cars", Store.str(dispatch, "carId"));
        to.addProperty("carId", Store.str(dispatch, "carId"));
        to.addProperty(licenseField, Store.str(car, "lisence"));
        to.addProperty("bindStatus", car != null && car.has("isBind") ? car.get("isBind").getAsInt() : 0);
    }

    private static String userName(Store store, String userId) {
        return Store.str(store.get("users", userId), "userNickName");
    }

    /**
     * DriverBoardTask: {teamId} -> {outCarList (out now), waitCarList (waiting, not yet late),
     * expireCarList (waiting past its planned end), historyJobNum (done)}: the caller's dispatches
     * as the driver.
     */
    private static Object driverBoard(Request request) {
        Store store = request.store;
        String userId = request.requireUser();
        String teamId = request.required("teamId");
        long now = System.currentTimeMillis();
        JsonArray out = new JsonArray();
        JsonArray wait = new JsonArray();
        JsonArray expire = new JsonArray();
        int done = 0;
        for (JsonObject dispatch : store.rows("dispatches", row -> teamId.equals(Store.str(row, "teamId"))
                && userId.equals(Store.str(row, "driverId")))) {
            int status = dispatch.get("dispatchStatus").getAsInt();
            if (status == 2) {
                done++;
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("dispatchId", Store.str(dispatch, "dispatchId"));
            item.addProperty("dispatchStatus", String.valueOf(status));
            item.addProperty("starteDate", time(dispatch, "starteDate"));
            item.addProperty("endDate", time(dispatch, "endDate"));
            item.addProperty("appStarteDate", time(dispatch, "appStarteDate"));
            item.addProperty("starteAddress", addressName(dispatch, "starteAddress"));
            item.addProperty("endAddress", addressName(dispatch, "endAddress"));
            item.addProperty("userName", userName(store, Store.str(dispatch, "userId")));
            copyCar(store, dispatch, item, "license");
            if (status == 1) {
                out.add(item);
            } else if (time(dispatch, "endDate") < now) {
                expire.add(item);
            } else {
                wait.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("outCarList", out);
        answer.add("waitCarList", wait);
        answer.add("expireCarList", expire);
        answer.addProperty("historyJobNum", done);
        return answer;
    }

    /** DriverInfoTask: {dispatchId} -> DriverInfoEntity: the dispatch as its driver sees it. */
    private static Object driverView(Request request) {
        Store store = request.store;
        request.requireUser();
        JsonObject dispatch = dispatch(request);
        JsonObject answer = new JsonObject();
        answer.addProperty("dispatchId", Store.str(dispatch, "dispatchId"));
        answer.addProperty("dispatchStatus", dispatch.get("dispatchStatus").getAsInt());
        answer.addProperty("starteDate", time(dispatch, "starteDate"));
        answer.addProperty("endDate", time(dispatch, "endDate"));
        answer.addProperty("appStarteDate", time(dispatch, "appStarteDate"));
        JsonObject user = store.get("users", Store.str(dispatch, "userId"));
        answer.addProperty("userName", Store.str(user, "userNickName"));
        answer.addProperty("userMobile", Store.str(user, "userMobile"));
        answer.addProperty("headImg", Store.str(user, "headImg"));
        if (dispatch.has("starteAddress")) {
            answer.add("starteAddress", dispatch.get("starteAddress").deepCopy());
        }
        if (dispatch.has("endAddress")) {
            answer.add("endAddress", dispatch.get("endAddress").deepCopy());
        }
        copyCar(store, dispatch, answer, "license");
        return answer;
    }

    private static final String[] SCORE_TEXT = {"非常差", "差", "一般", "好", "非常好"};

    /**
     * CommentDispatchInfoTask: {dispatchId} -> CommentDispatch: the finished dispatch, the score
     * descriptions (1 to 5) and the asker's evaluation when given.
     */
    private static Object dispatchComment(Request request) {
        Store store = request.store;
        request.requireUser();
        JsonObject dispatch = dispatch(request);
        JsonObject answer = new JsonObject();
        answer.addProperty("dispatchId", Store.str(dispatch, "dispatchId"));
        answer.addProperty("dispatchStatus", dispatch.get("dispatchStatus").getAsInt());
        for (String field : new String[]{"starteDate", "endDate", "appStarteDate", "appEndDate"}) {
            answer.addProperty(field, time(dispatch, field));
        }
        answer.addProperty("realStarteAddress", addressName(dispatch, "starteAddress"));
        answer.addProperty("realEndAddress", addressName(dispatch, "endAddress"));
        JsonObject driver = store.get("users", Store.str(dispatch, "driverId"));
        answer.addProperty("userName", Store.str(driver, "userNickName"));
        answer.addProperty("userMobile", Store.str(driver, "userMobile"));
        answer.addProperty("headImg", Store.str(driver, "headImg"));
        copyCar(store, dispatch, answer, "license");
        JsonArray dicList = new JsonArray();
        for (int score = 1; score <= SCORE_TEXT.length; score++) {
            JsonObject dic = new JsonObject();
            dic.addProperty("score", score);
            dic.addProperty("evaluaDesc", SCORE_TEXT[score - 1]);
            dicList.add(dic);
        }
        answer.add("dicList", dicList);
        if (dispatch.has("userEvaluate")) {
            answer.add("userEvaluate", dispatch.get("userEvaluate").deepCopy());
        }
        return answer;
    }

    /**
     * CommentTask: {dispatchId, driverScore, carScore} -> {}: the asker scores a finished
     * dispatch, once, from 1 to 5.
     */
    private static Object evaluate(Request request) {
        String userId = request.requireUser();
        JsonObject dispatch = dispatch(request);
        if (!userId.equals(Store.str(dispatch, "userId"))) {
            throw Failure.of("只有用车人可以评价");
        }
        if (dispatch.get("dispatchStatus").getAsInt() != 2) {
            throw Failure.of("行程结束后才能评价");
        }
        if (dispatch.has("userEvaluate")) {
            throw Failure.of("已评价");
        }
        int driverScore = request.integer("driverScore", 0);
        int carScore = request.integer("carScore", 0);
        if (driverScore < 1 || driverScore > 5 || carScore < 1 || carScore > 5) {
            throw Failure.of("请选择评分");
        }
        JsonObject evaluate = new JsonObject();
        evaluate.addProperty("optTime", System.currentTimeMillis());
        evaluate.addProperty("driverScore", driverScore);
        evaluate.addProperty("carScore", carScore);
        dispatch.add("userEvaluate", evaluate);
        return null;
    }

    /**
     * ModifyDispatchTask: {dispatchId, dispatchStatus} -> {}. The driver moves the dispatch on:
     * 1 out (when waiting), 2 done (when out), or 3 archives it as done with the planned times as
     * the driven ones.
     */
    private static Object modifyDispatch(Request request) {
        String userId = request.requireUser();
        JsonObject dispatch = dispatch(request);
        if (!userId.equals(Store.str(dispatch, "driverId"))) {
            throw Failure.of("你不是该派车单的司机");
        }
        int current = dispatch.get("dispatchStatus").getAsInt();
        int status = request.integer("dispatchStatus", -1);
        long now = System.currentTimeMillis();
        if (status == 1 && current == 0) {
            dispatch.addProperty("appStarteDate", now);
        } else if (status == 2 && current == 1) {
            dispatch.addProperty("appEndDate", now);
        } else if (status == 3 && current != 2) {
            dispatch.addProperty("appStarteDate", time(dispatch, "starteDate"));
            dispatch.addProperty("appEndDate", time(dispatch, "endDate"));
            status = 2;
        } else {
            throw Failure.of("派车单状态已变化，请刷新");
        }
        dispatch.addProperty("dispatchStatus", status);
        return null;
    }

    /**
     * DriverHistoryTask: {teamId, pageTime} -> {pageTime, lst}: the caller's done dispatches as
     * driver, newest first, a page ending before pageTime; pageTime is where the next page starts.
     */
    private static Object driverHistory(Request request) {
        Store store = request.store;
        String userId = request.requireUser();
        String teamId = request.required("teamId");
        String pageTime = request.str("pageTime");
        long before = pageTime == null || pageTime.isEmpty() ? Long.MAX_VALUE : (long) Double.parseDouble(pageTime);
        List<JsonObject> done = store.rows("dispatches", row -> teamId.equals(Store.str(row, "teamId"))
                && userId.equals(Store.str(row, "driverId")) && row.get("dispatchStatus").getAsInt() == 2
                && time(row, "appEndDate") < before);
        done.sort((a, b) -> Long.compare(time(b, "appEndDate"), time(a, "appEndDate")));
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(done.size(), REPORT_PAGE); i++) {
            JsonObject dispatch = done.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("dispatchId", Store.str(dispatch, "dispatchId"));
            item.addProperty("dispatchStatus", 2);
            item.addProperty("startTime", time(dispatch, "starteDate"));
            item.addProperty("endTime", time(dispatch, "endDate"));
            item.addProperty("appStartTime", time(dispatch, "appStarteDate"));
            item.addProperty("appEndTime", time(dispatch, "appEndDate"));
            item.addProperty("starteAddress", addressName(dispatch, "starteAddress"));
            item.addProperty("endAddress", addressName(dispatch, "endAddress"));
            item.addProperty("driverName", userName(store, userId));
            item.addProperty("usUserName", userName(store, Store.str(dispatch, "userId")));
            item.addProperty("personNum", Store.str(dispatch, "personNum"));
            item.addProperty("wayTypeName", Store.str(dispatch, "wayTypeName"));
            copyCar(store, dispatch, item, "lisence");
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("pageTime", list.size() == 0 ? ""
                : String.valueOf(time(done.get(list.size() - 1), "appEndDate")));
        answer.add("lst", list);
        return answer;
    }

    // ---------------------------------------------------------------- helpers

    static long time(JsonObject row, String field) {
        return row != null && row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsLong() : 0;
    }

    private static Double number(Request request, String name) {
        String value = request.str(name);
        try {
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw Failure.badRequest(name);
        }
    }

    private static double round(double value, int digits) {
        double scale = Math.pow(10, digits);
        return Math.round(value * scale) / scale;
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(time);
    }

    private static String week(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
