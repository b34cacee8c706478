/*
 * Stand-in for the app's user API and for the commerce API's device recognition, part of the backend stand-in
 * (BackendServer). Its accounts come from data/accounts.json (email, password, user_id, user, customer). It issues
 * tokens: an anonymous one to a device that names itself (JWT-Uuid), a user's at login and at refresh; a token
 * outlives its lifetime (a server setting) and the user routes then refuse it, as they refuse a missing or unknown one.
 */
package com.obvizo.stubs.backend;

import com.sun.net.httpserver.Headers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserService {

    static final String USER_HOST = "userv2.service.example";
    static final String COMMERCE_HOST = "commerce.service.example";

    /** The code and the JSON body of an answer */
    static class Answer {
        final int code;
        final JSONObject body;

        Answer(int code, JSONObject body) {
            this.code = code;
            this.body = body;
        }
    }

    /** The e-mail a token was issued to (null for a device's), and when */
    private static class Token {
        final String email;
        final long issued = System.currentTimeMillis();

        Token(String email) {
            this.email = email;
        }
    }

    private final Path mData;
    private final Map<String, Token> mTokens = new ConcurrentHashMap<>();
    private volatile long mTokenLifetime = 3600_000;

    UserService(Path data) {
        mData = data;
    }

    void setTokenLifetime(long milliseconds) {
        mTokenLifetime = milliseconds;
    }

    /**
     * @param path the path after the host: /userapi/v2/(webzine)/user/(route) or /commerceapi/v1/front/auth/(webzine)/recognize/
     * @return the answer, or null for a path it does not serve
     */
    Answer answer(String host, String path, Headers headers, String body, Map<String, String> form) throws IOException, JSONException {
        String[] segments = path.substring(1).split("/");
        if (COMMERCE_HOST.equals(host) && path.startsWith("/commerceapi/v1/front/auth/") && path.endsWith("/recognize/")) {
            String device = headers.getFirst("JWT-Uuid");
            return device == null || device.isEmpty() ? refused("No device") : new Answer(200, new JSONObject().put("jwt", issue(null)));
        }
        if (!USER_HOST.equals(host) || segments.length < 5 || !"userapi".equals(segments[0]) || !"user".equals(segments[3])) {
            return null;
        }
        String route = segments[4];
        if ("refresh".equals(route)) {
            Token token = mTokens.get(form.getOrDefault("token", ""));
            String email = form.get("email");
            return token != null && email != null && email.equals(token.email)
                    ? new Answer(200, new JSONObject().put("jwt", issue(email))) : refused("Refresh refused");
        }
        String jwt = headers.getFirst("JWT");
        Token token = jwt == null ? null : mTokens.get(jwt);
        if (jwt == null || jwt.isEmpty()) {
            return new Answer(401, new JSONObject().put("error_code", 2103));
        } else if (token == null) {
            return new Answer(401, new JSONObject().put("error_code", 3104));
        } else if (System.currentTimeMillis() - token.issued > mTokenLifetime) {
            return new Answer(401, new JSONObject().put("error_code", 1999));
        }
        if ("login".equals(route)) {
            JSONObject login = new JSONObject(body);
            JSONObject account = account("email", login.optString("email"));
            if (account == null || !account.getString("password").equals(login.optString("password"))) {
                return refused("Wrong e-mail or password");
            }
            return new Answer(200, new JSONObject().put("jwt", issue(account.getString("email"))).put("user_id", account.get("user_id"))
                    .put("user", account.get("user")).put("customer", account.get("customer")));
        }
        JSONObject account = account("user_id", route);
        if (account == null || !account.getString("email").equals(token.email)) {
            return new Answer(403, new JSONObject().put("message", "Not this user's token"));
        }
        return new Answer(200, new JSONObject().put("user", account.get("user")).put("customer", account.get("customer")));
    }

    private String issue(String email) {
        String jwt = "jwt-" + UUID.randomUUID();
        mTokens.put(jwt, new Token(email));
        return jwt;
    }

    private static Answer refused(String message) throws JSONException {
        return new Answer(401, new JSONObject().put("message", message));
    }

    private JSONObject account(String key, String value) throws IOException, JSONException {
        JSONArray accounts = new JSONObject(Files.readString(mData.resolve("accounts.json"))).getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            if (accounts.getJSONObject(i).getString(key).equals(value)) {
                return accounts.getJSONObject(i);
            }
        }
        return null;
    }
}
