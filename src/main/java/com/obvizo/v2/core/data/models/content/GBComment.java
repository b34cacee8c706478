/*
 * Wraps a comment item read from JSON: the superclass constructor reads the shared item fields,
 * then this class keeps the "content" text and reports its type as COMMENT.
 */
package com.obvizo.v2.core.data.models.content;

import org.json.JSONObject;

public class GBComment extends GBItem {

    private static final long serialVersionUID = -4057247040293862368L;

    public static final String COMMENT_CONTENT = "content";
    private String             content;

    public GBComment(JSONObject json) {
        super(json);
        content = json.optString(COMMENT_CONTENT, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public GBItemType getItemType() {
        return GBItemType.COMMENT;
    }

    public String getContent() {
        return content;
    }
}
