// Stand-in for the app's own backend, which does not exist here: device media and live video.
package com.alretia.jidao.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;

/**
 * What a car's dash cam (a device, known by its din) has: the media it uploaded to the cloud, the
 * recordings on its TF card, its settings, its live streams, its data flow, and the voice (TTS)
 * commands a team keeps for its cars. Tables:
 * <ul>
 * <li>"media": keyed by id; a CaptureVideoFileInfo plus "din" (mediaType 2 video, 0 picture).</li>
 * <li>"dvrFiles": keyed by id; a VideoFileInfo plus "din": the recordings on the device's card.</li>
 * <li>"eyeSettings": keyed by din; a YunYanSetting, as the device reported it and as set since.</li>
 * <li>"liveStreams": keyed by din + ":" + channelId; {din, channelId, playType, url, startTime}.</li>
 * <li>"playbacks": keyed by din + ":" + channelId; a recording streamed back, {din, channelId,
 * startTime, endTime, url}.</li>
 * <li>"flows": keyed by din; a QueryDinFlowsTask.ResJO (the device's SIM data plan).</li>
 * <li>"cloudSpace": keyed by din; {spaceTotalBytes} of the cloud plan (a plan of
 * DEFAULT_CLOUD_BYTES when absent).</li>
 * <li>"ttsCommands": keyed by keyId; a TTSEntity. "ttsMessages": what was sent to a device.</li>
 * </ul>
 * The device side (its uploads and reports) fills media, dvrFiles, eyeSettings and flows.
 */
final class VideoHandlers {

    static final long DEFAULT_CLOUD_BYTES = 2L * 1024 * 1024 * 1024;
    private static final int DEFAULT_PAGE = 15;

    private VideoHandlers() {
    }

    static void register(Router router) {
        router.route("jd-car-vedio/mediaService/getCaptureResourceList", VideoHandlers::captureList);
        router.route("jd-car-vedio/mediaService/getDvcHistoryResourceList", VideoHandlers::videoList);
        router.route("jd-car-vedio/mediaService/delMedia", VideoHandlers::deleteMedia);
        router.route("jd-car-vedio/mediaExtService/multMediaUpload", VideoHandlers::upload);
        router.route("jd-car-vedio/live/publish", VideoHandlers::livePublish);
        router.route("jd-car-vedio/live/stop", VideoHandlers::liveStop);
        router.route("jd-car-vedio/live/publishHistoryMedia", VideoHandlers::playbackPublish);
        router.route("jd-car-vedio/live/stopPublishHistoryMedia", VideoHandlers::playbackStop);
        router.route("jd-car-vedio/device/getDeviceParams", VideoHandlers::getSetting);
        router.route("jd-car-vedio/device/settings", VideoHandlers::setSetting);
        router.route("jd-car-vedio/device/pushTextMessageByTTS", VideoHandlers::sendTts);
        router.route("jd-car-vedio/device/getDeviceChannelNum", VideoHandlers::channelNum);
        router.route("jd-car-car/carCommand/add", VideoHandlers::addTts);
        router.route("jd-car-car/carCommand/del", VideoHandlers::deleteTts);
        router.route("jd-car-car/carCommand/lst", VideoHandlers::listTts);
        router.route("jd-car-extra/extra/queryDinFlows", VideoHandlers::flows);
        router.route("jd-car-extra/flowCloud/queryCloudInfoNew", VideoHandlers::storageSpace);
    }

    private static long time(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsLong() : 0;
    }

    private static Long longOrNull(Request request, String name) {
        String value = request.str(name);
        return value == null || value.isEmpty() ? null : (long) Double.parseDouble(value);
    }

    /**
     * A page of the device's rows, newest first: startTime within [startTime, endTime] when sent,
     * before lastStartTime (the cursor: the last row of the page before) when sent.
     */
    private static JsonObject page(Request request, String table, String channel, int size) {
        String din = request.required("din");
        Long start = longOrNull(request, "startTime");
        Long end = longOrNull(request, "endTime");
        Long last = longOrNull(request, "lastStartTime");
        List<JsonObject> rows = request.store.rows(table, row -> din.equals(Store.str(row, "din"))
                && (start == null || time(row, "startTime") >= start)
                && (end == null || time(row, "startTime") <= end)
                && (last == null || time(row, "startTime") < last)
                && (channel == null || channel.equals(Store.str(row, "channelId"))));
        rows.sort((left, right) -> Long.compare(time(right, "startTime"), time(left, "startTime")));
        JsonArray dtos = new JsonArray();
        for (JsonObject row : rows) {
            if (dtos.size() >= size) {
                break;
            }
            JsonObject dto = row.deepCopy();
            dto.remove("din");
            dtos.add(dto);
        }
        JsonObject data = new JsonObject();
        data.addProperty("fetchType", rows.size() > dtos.size() ? 1 : 0);
        data.add("responseDtos", dtos);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /** GetCaptureVideoListTask: {din, pageSize, startTime, endTime, mediaType, lastStartTime} -> {data}. */
    private static Object captureList(Request request) {
        request.requireUser();
        return page(request, "media", null, request.integer("pageSize", DEFAULT_PAGE));
    }

    /**
     * GetVideoListTask: {din, startTime, endTime, channelId, length, lastStartTime} -> {data}; the
     * card's list as the device reported it, so always fetched (fetchType 1).
     */
    private static Object videoList(Request request) {
        request.requireUser();
        JsonObject answer = page(request, "dvrFiles", request.str("channelId"), request.integer("length", 20));
        // The app reads fetchType 1 as "the device's card list has arrived" and asks again otherwise.
        answer.getAsJsonObject("data").addProperty("fetchType", 1);
        return answer;
    }

    /** DeleteMediasTask: {id, din} -> {}; the cloud file is deleted. */
    private static Object deleteMedia(Request request) {
        request.requireUser();
        String id = request.required("id");
        JsonObject media = request.store.get("media", id);
        if (media == null || !request.required("din").equals(Store.str(media, "din"))) {
            throw Failure.of("文件不存在");
        }
        request.store.remove("media", id);
        return null;
    }

    /**
     * MultMediaUploadTask: {din, teamId, mediaUploadDtos[{channelId, startTime, endTime}]} -> {};
     * each matching recording on the card is marked as being copied to the cloud (transferState 1).
     */
    private static Object upload(Request request) {
        request.requireUser();
        String din = request.required("din");
        JsonElement dtos = request.get("mediaUploadDtos");
        if (dtos == null || !dtos.isJsonArray() || dtos.getAsJsonArray().size() == 0) {
            throw Failure.of("请选择要上传的视频");
        }
        for (JsonElement element : dtos.getAsJsonArray()) {
            JsonObject dto = element.getAsJsonObject();
            JsonObject file = request.store.first("dvrFiles", row -> din.equals(Store.str(row, "din"))
                    && Objects.equals(Store.str(row, "channelId"), Store.str(dto, "channelId"))
                    && time(row, "startTime") == time(dto, "startTime")
                    && time(row, "endTime") == time(dto, "endTime"));
            if (file == null) {
                throw Failure.of("视频不存在");
            }
            file.addProperty("transferState", 1);
        }
        return null;
    }

    /**
     * LivePublishTask: {din, channelId, playType (1 main, 2 sub stream)} -> {msg, data: the play
     * url}; the stream stays listed until stopped.
     */
    private static Object livePublish(Request request) {
        request.requireUser();
        String din = request.required("din");
        int channel = request.integer("channelId", 1);
        int playType = request.integer("playType", 1);
        String url = request.selfUrl() + "live/" + din + "/" + channel + "?playType=" + playType;
        JsonObject stream = new JsonObject();
        stream.addProperty("din", din);
        stream.addProperty("channelId", channel);
        stream.addProperty("playType", playType);
        stream.addProperty("url", url);
        stream.addProperty("startTime", System.currentTimeMillis());
        request.store.put("liveStreams", din + ":" + channel, stream);
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", "ok");
        answer.addProperty("data", url);
        return answer;
    }

    /** LiveStopTask: {din, channelId} -> {}; the stream ends. */
    private static Object liveStop(Request request) {
        request.requireUser();
        request.store.remove("liveStreams", request.required("din") + ":" + request.integer("channelId", 1));
        return null;
    }

    /**
     * HistoryLivePublishTask: {din, channelId, startTime, endTime, playType, warnNotifyTag} ->
     * {msg, data: the play url}; the range must lie within one recording on the device's card.
     */
    private static Object playbackPublish(Request request) {
        request.requireUser();
        String din = request.required("din");
        String channel = String.valueOf(request.integer("channelId", 1));
        long start = (long) Double.parseDouble(request.required("startTime"));
        long end = (long) Double.parseDouble(request.required("endTime"));
        JsonObject file = request.store.first("dvrFiles", row -> din.equals(Store.str(row, "din"))
                && channel.equals(Store.str(row, "channelId"))
                && time(row, "startTime") <= start && end <= time(row, "endTime"));
        if (file == null || start >= end) {
            throw Failure.of("视频不存在");
        }
        String url = request.selfUrl() + "playback/" + din + "/" + channel + "?startTime=" + start + "&endTime=" + end;
        JsonObject stream = new JsonObject();
        stream.addProperty("din", din);
        stream.addProperty("channelId", channel);
        stream.addProperty("startTime", start);
        stream.addProperty("endTime", end);
        stream.addProperty("url", url);
        request.store.put("playbacks", din + ":" + channel, stream);
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", "ok");
        answer.addProperty("data", url);
        return answer;
    }

    /** HistoryLiveStopTask: {din, channelId} -> {}; the playback stream ends. */
    private static Object playbackStop(Request request) {
        request.requireUser();
        request.store.remove("playbacks", request.required("din") + ":" + request.integer("channelId", 1));
        return null;
    }

    /**
     * GetEyeSettingTask: {din, deviceType, paramNames} -> {status, data}; data is null until the
     * device reported its settings (the app then asks again).
     */
    private static Object getSetting(Request request) {
        request.requireUser();
        JsonObject setting = request.store.get("eyeSettings", request.required("din"));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", setting == null ? 0 : 1);
        if (setting != null) {
            answer.add("data", setting.deepCopy());
        }
        return answer;
    }

    /** SetEyeSettingTask: {din, deviceType, deviceParameter (JSON, some YunYanSetting fields)} -> {}. */
    private static Object setSetting(Request request) {
        request.requireUser();
        String din = request.required("din");
        JsonElement parameter = JsonParser.parseString(request.required("deviceParameter"));
        if (!parameter.isJsonObject()) {
            throw Failure.badRequest("deviceParameter is no object");
        }
        JsonObject setting = request.store.get("eyeSettings", din);
        if (setting == null) {
            setting = request.store.put("eyeSettings", din, new JsonObject());
        }
        for (Map.Entry<String, JsonElement> entry : parameter.getAsJsonObject().entrySet()) {
            setting.add(entry.getKey(), entry.getValue());
        }
        return null;
    }

    /** SendTTSTask: {din, message} -> {}; the text is queued for the device to speak. */
    private static Object sendTts(Request request) {
        String userId = request.requireUser();
        String message = request.text("message").trim();
        if (message.isEmpty()) {
            throw Failure.of("指令不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("din", request.required("din"));
        row.addProperty("message", message);
        row.addProperty("userId", userId);
        row.addProperty("time", System.currentTimeMillis());
        request.store.add("ttsMessages", row);
        return null;
    }

    /**
     * ChannelNumTask: {din} -> {status, msg, data: [channelId]}: the channels the device recorded
     * on, in order.
     */
    private static Object channelNum(Request request) {
        request.requireUser();
        String din = request.required("din");
        TreeSet<Integer> channels = new TreeSet<>();
        for (JsonObject row : request.store.rows("dvrFiles", row -> din.equals(Store.str(row, "din")))) {
            if (row.has("channelId")) {
                channels.add(row.get("channelId").getAsInt());
            }
        }
        JsonArray data = new JsonArray();
        for (Integer channel : channels) {
            data.add(channel);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer;
    }

    /** TTSAddTask: {teamId, commandName} -> {}; names are unique within a team. */
    private static Object addTts(Request request) {
        String userId = request.requireUser();
        String teamId = teamOf(request, userId);
        String name = request.text("commandName").trim();
        if (name.isEmpty()) {
            throw Failure.of("指令不能为空");
        }
        if (request.store.first("ttsCommands", row -> String.valueOf(teamId).equals(Store.str(row, "teamId"))
                && name.equals(Store.str(row, "commandName"))) != null) {
            throw Failure.of("指令已存在");
        }
        JsonObject row = new JsonObject();
        String keyId = request.store.newId();
        row.addProperty("keyId", keyId);
        row.addProperty("teamId", teamId);
        row.addProperty("commandName", name);
        request.store.put("ttsCommands", keyId, row);
        return null;
    }

    /** TTSDeleteTask: {keyId} -> {}. */
    private static Object deleteTts(Request request) {
        request.requireUser();
        if (request.store.remove("ttsCommands", request.required("keyId")) == null) {
            throw Failure.of("指令不存在");
        }
        return null;
    }

    /** TTSListTask: {teamId} -> [TTSEntity] of the team, oldest first. */
    private static Object listTts(Request request) {
        String teamId = teamOf(request, request.requireUser());
        JsonArray answer = new JsonArray();
        for (JsonObject row : request.store.rows("ttsCommands", row -> String.valueOf(teamId).equals(Store.str(row, "teamId")))) {
            answer.add(row.deepCopy());
        }
        return answer;
    }

    /** QueryDinFlowsTask: {dinList} -> [ResJO] for each device that has a data plan. */
    private static Object flows(Request request) {
        request.requireUser();
        JsonArray answer = new JsonArray();
        JsonElement dins = request.get("dinList");
        if (dins != null && dins.isJsonArray()) {
            for (JsonElement din : dins.getAsJsonArray()) {
                JsonObject flow = request.store.get("flows", din.getAsString());
                if (flow != null) {
                    JsonObject entry = flow.deepCopy();
                    entry.addProperty("din", din.getAsString());
                    float left = entry.has("totalFlows") && entry.has("usedFlows")
                            ? entry.get("totalFlows").getAsFloat() - entry.get("usedFlows").getAsFloat() : 0;
                    entry.addProperty("leftFlows", Math.max(0, left));
                    entry.addProperty("flowFlag", left > 0 ? 1 : 0);
                    answer.add(entry);
                }
            }
        }
        return answer;
    }

    /**
     * GetStorageSpaceTask: {teamId, din} -> {useImgBytes, useVideoBytes, spaceTotalBytes}: the
     * sizes of the device's cloud pictures and videos against its plan.
     */
    private static Object storageSpace(Request request) {
        request.requireUser();
        String din = request.required("din");
        long images = 0;
        long videos = 0;
        for (JsonObject media : request.store.rows("media", row -> din.equals(Store.str(row, "din")))) {
            long size = time(media, "fileSize");
            if (media.has("mediaType") && media.get("mediaType").getAsInt() == 2) {
                videos += size;
            } else {
                images += size;
            }
        }
        JsonObject plan = request.store.get("cloudSpace", din);
        JsonObject answer = new JsonObject();
        answer.addProperty("useImgBytes", images);
        answer.addProperty("useVideoBytes", videos);
        answer.addProperty("spaceTotalBytes", plan != null ? time(plan, "spaceTotalBytes") : DEFAULT_CLOUD_BYTES);
        return answer;
    }

    private static String teamOf(Request request, String userId) {
        String teamId = request.str("teamId");
        return teamId != null && !teamId.isEmpty() ? teamId : UserHandlers.currentTeamId(request.store, userId, null);
    }
}
