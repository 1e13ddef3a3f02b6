// Stand-in for the app's own backend, which does not exist here: all of its state, in memory.
package com.alretia.jidao.stub.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * Named tables of JSON rows keyed by id, in insertion order, plus the sessions and the uploaded
 * files' bytes. Rows are the app's own JSON shapes, so a handler can answer with a row (or a copy
 * of it) as it is. Tables that more than one area reads:
 * <ul>
 * <li>"users": keyed by userId; a UserInfoEntity without its team fields, plus "password" (the
 * hash the app sends) and "pushToken"/"pushType".</li>
 * <li>"teams": keyed by teamId; a Team.</li>
 * <li>"teamUsers": keyed by teamId + ":" + userId; a TeamXUser plus "teamId", "userId" and
 * optionally "auth" (an AuthInfo: menuIds, resIds, apiIds).</li>
 * <li>"smsCodes": keyed by mobile; {"mobile", "code"}, the last code issued and not yet used.</li>
 * </ul>
 */
public final class Store {

    private final Map<String, Map<String, JsonObject>> mTables = new HashMap<>();
    private final Map<String, String> mSessions = new HashMap<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private final AtomicLong mIds = new AtomicLong(10000);

    /**
     * A new id, unique within this store, as a numeric string.
     */
    public String newId() {
        return String.valueOf(mIds.incrementAndGet());
    }

    /**
     * The live table, created empty on first use.
     */
    public synchronized Map<String, JsonObject> table(String name) {
        return mTables.computeIfAbsent(name, key -> new LinkedHashMap<>());
    }

    public synchronized JsonObject get(String table, String id) {
        return id == null ? null : table(table).get(id);
    }

    public synchronized JsonObject put(String table, String id, JsonObject row) {
        table(table).put(id, row);
        return row;
    }

    public synchronized JsonObject remove(String table, String id) {
        return table(table).remove(id);
    }

    /**
     * Adds a row under a new id and returns the id.
     */
    public synchronized String add(String table, JsonObject row) {
        String id = newId();
        table(table).put(id, row);
        return id;
    }

    public synchronized List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : table(table).values()) {
            if (filter.test(row)) {
                result.add(row);
            }
        }
        return result;
    }

    public synchronized JsonObject first(String table, Predicate<JsonObject> filter) {
        for (JsonObject row : table(table).values()) {
            if (filter.test(row)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Opens a session for the user and returns its token.
     */
    public synchronized String newSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mSessions.put(token, userId);
        return token;
    }

    public synchronized String userOfToken(String token) {
        return token == null ? null : mSessions.get(token);
    }

    public synchronized void endSession(String token) {
        if (token != null) {
            mSessions.remove(token);
        }
    }

    public synchronized void endSessionsOf(String userId) {
        mSessions.values().removeIf(userId::equals);
    }

    public synchronized void putFile(String id, byte[] bytes) {
        mFiles.put(id, bytes);
    }

    public synchronized byte[] file(String id) {
        return mFiles.get(id);
    }

    /**
     * The string value of a row's field, or null when absent or JSON null.
     */
    public static String str(JsonObject row, String field) {
        return row == null || !row.has(field) || row.get(field).isJsonNull() ? null : row.get(field).getAsString();
    }
}
