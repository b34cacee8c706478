/*
 * Holds the parts of an HTTP response: status code, header map, last-modified time and body
 * stream, each filled in through its setter.
 */
package com.obvizo.v2.core.common.utils.network;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class HttpResult {
    /**
     * -1 stands for no status set; is2XX, is404 and is410 all report false for it.
     */
    private int httpCode = -1;
    private Map<String, List<String>> headers;
    private long lastModifiedTimestamp = -1;
    private InputStream downloadStream;

    public HttpResult() {
    }

    public boolean is2XX() {
        // Tests the decimal text, so 200 and 299 count, as does any value starting with 2, such as
        // 2000; -1 gives false.
        return String.valueOf(httpCode).startsWith("2");
    }

    public boolean is404() {
        return httpCode == 404;
    }

    public boolean is410() {
        return httpCode == 410;
    }

    public int getHTTPCode() {
        return httpCode;
    }

    public void setHTTPCode(int code){
        httpCode= code;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public List<String> getHeader(String key) {
        // Throws NullPointerException unless setHeaders has first been called with a map.
        return headers.get(key);
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public long getLastModifiedTimestamp() {
        return lastModifiedTimestamp;
    }

    public void setLastModifiedTimestamp(long date) {
        lastModifiedTimestamp = date;
    }

    public InputStream getDownloadStream() {
        return downloadStream;
    }

    public void setDownloadStream(InputStream dlStream) {
        downloadStream = dlStream;
    }

    public void setRequestUrl(String s){

    }
}
