/*
 * Stand-in for the app's backend (which cannot be had here): a small HTTP server on 127.0.0.1 that
 * does the backend's work for the requests the app makes. The app reaches it when the system
 * property obvizo.backend holds its address (GBNetworkManager then sends every request to
 * <address>/<original host>/<original path>). It serves each section's feed from data/feeds/<section>.json
 * in pages (perpage, page, next_page), answers an item by id, keeps posted comments, and serves the feeds'
 * pictures (/images/<name>) from data/images, where one picture serves the names it has no file for, the live
 * streams (/live/<name>: data/live/<name>.mp3 in a loop, with the song data/live/<name>.json plays now in the
 * stream's titles when asked by Icy-MetaData), the map files (/maps/<file>) of data/maps, the search in the feeds (/search) and the iTunes search of
 * data/itunes.json; its UserService
 * logs users in and gives and checks their tokens, its CouponService and LoyaltyService answer the coupon and
 * loyalty APIs, its FormService keeps the forms sent and its PushService answers the push vendor's geofencing and
 * geopush lists; it answers the status API (/status/v1/<webzine>/info/) from data/status/<webzine>.json, the home's
 * aggregated request (a POST on a feed: each widget's page) and keeps the newsletter's addresses.
 */
package com.obvizo.stubs.backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendServer {

    private static final String APP_HOST = "app.obvizo.example";
    private static final String ITUNES_HOST = "itunes.apple.com";
    private static final String STATUS_HOST = "status.obvizo.example";
    private static final int ICY_METAINT = 1024;
    private static final int LIVE_BLOCKS = 8;
    private static final int DEFAULT_PERPAGE = 10;

    private final Path mData;
    private final Map<String, List<JSONObject>> mPostedComments = new LinkedHashMap<>();
    private final Map<String, JSONObject> mSearches = new LinkedHashMap<>();
    private final UserService mUsers;
    private final CouponService mCoupons;
    private final LoyaltyService mLoyalty;
    private final PushService mPush;
    private final FormService mForms = new FormService();
    private volatile Headers mLastAppHeaders;
    private final List<String> mNewsletterAddresses = new java.util.concurrent.CopyOnWriteArrayList<>();
    private HttpServer mServer;

    public BackendServer(Path data) {
        mData = data;
        mUsers = new UserService(data);
        mCoupons = new CouponService(data);
        mLoyalty = new LoyaltyService(data);
        mPush = new PushService(data);
    }

    /**
     * @return the addresses the newsletter route received
     */
    public List<String> getNewsletterAddresses() {
        return new ArrayList<>(mNewsletterAddresses);
    }

    /**
     * @return the geopush pings received, each "geopushId event"
     */
    public List<String> getGeopushPings() {
        return mPush.getPings();
    }

    /**
     * Empties the push API's list of geofencing areas.
     */
    public void removeGeofences() throws IOException, JSONException {
        mPush.removeGeofences();
    }

    /**
     * @return the header of the last request to the app's host, or null
     */
    public String getLastAppHeader(String name) {
        return mLastAppHeaders != null ? mLastAppHeaders.getFirst(name) : null;
    }

    /**
     * @return the forms sent, each with its section, datas, files (by field: name and size) and the sender's udid
     */
    public List<JSONObject> getForms() {
        return mForms.getForms();
    }

    /**
     * How long a token the user API issues lasts.
     */
    public void setTokenLifetime(long milliseconds) {
        mUsers.setTokenLifetime(milliseconds);
    }

    /**
     * @param port 0 for any free port
     * @return the server's address, for the obvizo.backend property
     */
    public String start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] parts = exchange.getRequestURI().getRawPath().split("/", 3);
            String host = parts.length > 1 ? parts[1] : "";
            String path = "/" + (parts.length > 2 ? parts[2] : "");
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            boolean post = "POST".equals(exchange.getRequestMethod());
            UserService.Answer service = mUsers.answer(host, path, exchange.getRequestHeaders(), body, parse(body));
            if (service == null) {
                service = mCoupons.answer(host, path, post ? parse(body) : query);
            }
            if (service == null) {
                service = mLoyalty.answer(host, path, post ? parse(body) : query);
            }
            if (service == null) {
                service = mPush.answer(host, path, exchange.getRequestHeaders(), query);
            }
            if (service != null) {
                send(exchange, service.code, service.body.toString());
                return;
            }
            if (STATUS_HOST.equals(host) && path.matches("/status/v1/[^/]+/info/")) {
                Path versions = mData.resolve("status").resolve(path.split("/")[3] + ".json");
                send(exchange, Files.exists(versions) ? 200 : 404, Files.exists(versions)
                        ? status(new JSONObject(Files.readString(versions)), Integer.parseInt(query.getOrDefault("version", "0"))).toString() : "{}");
                return;
            }
            mLastAppHeaders = APP_HOST.equals(host) ? exchange.getRequestHeaders() : mLastAppHeaders;
            if (APP_HOST.equals(host) && path.startsWith("/apiv3/submitItemForm/")) {
                send(exchange, 200, mForms.submitItemForm(exchange.getRequestHeaders().getFirst("Content-Type"), raw).toString());
                return;
            }
            if (APP_HOST.equals(host) && path.startsWith("/live/")) {
                sendLive(exchange, path.substring("/live/".length()));
                return;
            }
            if (ITUNES_HOST.equals(host) && path.equals("/search")) {
                send(exchange, 200, itunes(query.getOrDefault("term", ""), Integer.parseInt(query.getOrDefault("limit", "50"))).toString());
                return;
            }
            if (APP_HOST.equals(host) && path.startsWith("/images/")) {
                Path image = mData.resolve("images").resolve(path.substring("/images/".length()));
                sendFile(exchange, Files.readAllBytes(Files.exists(image) ? image : mData.resolve("images").resolve("picture.png")), "image/png");
                return;
            }
            if (APP_HOST.equals(host) && path.startsWith("/maps/")) {
                Path file = mData.resolve("maps").resolve(path.substring("/maps/".length()));
                sendFile(exchange, Files.readAllBytes(file), Files.probeContentType(file));
                return;
            }
            JSONObject answer = APP_HOST.equals(host) ? route(path, query, post, parse(body)) : null;
            send(exchange, answer == null ? 404 : 200, answer == null ? "{\"stat\":\"error\"}" : answer.toString());
        } catch (JSONException | RuntimeException e) {
            send(exchange, 500, "{\"stat\":\"error\",\"message\":" + JSONObject.quote(String.valueOf(e)) + "}");
        }
    }

    /**
     * @return whether the app's version must or should be updated, as the status API answers
     */
    private static JSONObject status(JSONObject versions, int version) throws JSONException {
        return new JSONObject().put("is_active", true).put("needs_update", version < versions.getInt("min_version"))
                .put("suggested_update", version < versions.getInt("latest_version")).put("store_url", versions.getString("store_url"));
    }

    private JSONObject route(String path, Map<String, String> query, boolean post, Map<String, String> form) throws IOException, JSONException {
        String[] segments = path.substring(1).split("/");
        switch (segments[0]) {
            case "feeds":
                return post ? aggregate(form) : page(items(segments[1]), segments[1], query);
            case "newsletter":
                if (post && form.containsKey("email")) {
                    mNewsletterAddresses.add(form.get("email"));
                    return ok();
                }
                return null;
            case "items":
                return item(segments[1]);
            case "search":
                return search(query);
            case "apiv3":
                return post && "submitForm".equals(segments[1]) ? mForms.submitForm(segments[2], form) : null;
            case "comments":
                return post ? postComment(segments[1], form) : page(comments(segments[1]), "comments/" + segments[1], query);
            default:
                return null;
        }
    }

    /**
     * @return the items of each widget of an aggregated request ({widgetId: its feed's request string}): the page its
     * request string names, an unknown feed giving none
     */
    private JSONObject aggregate(Map<String, String> requests) throws IOException, JSONException {
        JSONObject byWidget = new JSONObject();
        for (Map.Entry<String, String> request : requests.entrySet()) {
            URI uri = URI.create(request.getValue());
            String[] path = uri.getPath().substring(1).split("/");
            byWidget.put(request.getKey(), path.length == 2 && "feeds".equals(path[0])
                    ? page(items(path[1]), path[1], parse(uri.getRawQuery())).getJSONArray("items") : new JSONArray());
        }
        return ok().put("items", byWidget);
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("stat", "ok");
    }

    private List<JSONObject> items(String feed) throws IOException, JSONException {
        Path file = mData.resolve("feeds").resolve(feed + ".json");
        List<JSONObject> items = new ArrayList<>();
        if (Files.exists(file)) {
            JSONArray array = new JSONObject(Files.readString(file)).getJSONArray("items");
            for (int i = 0; i < array.length(); i++) {
                items.add(array.getJSONObject(i));
            }
        }
        return items;
    }

    private JSONObject feedHeader(String feed) throws IOException, JSONException {
        Path file = mData.resolve("feeds").resolve(feed + ".json");
        return Files.exists(file) ? new JSONObject(Files.readString(file)) : new JSONObject();
    }

    /**
     * @return the page (query page, from 1) of the items, perpage of them, with the url of the next page
     */
    private JSONObject page(List<JSONObject> items, String feed, Map<String, String> query) throws IOException, JSONException {
        int perpage = query.containsKey("perpage") ? Integer.parseInt(query.get("perpage")) : DEFAULT_PERPAGE;
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        int from = Math.min(items.size(), (page - 1) * perpage);
        int to = Math.min(items.size(), from + perpage);
        JSONObject answer = ok().put("items", new JSONArray(items.subList(from, to)));
        JSONObject header = feedHeader(feed);
        if (header.has("pageinfos") && page == 1) {
            answer.put("pageinfos", header.getJSONObject("pageinfos"));
        }
        if (to < items.size()) {
            Map<String, String> next = new LinkedHashMap<>(query);
            next.put("page", String.valueOf(page + 1));
            answer.put("next_page", "https://" + APP_HOST + "/" + (feed.startsWith("comments/") || feed.equals("search") ? feed : "feeds/" + feed)
                    + "?" + format(next));
        }
        return answer;
    }

    /**
     * @return the items of the sections' feeds (every feed without sections) whose title or summary holds one of the
     * keyword's words, each with its parentSectionId, in pages; a query asked again is first answered with the kept
     * answer and its no_cache_url, the same query with no_cache=1, which searches afresh
     */
    private synchronized JSONObject search(Map<String, String> query) throws IOException, JSONException {
        boolean fresh = query.remove("no_cache") != null;
        String key = format(query);
        JSONObject kept = mSearches.get(key);
        if (kept != null && !fresh) {
            return new JSONObject(kept.toString()).put("from_cache", true).put("no_cache_url", "https://" + APP_HOST + "/search?" + key + "&no_cache=1");
        }
        List<String> sections = new ArrayList<>();
        if (query.containsKey("sections")) {
            sections.addAll(List.of(query.get("sections").split(",")));
        } else {
            try (var files = Files.list(mData.resolve("feeds"))) {
                files.forEach(file -> sections.add(file.getFileName().toString().replace(".json", "")));
            }
        }
        List<JSONObject> found = new ArrayList<>();
        for (String section : sections) {
            for (JSONObject item : items(section)) {
                String text = (item.optString("title") + " " + item.optString("summary")).toLowerCase();
                for (String word : query.getOrDefault("keyword", "").toLowerCase().split(",")) {
                    if (!word.isEmpty() && text.contains(word)) {
                        found.add(new JSONObject(item.toString()).put("parentSectionId", section));
                        break;
                    }
                }
            }
        }
        JSONObject answer = page(found, "search", query);
        mSearches.put(key, answer);
        return answer;
    }

    private JSONObject item(String id) throws IOException, JSONException {
        try (var files = Files.list(mData.resolve("feeds"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                for (JSONObject item : items(file.getFileName().toString().replace(".json", ""))) {
                    if (id.equals(item.optString("id"))) {
                        return ok().put("items", new JSONArray().put(item));
                    }
                }
            }
        }
        return null;
    }

    private synchronized List<JSONObject> comments(String itemId) throws IOException, JSONException {
        List<JSONObject> comments = new ArrayList<>();
        Path file = mData.resolve("comments").resolve(itemId + ".json");
        if (Files.exists(file)) {
            JSONArray array = new JSONObject(Files.readString(file)).getJSONArray("items");
            for (int i = 0; i < array.length(); i++) {
                comments.add(array.getJSONObject(i));
            }
        }
        comments.addAll(mPostedComments.getOrDefault(itemId, List.of()));
        return comments;
    }

    /**
     * Keeps a comment (fields author and content) on the item.
     */
    private synchronized JSONObject postComment(String itemId, Map<String, String> form) throws JSONException {
        if (form.getOrDefault("content", "").isBlank()) {
            return new JSONObject().put("stat", "error");
        }
        List<JSONObject> posted = mPostedComments.computeIfAbsent(itemId, id -> new ArrayList<>());
        posted.add(new JSONObject().put("id", "posted" + itemId + "_" + (posted.size() + 1)).put("type", "comment")
                .put("title", "").put("author", form.getOrDefault("author", "")).put("content", form.get("content"))
                .put("date", OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))));
        return ok();
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] keyValue = pair.split("=", 2);
                values.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static String format(Map<String, String> values) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> value : values.entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(value.getKey()).append('=').append(value.getValue());
        }
        return text.toString();
    }

    /**
     * Streams the live's sound for LIVE_BLOCKS blocks; asked by Icy-MetaData, each block is followed by the stream's
     * title: the song its schedule plays now (the songs one after another, looping).
     */
    private void sendLive(HttpExchange exchange, String name) throws IOException, JSONException {
        byte[] sound = Files.readAllBytes(mData.resolve("live").resolve(name + ".mp3"));
        boolean titles = "1".equals(exchange.getRequestHeaders().getFirst("Icy-MetaData"));
        if (titles) {
            exchange.getResponseHeaders().set("icy-metaint", String.valueOf(ICY_METAINT));
        }
        exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int block = 0; block < LIVE_BLOCKS; block++) {
                for (int i = 0; i < ICY_METAINT; i++) {
                    out.write(sound[(block * ICY_METAINT + i) % sound.length]);
                }
                if (titles) {
                    byte[] title = ("StreamTitle='" + playingNow(name) + "';").getBytes(StandardCharsets.UTF_8);
                    int length = (title.length + 15) / 16;
                    out.write(length);
                    out.write(title);
                    out.write(new byte[length * 16 - title.length]);
                }
            }
        }
    }

    private String playingNow(String name) throws IOException, JSONException {
        JSONArray songs = new JSONObject(Files.readString(mData.resolve("live").resolve(name + ".json"))).getJSONArray("songs");
        long total = 0;
        for (int i = 0; i < songs.length(); i++) {
            total += songs.getJSONObject(i).getLong("length");
        }
        long at = System.currentTimeMillis() / 1000 % total;
        for (int i = 0; ; i++) {
            JSONObject song = songs.getJSONObject(i);
            if (at < song.getLong("length")) {
                return song.getString("artist") + " - " + song.getString("title");
            }
            at -= song.getLong("length");
        }
    }

    /**
     * @return the tracks whose artist and title hold the words of the term, in iTunes' answer
     */
    private JSONObject itunes(String term, int limit) throws IOException, JSONException {
        JSONArray tracks = new JSONObject(Files.readString(mData.resolve("itunes.json"))).getJSONArray("tracks");
        JSONArray results = new JSONArray();
        for (int i = 0; i < tracks.length() && results.length() < limit; i++) {
            JSONObject track = tracks.getJSONObject(i);
            String words = (track.getString("artistName") + " " + track.getString("trackName")).toLowerCase();
            boolean matches = true;
            // Every word of the term must appear in the artist or track name from the file. The
            // iTunes Search API also matches other fields, such as the album name, which this stub
            // never searches.
            for (String word : term.toLowerCase().split("[^\\p{L}\\p{N}]+")) {
                matches &= words.contains(word);
            }
            if (matches) {
                results.put(track);
            }
        }
        return new JSONObject().put("resultCount", results.length()).put("results", results);
    }

    private static void sendFile(HttpExchange exchange, byte[] bytes, String contentType) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType != null ? contentType : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Runs the server: [port [data folder]], by default 8080 and stubs/backend/data.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/backend/data");
        System.out.println(new BackendServer(data).start(port));
    }
}
