/*
 * The backend stand-in's memory: users, their tokens and verification codes, and what the app
 * posts. Part of stubs/server (see BackendServer).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    /** A user as the app's LoginInfoBean reads it (Gson writes the PascalCase field names). */
    public static final class User {
        public String UserId;
        public String Phone;
        public String RealName;
        public String Avatar;
        public String IMToken;
        public String IMUserId;
        public String QQNum;
        public String WechatNum;
        public String AlipayNum;
        public String IDCard;
        public int RealNameCertifiedStatus;
        public int CompanyCertifiedStatus;
        public Map<String, Object> Company;
        /** The wallet balance (/wallets/balances). */
        public double Balance;
    }

    public JsonObject reference = new JsonObject();
    public final Map<String, User> users = new LinkedHashMap<>();
    /** access token → user id ("" for an anonymous token). */
    public final Map<String, String> accessTokens = new HashMap<>();
    /** refresh token → user id. */
    public final Map<String, String> refreshTokens = new HashMap<>();
    /** phone → the last verification code made for it. */
    public final Map<String, String> codes = new HashMap<>();
    /** Lists of posted things, by kind (e.g. "moulds", "orders"). */
    public final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    /** Uploaded files by their path on the file host ("/files/ID"). */
    public final Map<String, byte[]> files = new HashMap<>();
    private int sequence;

    void reset() {
        users.clear();
        accessTokens.clear();
        refreshTokens.clear();
        codes.clear();
        tables.clear();
        files.clear();
        sequence = 0;
    }

    public String nextId() {
        return String.valueOf(++sequence);
    }

    public List<Map<String, Object>> table(String kind) {
        List<Map<String, Object>> t = tables.get(kind);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(kind, t);
        }
        return t;
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.Phone)) {
                return u;
            }
        }
        return null;
    }

    public User userOfToken(String authorization) {
        if (authorization == null) {
            return null;
        }
        String token = authorization.substring(authorization.indexOf(' ') + 1).trim();
        String id = accessTokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Seconds since the epoch, as the app's beans read CreateTime (×1000). */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A posted JSON object's fields as a row (numbers stay numbers, arrays and objects as Gson reads them). */
    public static Map<String, Object> fields(JsonElement json) {
        Map<String, Object> row = new LinkedHashMap<>();
        if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                row.put(e.getKey(), BackendServer.GSON.fromJson(e.getValue(), Object.class));
            }
        }
        return row;
    }

    /** The row of table whose field key equals id (compared as text), or null. */
    public Map<String, Object> find(String table, String key, Object id) {
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(id))) {
                return row;
            }
        }
        return null;
    }

    /** The rows of table that belong to user (their "UserId"), oldest first. */
    public List<Map<String, Object>> rowsOf(String table, User user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (user != null && user.UserId.equals(String.valueOf(row.get("UserId")))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Collects of every kind ("mould", "resource", "job", "jobintention", "video") in the table
     * "collects": {CollectId, UserId, Kind, ForeignId, CreateTime}. Returns the CollectId, the old one
     * when the user had collected it already.
     */
    public String collect(User user, String kind, String foreignId) {
        String old = collectId(user, kind, foreignId);
        if (old != null) {
            return old;
        }
        return (String) add("collects", "CollectId", user, kind, foreignId).get("CollectId");
    }

    /** The user's CollectId of that item, or null when not collected (for the detail's collect state). */
    public String collectId(User user, String kind, String foreignId) {
        for (Map<String, Object> row : rowsOf("collects", user)) {
            if (kind.equals(row.get("Kind")) && String.valueOf(foreignId).equals(row.get("ForeignId"))) {
                return (String) row.get("CollectId");
            }
        }
        return null;
    }

    /** Removes the user's collect; whether there was one. */
    public boolean uncollect(User user, String collectId) {
        Map<String, Object> row = find("collects", "CollectId", collectId);
        return row != null && user != null && user.UserId.equals(row.get("UserId")) && table("collects").remove(row);
    }

    /**
     * A signed-in user fetched a detail: recorded in the table "history" {HistoryId, UserId, Kind,
     * ForeignId, CreateTime}, newest view replacing an older one of the same item.
     */
    public void recordView(User user, String kind, String foreignId) {
        if (user == null) {
            return;
        }
        for (Map<String, Object> row : rowsOf("history", user)) {
            if (kind.equals(row.get("Kind")) && String.valueOf(foreignId).equals(row.get("ForeignId"))) {
                table("history").remove(row);
            }
        }
        add("history", "HistoryId", user, kind, foreignId);
    }

    /** A new row {idKey, UserId, Kind, ForeignId, CreateTime} of the user in table. */
    private Map<String, Object> add(String table, String idKey, User user, String kind, String foreignId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(idKey, nextId());
        row.put("UserId", user.UserId);
        row.put("Kind", kind);
        row.put("ForeignId", String.valueOf(foreignId));
        row.put("CreateTime", now());
        table(table).add(row);
        return row;
    }
}
