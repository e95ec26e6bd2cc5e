/*
 * Stand-in for the SDK's backend (sign-in service that can't be had here): accounts, bindings
 * and the tokens it issues.
 */
package sdkbackend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Accounts by game: a guest account per device id, a third-party account per (user type, open id),
 * bindings of further third-party accounts, and the tokens: an access token that is a JWT (HS256
 * with a key only this server holds) carrying the claims the SDK's UserInfo reads, and an opaque
 * refresh token that is exchanged once.
 */
class Accounts {
    /** User type of a guest account (PlatformConstants.Guest / BindingType.None). */
    static final int GUEST = 0;
    private static final long ACCESS_TOKEN_SECONDS = 2 * 60 * 60;

    private final byte[] tokenKey = new byte[32];
    private final Gson gson = new Gson();
    private long nextUserId = 100001;

    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, User> guests = new HashMap<>();
    private final Map<String, User> openIds = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();

    Accounts() {
        new SecureRandom().nextBytes(tokenKey);
    }

    private static class Binding {
        final String openId;
        final long bindTime;

        Binding(String openId, long bindTime) {
            this.openId = openId;
            this.bindTime = bindTime;
        }
    }

    private static class User {
        final long id;
        final String gameId;
        final String uuid;
        final int userType;
        final long regDate;
        final Map<Integer, Binding> bindings = new LinkedHashMap<>();
        boolean fresh = true;
        boolean deleted;

        User(long id, String gameId, String uuid, int userType) {
            this.id = id;
            this.gameId = gameId;
            this.uuid = uuid;
            this.userType = userType;
            this.regDate = System.currentTimeMillis() / 1000;
        }
    }

    synchronized JsonObject guestLogin(String gameId, String uuid) {
        if (uuid == null || uuid.isEmpty()) {
            throw new SdkBackend.Failure(SdkBackend.CODE_PARAMETER, "uuid is empty");
        }
        User user = guests.get(gameId + "|" + uuid);
        if (user == null) {
            user = newUser(gameId, uuid, GUEST);
            guests.put(gameId + "|" + uuid, user);
        }
        return issue(user);
    }

    synchronized JsonObject thirdLogin(String gameId, String uuid, int userType, String openId, String token) {
        if (isEmpty(openId) || isEmpty(token)) {
            throw new SdkBackend.Failure(SdkBackend.CODE_PARAMETER, "openid or token is empty");
        }
        String key = gameId + "|" + userType + "|" + openId;
        User user = openIds.get(key);
        if (user == null) {
            user = newUser(gameId, uuid, userType);
            user.bindings.put(userType, new Binding(openId, user.regDate));
            openIds.put(key, user);
        }
        return issue(user);
    }

    synchronized JsonObject refresh(String refreshToken) {
        Long userId = refreshTokens.remove(refreshToken == null ? "" : refreshToken);
        User user = userId == null ? null : users.get(userId);
        if (user == null || user.deleted) {
            throw new SdkBackend.Failure(SdkBackend.CODE_REFRESH_TOKEN, "refresh token is unknown");
        }
        return issue(user);
    }

    synchronized JsonObject bind(String loginToken, int userType, String openId, String token) {
        User user = userOf(loginToken);
        if (isEmpty(openId) || isEmpty(token)) {
            throw new SdkBackend.Failure(SdkBackend.CODE_PARAMETER, "openid or token is empty");
        }
        String key = user.gameId + "|" + userType + "|" + openId;
        if (openIds.containsKey(key) || user.bindings.containsKey(userType)) {
            throw new SdkBackend.Failure(SdkBackend.CODE_ALREADY_BOUND, "account of type " + userType + " is already bound");
        }
        user.bindings.put(userType, new Binding(openId, System.currentTimeMillis() / 1000));
        openIds.put(key, user);
        JsonObject result = new JsonObject();
        result.addProperty("userid", String.valueOf(user.id));
        result.addProperty("usertypelist", userTypeList(user));
        return result;
    }

    synchronized String unbind(String loginToken, int userType) {
        User user = userOf(loginToken);
        Binding binding = user.bindings.remove(userType);
        if (binding == null) {
            throw new SdkBackend.Failure(SdkBackend.CODE_NOT_BOUND, "no account of type " + userType + " is bound");
        }
        openIds.remove(user.gameId + "|" + userType + "|" + binding.openId);
        return "account of type " + userType + " unbound from user " + user.id;
    }

    /**
     * Deletes the account the token belongs to: its device and third-party logins then make new
     * accounts, and its tokens are refused.
     */
    synchronized long delete(String loginToken) {
        User user = userOf(loginToken);
        user.deleted = true;
        guests.values().remove(user);
        openIds.values().removeIf(u -> u == user);
        refreshTokens.values().removeIf(id -> id == user.id);
        return user.id;
    }

    /** The user id an access token of this server names; fails for any other token. */
    synchronized long userId(String accessToken) {
        return userOf(accessToken).id;
    }

    private User userOf(String accessToken) {
        JsonObject claims = verify(accessToken);
        User user = claims == null ? null : users.get(claims.get("UserId").getAsLong());
        if (user == null || user.deleted
                || claims.get("exp").getAsLong() < System.currentTimeMillis() / 1000) {
            throw new SdkBackend.Failure(SdkBackend.CODE_LOGIN_TOKEN, "login token is invalid");
        }
        return user;
    }

    private User newUser(String gameId, String uuid, int userType) {
        User user = new User(nextUserId++, gameId, uuid, userType);
        users.put(user.id, user);
        return user;
    }

    private JsonObject issue(User user) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("UUID", user.uuid);
        claims.addProperty("GameId", user.gameId);
        claims.addProperty("UserId", String.valueOf(user.id));
        claims.addProperty("IsTry", user.userType == GUEST && user.bindings.isEmpty() ? "1" : "0");
        claims.addProperty("UserType", user.userType);
        claims.addProperty("UserTypeList", userTypeList(user));
        JsonArray bindUsers = new JsonArray();
        for (Map.Entry<Integer, Binding> entry : user.bindings.entrySet()) {
            JsonObject bindUser = new JsonObject();
            bindUser.addProperty("usertype", entry.getKey());
            bindUser.addProperty("nickname", entry.getValue().openId);
            bindUser.addProperty("bindtime", entry.getValue().bindTime);
            bindUsers.add(bindUser);
        }
        claims.add("BindUserList", bindUsers);
        claims.addProperty("IsNewUser", user.fresh ? 1 : 0);
        claims.addProperty("RegDate", String.valueOf(user.regDate));
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + ACCESS_TOKEN_SECONDS);
        claims.addProperty("jti", UUID.randomUUID().toString());
        user.fresh = false;

        String refreshToken = UUID.randomUUID().toString().replace("-", "");
        refreshTokens.put(refreshToken, user.id);
        JsonObject result = new JsonObject();
        result.addProperty("accessToken", sign(claims));
        result.addProperty("refreshToken", refreshToken);
        return result;
    }

    /** Types of the account itself and of what is bound to it, e.g. "0,2". */
    private static String userTypeList(User user) {
        StringBuilder sb = new StringBuilder(String.valueOf(user.userType));
        for (Integer type : user.bindings.keySet()) {
            if (type != user.userType) {
                sb.append(',').append(type);
            }
        }
        return sb.toString();
    }

    private String sign(JsonObject claims) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String header = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = encoder.encodeToString(gson.toJson(claims).getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + "." + encoder.encodeToString(hmac(header + "." + payload));
    }

    /** The claims of a token this server signed, or null. */
    private JsonObject verify(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        String expected = Base64.getUrlEncoder().withoutPadding().encodeToString(hmac(parts[0] + "." + parts[1]));
        if (!expected.equals(parts[2])) {
            return null;
        }
        String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
        return gson.fromJson(payload, JsonObject.class);
    }

    private byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(tokenKey, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
