// Stand-in for the app's own backend, which does not exist here: the home screen's counts, its message tab and the PC login confirmation.
package com.alretia.jidao.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home screen reads other areas' tables: the caller's "messages" (see MessageHandlers; a row
 * counts as unread until its "read" is true), join requests in "teamUsers" (userStatus 2, see
 * TeamHandlers), the team's bought "services" (see FeeHandlers), and the team's "cars" (see
 * CarHandlers) with the "positions" and "trips" their units or phones reported (see
 * TraceHandlers), for the map and the caller's trip state. Its own tables:
 * <ul>
 * <li>"pcLogins": keyed by the QR code a PC showed; {qrCode, userId, time} once the phone
 * confirmed it.</li>
 * <li>"workTables": keyed by groupId; a WorkTable (groupName, groupId, items) plus an optional
 * "teamId" for one team only. Operator data: nothing here adds to it.</li>
 * </ul>
 */
final class HomeHandlers {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final long EXPIRE_SOON_MS = 30 * DAY_MS;
    /**
     * Message types about a car (alarms, trips, reports), as the app opens them on a map.
     */
    private static final int[] CAR_MESSAGE_TYPES = {3, 7, 9};
    private static final Map<Integer, String> MESSAGE_TYPE_NAMES = new LinkedHashMap<>();

    static {
        MESSAGE_TYPE_NAMES.put(1, "系统消息");
        MESSAGE_TYPE_NAMES.put(2, "服务通知");
        MESSAGE_TYPE_NAMES.put(3, "车辆告警");
        MESSAGE_TYPE_NAMES.put(6, "运营消息");
        MESSAGE_TYPE_NAMES.put(7, "行程报告");
        MESSAGE_TYPE_NAMES.put(8, "活动消息");
        MESSAGE_TYPE_NAMES.put(9, "车务提醒");
        MESSAGE_TYPE_NAMES.put(10, "团队消息");
    }

    private HomeHandlers() {
    }

    static void register(Router router) {
        router.route("jd-car-msg/message/msgIndex", HomeHandlers::homeMessages);
        router.route("jd-car-msg/message/msgHomeIndex", HomeHandlers::homeCounts);
        router.route("jd-car-msg/message/clearMsg", HomeHandlers::clearMessages);
        router.route("zoom-app-msg/message/messageUnread", HomeHandlers::hasUnread);
        router.route("jd-sys-opt-server/devices/chargeFeeAlarm", HomeHandlers::feeAlarm);
        router.route("jd-car-user/workplateform/tables", HomeHandlers::workTables);
        router.route("jd-car-login/login/qrCodeLog", HomeHandlers::pcLogin);
        router.route("jd-car-car/monitor/index", HomeHandlers::carLocations);
        router.route("jd-car-car/monitor/carDetail121", HomeHandlers::carPanel);
        router.route("jd-car-car/monitor/carDynamic", HomeHandlers::carDynamic);
        router.route("yolo-trip-server/trip/state", HomeHandlers::tripState);
    }

    // ---------------------------------------------------------------- messages

    private static List<JsonObject> messagesOf(Store store, String userId) {
        List<JsonObject> rows = store.rows("messages", row -> userId.equals(Store.str(row, "userId")));
        rows.sort((left, right) -> Long.compare(right.get("msgTime").getAsLong(), left.get("msgTime").getAsLong()));
        return rows;
    }

    private static boolean isUnread(JsonObject message) {
        return !message.has("read") || !message.get("read").getAsBoolean();
    }

    private static boolean isCarMessage(JsonObject message) {
        int type = message.get("msgType").getAsInt();
        for (int carType : CAR_MESSAGE_TYPES) {
            if (carType == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Join requests waiting for the caller, who manages the team; 0 for a member.
     */
    private static int pendingApplies(Store store, String userId, String teamId) {
        JsonObject team = teamId == null ? null : store.get("teams", teamId);
        if (team == null || !userId.equals(Store.str(team, "managerId"))) {
            return 0;
        }
        return store.rows("teamUsers", row -> teamId.equals(Store.str(row, "teamId"))
                && row.has("userStatus") && row.get("userStatus").getAsInt() == 2).size();
    }

    /**
     * HomeMessageTask: {teamId} -> HomeMsg. One row per message type the caller has received,
     * showing its newest message and the type's unread count, newest type first; the top bar
     * counts join requests to handle (待办), unread car messages (车务) and the team's cars on the
     * road (出车).
     */
    private static Object homeMessages(Request request) {
        String userId = request.requireUser();
        String teamId = UserHandlers.currentTeamId(request.store, userId, request.str("teamId"));
        List<JsonObject> messages = messagesOf(request.store, userId);

        Map<Integer, JsonObject> items = new LinkedHashMap<>();
        int unreadCar = 0;
        for (JsonObject message : messages) {
            int type = message.get("msgType").getAsInt();
            JsonObject item = items.get(type);
            if (item == null) {
                item = new JsonObject();
                item.addProperty("msgId", Store.str(message, "msgId"));
                item.addProperty("msgType", String.valueOf(type));
                item.addProperty("title", MESSAGE_TYPE_NAMES.getOrDefault(type, "消息"));
                JsonObject content = message.has("msgContent") && message.get("msgContent").isJsonObject()
                        ? message.getAsJsonObject("msgContent") : new JsonObject();
                String text = Store.str(content, "title");
                item.addProperty("content", text != null ? text : Store.str(content, "content"));
                item.addProperty("jumpUrl", Store.str(content, "jumpUrl"));
                item.addProperty("messageTime", message.get("msgTime").getAsLong());
                item.addProperty("msgSwitch", 1);
                item.addProperty("redNum", 0);
                item.addProperty("tempUpStatus", 0);
                items.put(type, item);
            }
            if (isUnread(message)) {
                item.addProperty("redNum", item.get("redNum").getAsInt() + 1);
                if (isCarMessage(message)) {
                    unreadCar++;
                }
            }
        }
        JsonArray msgList = new JsonArray();
        for (JsonObject item : items.values()) {
            msgList.add(item);
        }
        int driving = teamId == null ? 0 : request.store.rows("cars", row -> teamId.equals(Store.str(row, "teamId"))
                && row.has("acc") && row.get("acc").getAsInt() == 1).size();
        JsonArray top = new JsonArray();
        top.add(topEntry("待办", pendingApplies(request.store, userId, teamId), "flow/msg/needDealList.html?msgType=5"));
        top.add(topEntry("车务", unreadCar, "flow/msg/needDealList.html?msgType=6"));
        top.add(topEntry("出车", driving, null));

        JsonObject answer = new JsonObject();
        answer.add("msgList", msgList);
        answer.add("msgTopJumpList", top);
        return answer;
    }

    /**
     * jumpUrl is a path on the H5 host, as the app resolves it.
     */
    private static JsonObject topEntry(String title, int redNum, String jumpUrl) {
        JsonObject entry = new JsonObject();
        entry.addProperty("title", title);
        entry.addProperty("redNum", redNum);
        entry.addProperty("jumpUrl", jumpUrl);
        return entry;
    }

    /**
     * HomeMessageRedTask: {teamId} -> the red dot counts: unread messages, and the work items
     * waiting (join requests to let in; the app's dispatch, car-handling and outing counts have no
     * source here and stay 0).
     */
    private static Object homeCounts(Request request) {
        String userId = request.requireUser();
        String teamId = UserHandlers.currentTeamId(request.store, userId, request.str("teamId"));
        int unread = 0;
        for (JsonObject message : messagesOf(request.store, userId)) {
            if (isUnread(message)) {
                unread++;
            }
        }
        int applies = pendingApplies(request.store, userId, teamId);
        JsonObject answer = new JsonObject();
        answer.addProperty("msgNoReadNum", unread);
        answer.addProperty("workNoReadNum", applies);
        answer.addProperty("needApplyNum", String.valueOf(applies));
        answer.addProperty("needCarHandNum", "0");
        answer.addProperty("needDispatchNum", "0");
        answer.addProperty("needOutNum", "0");
        return answer;
    }

    /**
     * ClearMsgTask: {teamId} -> {result}: 0 after marking unread messages read, 1 when none were
     * unread.
     */
    private static Object clearMessages(Request request) {
        String userId = request.requireUser();
        int cleared = 0;
        for (JsonObject message : messagesOf(request.store, userId)) {
            if (isUnread(message)) {
                message.addProperty("read", true);
                cleared++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", cleared > 0 ? 0 : 1);
        return answer;
    }

    /** MessageRedTask: no body -> {result}: 1 while the caller has an unread message. */
    private static Object hasUnread(Request request) {
        String userId = request.requireUser();
        boolean any = false;
        for (JsonObject message : messagesOf(request.store, userId)) {
            any |= isUnread(message);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", any ? 1 : 0);
        return answer;
    }

    // ---------------------------------------------------------------- work table

    /**
     * FeeRedDotTask: {teamId} -> {alarmFlag}: 1 when a service the team bought ends within 30 days
     * or has ended.
     */
    private static Object feeAlarm(Request request) {
        String userId = request.requireUser();
        String teamId = UserHandlers.currentTeamId(request.store, userId, request.str("teamId"));
        long soon = System.currentTimeMillis() + EXPIRE_SOON_MS;
        boolean alarm = teamId != null && !request.store.rows("services", row -> teamId.equals(Store.str(row, "teamId"))
                && (!row.has("endTimestamp") || row.get("endTimestamp").getAsLong() < soon)).isEmpty();
        JsonObject answer = new JsonObject();
        answer.addProperty("alarmFlag", alarm ? 1 : 0);
        return answer;
    }

    /** GetWorkTableTask: {teamId} -> [WorkTable], the groups for every team and for this team. */
    private static Object workTables(Request request) {
        String userId = request.requireUser();
        String teamId = UserHandlers.currentTeamId(request.store, userId, request.str("teamId"));
        JsonArray answer = new JsonArray();
        for (JsonObject group : request.store.rows("workTables", row -> {
            String groupTeam = Store.str(row, "teamId");
            return groupTeam == null || groupTeam.equals(teamId);
        })) {
            JsonObject copy = group.deepCopy();
            copy.remove("teamId");
            answer.add(copy);
        }
        return answer;
    }

    // ---------------------------------------------------------------- PC login

    /**
     * QrCodeLoginTask: {qrCode} -> {}. Confirms the PC login that the code stands for, once: a
     * code already confirmed fails.
     */
    private static Object pcLogin(Request request) {
        String userId = request.requireUser();
        String qrCode = request.required("qrCode").trim();
        if (qrCode.isEmpty()) {
            throw Failure.badRequest("qrCode is empty");
        }
        if (request.store.get("pcLogins", qrCode) != null) {
            throw Failure.of("二维码已失效，请刷新后重新扫描");
        }
        JsonObject row = new JsonObject();
        row.addProperty("qrCode", qrCode);
        row.addProperty("userId", userId);
        row.addProperty("time", System.currentTimeMillis());
        request.store.put("pcLogins", qrCode, row);
        return null;
    }

    // ---------------------------------------------------------------- the map

    /**
     * The car's newest position, or null before its unit or phone reported one.
     */
    private static JsonObject lastPosition(Store store, String carId) {
        JsonObject last = null;
        for (JsonObject row : store.rows("positions", row -> carId.equals(Store.str(row, "carId")))) {
            if (last == null || row.get("sysTime").getAsLong() >= last.get("sysTime").getAsLong()) {
                last = row;
            }
        }
        return last;
    }

    private static List<JsonObject> positionsSince(Store store, String carId, long after) {
        List<JsonObject> rows = store.rows("positions", row -> carId.equals(Store.str(row, "carId"))
                && row.get("sysTime").getAsLong() > after);
        rows.sort((left, right) -> Long.compare(left.get("sysTime").getAsLong(), right.get("sysTime").getAsLong()));
        return rows;
    }

    private static int intOf(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsInt() : 0;
    }

    /**
     * The caller's car in a team the caller belongs to, or a failure.
     */
    private static JsonObject visibleCar(Request request, String userId) {
        JsonObject car = request.store.get("cars", request.required("carId"));
        if (car == null || request.store.get("teamUsers", Store.str(car, "teamId") + ":" + userId) == null) {
            throw Failure.of("车辆不存在");
        }
        return car;
    }

    /**
     * GetCaLocationTask: {teamId, dptIds} -> CarLocationEntity. The team's cars (in those
     * departments when given) that have reported a position, with the counts of bound, driving and
     * unbound cars and of today's alarms. status says why there is no map instead: 1 no team, 2 no
     * car, 3 no car with a bound device and none with a position.
     */
    private static Object carLocations(Request request) {
        String userId = request.requireUser();
        String teamId = UserHandlers.currentTeamId(request.store, userId, request.str("teamId"));
        JsonObject answer = new JsonObject();
        JsonArray cars = new JsonArray();
        answer.add("cars", cars);
        if (teamId == null) {
            answer.addProperty("status", 1);
            return answer;
        }
        java.util.Set<String> dptIds = new java.util.HashSet<>();
        if (request.get("dptIds") != null && request.get("dptIds").isJsonArray()) {
            request.get("dptIds").getAsJsonArray().forEach(id -> dptIds.add(id.getAsString()));
        }
        List<JsonObject> teamCars = request.store.rows("cars", row -> teamId.equals(Store.str(row, "teamId"))
                && (dptIds.isEmpty() || dptIds.contains(Store.str(row, "dptId") == null ? teamId : Store.str(row, "dptId"))));
        int bound = 0;
        int driving = 0;
        for (JsonObject car : teamCars) {
            if (intOf(car, "isBind") == 1) {
                bound++;
            }
            if (intOf(car, "acc") == 1) {
                driving++;
            }
            JsonObject position = lastPosition(request.store, Store.str(car, "carId"));
            if (position == null) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("carId", Store.str(car, "carId"));
            info.addProperty("license", Store.str(car, "lisence"));
            info.addProperty("acc", intOf(car, "acc"));
            info.addProperty("carTypeName", Store.str(car, "carTypeName"));
            info.addProperty("picPath", Store.str(car, "picPath"));
            info.add("latitude", position.get("latitude"));
            info.add("longitude", position.get("longitude"));
            info.add("direction", position.get("direction"));
            cars.add(info);
        }
        java.util.Calendar today = java.util.Calendar.getInstance();
        today.set(java.util.Calendar.HOUR_OF_DAY, 0);
        today.set(java.util.Calendar.MINUTE, 0);
        today.set(java.util.Calendar.SECOND, 0);
        today.set(java.util.Calendar.MILLISECOND, 0);
        long dayStart = today.getTimeInMillis();
        int alarms = request.store.rows("alarms", row -> teamId.equals(Store.str(row, "teamId"))
                && row.has("sysTime") && row.get("sysTime").getAsLong() >= dayStart).size();
        // A car with no bound unit still shows when a phone drove it.
        answer.addProperty("status", teamCars.isEmpty() ? 2 : bound == 0 && cars.size() == 0 ? 3 : 0);
        answer.addProperty("alarmNums", alarms);
        answer.addProperty("bindCarNums", String.valueOf(bound));
        answer.addProperty("drivingCarNums", String.valueOf(driving));
        answer.addProperty("unBindCarNums", teamCars.size() - bound);
        return answer;
    }

    /**
     * GetSingleCaLocationTask: {carId, params} -> SingleCarLocationEntity, the car panel of the
     * map: the car, its newest position's speed, how long (ms) it has driven or stood (time), the kilometres of all its trips, who
     * drives it now, when its service ends and the buttons its bound unit offers.
     */
    private static Object carPanel(Request request) {
        String userId = request.requireUser();
        JsonObject car = visibleCar(request, userId);
        String carId = Store.str(car, "carId");
        JsonObject answer = new JsonObject();
        answer.addProperty("carId", carId);
        answer.addProperty("lisence", Store.str(car, "lisence"));
        answer.addProperty("din", Store.str(car, "din"));
        answer.addProperty("acc", intOf(car, "acc"));
        answer.addProperty("deviceType", intOf(car, "deviceType"));
        answer.addProperty("carTypeName", Store.str(car, "carTypeName"));
        answer.addProperty("picPath", Store.str(car, "picPath"));
        JsonObject position = lastPosition(request.store, carId);
        List<JsonObject> points = positionsSince(request.store, carId, Long.MIN_VALUE);
        if (position != null) {
            // How long the car has been driving (since its trip's first position) or standing.
            long since = position.get("sysTime").getAsLong();
            for (JsonObject point : intOf(car, "acc") == 1 ? points : java.util.Collections.<JsonObject>emptyList()) {
                if (java.util.Objects.equals(Store.str(point, "did"), Store.str(position, "did"))) {
                    since = point.get("sysTime").getAsLong();
                    break;
                }
            }
            answer.addProperty("time", Math.max(0, System.currentTimeMillis() - since));
            answer.addProperty("carSpeed", Math.round(position.get("carSpeed").getAsDouble()));
        }
        double km = tripsKm(points);
        answer.addProperty("distance", Math.round(km * 10) / 10.0);
        answer.addProperty("totalMile", String.valueOf(Math.round(km * 10) / 10.0));
        JsonObject trip = request.store.first("trips", row -> carId.equals(Store.str(row, "carId"))
                && row.has("accOffTime") && row.get("accOffTime").getAsLong() == 0);
        if (trip != null) {
            JsonObject driver = request.store.get("users", Store.str(trip, "userId"));
            String name = Store.str(driver, "userNickName");
            answer.addProperty("driverName", name != null ? name : Store.str(driver, "userMobile"));
            answer.addProperty("useName", answer.get("driverName").getAsString());
        }
        String din = Store.str(car, "din");
        JsonObject service = din == null ? null : request.store.first("services", row -> din.equals(Store.str(row, "din")));
        if (service != null && service.has("endTimestamp")) {
            long end = service.get("endTimestamp").getAsLong();
            answer.addProperty("serviceEndTime", end);
            answer.addProperty("serviceEnd", end < System.currentTimeMillis() ? 1 : 0);
        }
        answer.add("buttons", buttons(request.store, car));
        return answer;
    }

    /**
     * The kilometres along the positions (in time order), counting only steps within one trip.
     */
    private static double tripsKm(List<JsonObject> points) {
        double km = 0;
        for (int i = 1; i < points.size(); i++) {
            if (java.util.Objects.equals(Store.str(points.get(i - 1), "did"), Store.str(points.get(i), "did"))) {
                km += TraceHandlers.distanceKm(points.get(i - 1), points.get(i));
            }
        }
        return km;
    }

    /**
     * GetTripStateTask: no body -> UserTripState of the caller, from what the units of the cars
     * in the caller's current team reported. The car that reported last sets the state: driving
     * (sport 1, acc 1) while its engine runs, resting (sport 0) otherwise. carMile is the
     * kilometres of all their trips and carCost the fuel for them; bus and walking have no source
     * here and stay 0.
     */
    private static Object tripState(Request request) {
        String userId = request.requireUser();
        String teamId = UserHandlers.currentTeamId(request.store, userId, null);
        JsonObject car = null;
        JsonObject last = null;
        double km = 0;
        for (JsonObject row : teamId == null ? java.util.Collections.<JsonObject>emptyList()
                : request.store.rows("cars", row -> teamId.equals(Store.str(row, "teamId")))) {
            List<JsonObject> points = positionsSince(request.store, Store.str(row, "carId"), Long.MIN_VALUE);
            km += tripsKm(points);
            JsonObject newest = points.isEmpty() ? null : points.get(points.size() - 1);
            if (newest != null && (last == null || newest.get("sysTime").getAsLong() > last.get("sysTime").getAsLong())) {
                car = row;
                last = newest;
            }
        }
        boolean driving = car != null && intOf(car, "acc") == 1;
        JsonObject answer = new JsonObject();
        answer.addProperty("sport", driving ? 1 : 0);
        answer.addProperty("acc", driving ? 1 : 0);
        answer.addProperty("sportStatDesc", driving ? "运动中" : "静止中");
        answer.addProperty("sportTypeDesc", driving ? "驾车" : "休息");
        answer.addProperty("sportTypeDetail", car == null ? "暂无车辆上报"
                : Store.str(car, "lisence") + (driving ? " 实速" + Math.round(last.get("carSpeed").getAsDouble()) + "公里/时"
                : " 已停留" + Math.max(0, System.currentTimeMillis() - last.get("sysTime").getAsLong()) / 60000 + "分钟"));
        answer.addProperty("carMile", Math.round(km * 10) / 10.0);
        answer.addProperty("carCost", Math.round(km * TraceHandlers.LITRES_PER_100KM / 100 * TraceHandlers.YUAN_PER_LITRE * 100) / 100.0);
        answer.addProperty("busMile", 0);
        answer.addProperty("walkMile", 0);
        return answer;
    }

    /**
     * The MapButton rows (propId, propName, url) of the car's bound unit, as the panel's switch
     * opens them: a cloud eye (deviceType 2) its video (propId 1, or 7 once it recorded on a
     * second channel), an ADAS unit (3) its video (2); both take voice (3) and voice commands
     * (4). A locator (1) and a car without a unit offer none.
     */
    private static JsonArray buttons(Store store, JsonObject car) {
        JsonArray buttons = new JsonArray();
        String din = Store.str(car, "din");
        int deviceType = intOf(car, "deviceType");
        if (din == null || intOf(car, "isBind") != 1 || (deviceType != 2 && deviceType != 3)) {
            return buttons;
        }
        boolean twoChannels = store.first("dvrFiles", row -> din.equals(Store.str(row, "din")) && intOf(row, "channelId") > 1) != null;
        buttons.add(button(deviceType == 3 ? 2 : twoChannels ? 7 : 1, deviceType == 3 ? "ADAS" : "云眼"));
        buttons.add(button(3, "语音"));
        buttons.add(button(4, "指令"));
        return buttons;
    }

    private static JsonObject button(int propId, String propName) {
        JsonObject button = new JsonObject();
        button.addProperty("propId", propId);
        button.addProperty("propName", propName);
        button.addProperty("url", "");
        return button;
    }

    /**
     * GetCarDynamicTask: {carId, params: CarDynamicDto} -> CarDynamicEntity. The positions after
     * params.offsetTime (all of the newest trip's on the first call), and params back with
     * offsetTime moved to the newest one and the distance, duration and average speed of the last
     * 300 seconds of positions.
     */
    private static Object carDynamic(Request request) {
        String userId = request.requireUser();
        JsonObject car = visibleCar(request, userId);
        String carId = Store.str(car, "carId");
        JsonObject params = request.get("params") != null && request.get("params").isJsonObject()
                ? request.get("params").getAsJsonObject().deepCopy() : new JsonObject();
        String offset = Store.str(params, "offsetTime");
        long after;
        if (offset != null && !offset.isEmpty()) {
            after = Long.parseLong(offset);
        } else {
            JsonObject last = lastPosition(request.store, carId);
            String did = Store.str(last, "did");
            after = Long.MIN_VALUE;
            if (did != null) {
                for (JsonObject row : positionsSince(request.store, carId, Long.MIN_VALUE)) {
                    if (did.equals(Store.str(row, "did"))) {
                        after = row.get("sysTime").getAsLong() - 1;
                        break;
                    }
                }
            }
        }
        List<JsonObject> points = positionsSince(request.store, carId, after);
        JsonArray gpsInfos = new JsonArray();
        for (JsonObject point : points) {
            JsonObject gps = point.deepCopy();
            gps.remove("carId");
            gps.remove("did");
            gpsInfos.add(gps);
        }
        JsonObject newest = lastPosition(request.store, carId);
        if (newest != null) {
            params.addProperty("offsetTime", newest.get("sysTime").getAsString());
            params.addProperty("did", Store.str(newest, "did"));
            long windowStart = newest.get("sysTime").getAsLong() - 300 * 1000L;
            List<JsonObject> window = positionsSince(request.store, carId, windowStart - 1);
            double km = 0;
            for (int i = 1; i < window.size(); i++) {
                km += TraceHandlers.distanceKm(window.get(i - 1), window.get(i));
            }
            long millis = window.isEmpty() ? 0
                    : window.get(window.size() - 1).get("sysTime").getAsLong() - window.get(0).get("sysTime").getAsLong();
            params.addProperty("distance300", String.valueOf(Math.round(km * 10) / 10.0));
            params.addProperty("durationTotal300", String.valueOf(millis / 60000));
            params.addProperty("averageSpeed300", millis > 0 ? String.valueOf(Math.round(km / (millis / 3600000.0))) : "0");
            params.addProperty("carSpeed", String.valueOf(Math.round(newest.get("carSpeed").getAsDouble())));
        }
        int acc = intOf(car, "acc");
        JsonObject answer = new JsonObject();
        answer.addProperty("carId", carId);
        answer.addProperty("license", Store.str(car, "lisence"));
        answer.addProperty("carType", Store.str(car, "carTypeName"));
        answer.addProperty("picPath", Store.str(car, "picPath"));
        answer.addProperty("acc", acc);
        answer.addProperty("accDes", acc == 1 ? "车辆行驶中" : "车辆已熄火");
        answer.add("gpsInfos", gpsInfos);
        if (newest != null) {
            answer.addProperty("gpsTime", newest.get("sysTime").getAsString());
            // The screens read the last five minutes' figures from the answer itself as well.
            for (String key : new String[] {"distance300", "durationTotal300", "averageSpeed300"}) {
                answer.add(key, params.get(key));
            }
            answer.add("carSpeed300", params.get("carSpeed"));
        }
        answer.add("params", params);
        return answer;
    }
}
