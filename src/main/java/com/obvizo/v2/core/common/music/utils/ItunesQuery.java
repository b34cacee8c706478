/*
 * Looks up a stream title with the iTunes Search API and keeps the first match so its artwork,
 * length and store link can be read afterwards. Call execute first; the getters return null or 0
 * when no match was found, and release should follow to drop the HTTP connection for the request
 * URL.
 */
package com.obvizo.v2.core.common.music.utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;

import java.net.URLEncoder;

public class ItunesQuery {

    /**
     * One Jackson mapper shared by every query.
     */
    private static ObjectMapper mapper = new ObjectMapper();

    private JsonNode node = null;
    private String url;
    private String streamTitle;

    public ItunesQuery(String streamTitle) {
        this.streamTitle = streamTitle;
    }

    public void execute() throws Exception {
        String encodedTerm = streamTitle;
        try {
            // If encoding fails the raw title is used as the search term.
            encodedTerm = URLEncoder.encode(encodedTerm, "UTF-8");
        } catch (Exception e) {
            GBLog.e("itunesQuery", "impossible to encode title");
        }

        url = String.format("https://itunes.apple.com/search?country=us&term=%s&limit=1", encodedTerm);

        final HttpResult result = GBNetworkManager.instance().get(url, null);
        if (!result.is2XX()) {
            throw new Exception("ItunesQuery connection failed: error on request");
        }

        try {
            String response = Utils.getTextFromStream(result.getDownloadStream());

            JsonNode root = mapper.readTree(response);

            // A resultCount of zero leaves node null, so the getters fall back to null or 0.
            if (root.get("resultCount").asInt() > 0) {
                node = root.path("results").get(0);
            } else {
                node = null;
            }
        } catch (Exception e) {
            throw new Exception("ItunesQuery connection failed: impossible to read stream");
        }

    }

    public void release() {
        GBNetworkManager.instance().disconnectHTTPConnection(url);
    }

    public String getCoverartUrl() {
        if (node != null) {
            // Turns the 100x100 artwork URL into a template that IceCastMetadata fills per screen
            // density.
            return node.get("artworkUrl100").asText().replace("100x100", "{SIZE}x{SIZE}");
        }
        return null;
    }

    public int getDuration() {
        if (node != null) {
            return node.get("trackTimeMillis").asInt();
        }
        return 0;
    }

    public String getPurchaseUrl() {
        if (node != null) {
            return node.get("trackViewUrl").asText();
        }
        return null;
    }

}
