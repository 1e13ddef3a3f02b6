// Stand-in for the app's own backend, which does not exist here: the messages a user receives and their switches.
package com.alretia.jidao.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Messages live in "messages", keyed by msgId: a MessageListEntity {msgId, msgTime, msgType,
 * subMsgType, msgContent} plus "userId", the receiver. Whoever raises a message (an alarm, a trip
 * report, a notice) adds such a row. A user's notification switches live in "msgSwitches", keyed
 * by userId.
 */
final class MessageHandlers {

    /**
     * Messages in one page of the list.
     */
    private static final int PAGE_SIZE = 20;

    private MessageHandlers() {
    }

    static void register(Router router) {
        router.route("yolo-star-app-msg/message/messageList", MessageHandlers::messageList);
        router.route("yolo-star-app-msg/message/messageView", MessageHandlers::messageView);
        router.route("jd-car-msg/message/getHarassSwitch", MessageHandlers::getSwitches);
        router.route("jd-car-msg/message/setHarassSwitch", MessageHandlers::setSwitches);
    }

    /**
     * MessageListTask: {msgType, pageTime, startTime, endTime} -> {pageTime, lst}. The caller's
     * messages of the type, newest first, sent before pageTime (the first page without one) and
     * within startTime..endTime when given; pageTime comes back as the oldest time in the page, to
     * ask for the page after it.
     */
    private static Object messageList(Request request) {
        String userId = request.requireUser();
        int msgType = request.integer("msgType", 0);
        long before = longValue(request, "pageTime", Long.MAX_VALUE);
        long start = longValue(request, "startTime", Long.MIN_VALUE);
        long end = longValue(request, "endTime", Long.MAX_VALUE);
        List<JsonObject> rows = request.store.rows("messages", row -> userId.equals(Store.str(row, "userId"))
                && row.get("msgType").getAsInt() == msgType);
        rows.removeIf(row -> {
            long time = row.get("msgTime").getAsLong();
            return time >= before || time < start || time > end;
        });
        rows.sort((left, right) -> Long.compare(right.get("msgTime").getAsLong(), left.get("msgTime").getAsLong()));
        JsonArray list = new JsonArray();
        String pageTime = null;
        for (JsonObject row : rows.subList(0, Math.min(PAGE_SIZE, rows.size()))) {
            JsonObject entity = row.deepCopy();
            entity.remove("userId");
            list.add(entity);
            pageTime = String.valueOf(row.get("msgTime").getAsLong());
        }
        JsonObject answer = new JsonObject();
        if (pageTime != null) {
            answer.addProperty("pageTime", pageTime);
        }
        answer.add("lst", list);
        return answer;
    }

    /** GetPushMessageTask: {messageId} -> MessageListEntity, one of the caller's messages. */
    private static Object messageView(Request request) {
        String userId = request.requireUser();
        JsonObject row = request.store.get("messages", request.required("messageId"));
        if (row == null || !userId.equals(Store.str(row, "userId"))) {
            throw Failure.of("消息不存在");
        }
        JsonObject entity = row.deepCopy();
        entity.remove("userId");
        return entity;
    }

    /**
     * GetMsgSwitchTask: no body -> MsgSwitch, each switch 1 on or 0 off; new-message alerts, sound
     * and vibration start on, do-not-disturb off.
     */
    private static Object getSwitches(Request request) {
        return switches(request.store, request.requireUser()).deepCopy();
    }

    /** SetMsgSwitchTask: a MsgSwitch carrying the switches to change -> {}. */
    private static Object setSwitches(Request request) {
        JsonObject switches = switches(request.store, request.requireUser());
        for (String field : new String[]{"newMsgSwitch", "noHarassSwitch", "shockSwitch", "voiceSwitch"}) {
            int value = request.integer(field, -1);
            if (value == 0 || value == 1) {
                switches.addProperty(field, value);
            } else if (value != -1) {
                throw Failure.badRequest(field + " must be 0 or 1");
            }
        }
        return null;
    }

    private static JsonObject switches(Store store, String userId) {
        JsonObject switches = store.get("msgSwitches", userId);
        if (switches == null) {
            switches = new JsonObject();
            switches.addProperty("newMsgSwitch", 1);
            switches.addProperty("noHarassSwitch", 0);
            switches.addProperty("shockSwitch", 1);
            switches.addProperty("voiceSwitch", 1);
            store.put("msgSwitches", userId, switches);
        }
        return switches;
    }

    private static long longValue(Request request, String name, long absent) {
        String value = request.str(name);
        if (value == null || value.isEmpty()) {
            return absent;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw Failure.badRequest(name + " is not a time: " + value);
        }
    }
}
