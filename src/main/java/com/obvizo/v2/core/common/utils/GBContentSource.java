package com.obvizo.v2.core.common.utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvizo.v2.data.Settings;

import java.util.Iterator;
import java.util.Map;

/**
 * A section's (or widget's) content source from the settings: the feed url and its request
 * parameters. The request string may hold the tokens [SORT] and [GROUP] that the lists replace.
 */
public class GBContentSource {

    private static final String PERPAGE = "perpage";

    private String mUrl;
    private ObjectNode mParams;
    private boolean mUseGeoloc;

    public GBContentSource(JsonNode node) {
        mUrl = Settings.getString(node, "url", null);
        JsonNode params = Settings.getObject(node, "params");
        mParams = params instanceof ObjectNode ? ((ObjectNode) params).deepCopy() : Settings.MAPPER.createObjectNode();
        mUseGeoloc = Settings.getBool(node, "useGeoloc", false);
    }

    public boolean isValid() {
        return Utils.isStringNonNull(mUrl);
    }

    public String getUrl() {
        return mUrl;
    }

    public String getRequestString() {
        if (!isValid()) {
            return "";
        }
        StringBuilder request = new StringBuilder(mUrl);
        char separator = mUrl.contains("?") ? '&' : '?';
        Iterator<Map.Entry<String, JsonNode>> fields = mParams.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            request.append(separator).append(field.getKey()).append('=').append(field.getValue().asText());
            separator = '&';
        }
        return request.toString();
    }

    public String getRequestStringWithSortReplacement() {
        return getRequestString().replace("[SORT]", "");
    }

    public boolean useGeoloc() {
        return mUseGeoloc;
    }

    public boolean hasPerpageValue() {
        return mParams.has(PERPAGE);
    }

    public void setPerpageValue(int perpage) {
        mParams.put(PERPAGE, perpage);
    }
}
