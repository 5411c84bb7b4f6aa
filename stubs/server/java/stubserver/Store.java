/*
 * The backend stand-in's memory: users, their tokens and verification codes, and what the app
 * posts. Part of stubs/server (see BackendServer).
 */
package stubserver;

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
        public String IMPwd;
        public String QQNum;
        public String WechatNum;
        public String AlipayNum;
        public String IDCard;
        public String CompanyCode;
        public int RealNameCertifiedStatus;
        public int CompanyCertifiedStatus;
        public Map<String, Object> Company;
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
    private int sequence;

    void reset() {
        users.clear();
        accessTokens.clear();
        refreshTokens.clear();
        codes.clear();
        tables.clear();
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
}
