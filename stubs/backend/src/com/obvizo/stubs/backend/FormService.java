/*
 * Stand-in for the app backend's form submission (/apiv3/submitForm/<section>/, then a multipart
 * /apiv3/submitItemForm/<section>/ per file), part of the backend stand-in (BackendServer). It keeps each form sent,
 * with its files, in memory; getForms shows them.
 */
package com.obvizo.stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class FormService {

    private final List<JSONObject> mForms = new ArrayList<>();

    synchronized List<JSONObject> getForms() {
        return new ArrayList<>(mForms);
    }

    /**
     * Keeps the form: ok with its id_reponse, pending while files are due, error when datas is not JSON.
     */
    synchronized JSONObject submitForm(String section, Map<String, String> form) throws JSONException {
        JSONObject datas;
        try {
            datas = new JSONObject(form.getOrDefault("datas", ""));
        } catch (JSONException e) {
            return new JSONObject().put("stat", "error");
        }
        int files = Integer.parseInt(form.getOrDefault("nbFilesUploaded", "0"));
        JSONObject kept = new JSONObject().put("id_reponse", String.valueOf(mForms.size() + 1)).put("section", section).put("datas", datas)
                .put("udid", form.get("udid")).put("files", new JSONObject()).put("filesDue", files);
        mForms.add(kept);
        return new JSONObject().put("stat", files > 0 ? "pending" : "ok").put("id_reponse", kept.getString("id_reponse"));
    }

    /**
     * Attaches the multipart body's file to the form of its id_reponse, under its id_field; an empty file is refused.
     */
    synchronized JSONObject submitItemForm(String contentType, byte[] body) throws JSONException {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        JSONObject fields = new JSONObject();
        String fileName = null;
        int fileSize = -1;
        for (String part : text.split(boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String header = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.length() - 2);
            String name = header.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (header.contains("filename=\"")) {
                fileName = header.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                fileSize = content.length();
            } else {
                fields.put(name, content);
            }
        }
        for (JSONObject form : mForms) {
            if (form.getString("id_reponse").equals(fields.optString("id_reponse")) && fileSize > 0) {
                form.getJSONObject("files").put(fields.optString("id_field"), new JSONObject().put("name", fileName).put("size", fileSize));
                return new JSONObject().put("stat", "ok");
            }
        }
        return new JSONObject().put("stat", "error");
    }
}
