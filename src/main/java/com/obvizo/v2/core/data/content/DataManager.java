package com.obvizo.v2.core.data.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.data.Settings;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's data: the settings and languages that ship in the app's assets.
 */
public class DataManager {

    private static final String TAG = "DataManager";

    private static final String SETTINGS_FILE = "settings.json";
    private static final String LANGUAGES_FILE = "languages.json";
    private static final String PREFERENCES = "datamanager";
    private static final String SETTINGS_TIMESTAMP = "settings_timestamp";

    private static DataManager sInstance;

    private JsonNode mSettings;
    private JsonNode mLanguages;
    private final Map<String, Typeface> mTypefaces = new HashMap<>();

    public static synchronized DataManager instance() {
        if (sInstance == null) {
            sInstance = new DataManager();
        }
        return sInstance;
    }

    //*********************************
    // SETTINGS
    //*********************************

    public synchronized JsonNode getSettings() {
        if (mSettings == null) {
            mSettings = readAsset(SETTINGS_FILE);
        }
        return mSettings;
    }

    /**
     * @return the strings of the language code, or null when the languages file has none
     */
    public JsonNode getLanguage(String code) {
        return Settings.getObject(getLanguages(), code);
    }

    private synchronized JsonNode getLanguages() {
        if (mLanguages == null) {
            mLanguages = readAsset(LANGUAGES_FILE);
        }
        return mLanguages;
    }

    public long getSettingsTimestamp() {
        return getPreferences().getLong(SETTINGS_TIMESTAMP, 0);
    }

    public boolean setSettingsTimestamp(long timestamp) {
        return getPreferences().edit().putLong(SETTINGS_TIMESTAMP, timestamp).commit();
    }

    private SharedPreferences getPreferences() {
        return GBApplication.getAppContext().getSharedPreferences(GBApplication.getSandboxDirPrefix() + PREFERENCES, Context.MODE_PRIVATE);
    }

    private JsonNode readAsset(String name) {
        try (InputStream stream = GBApplication.getAppContext().getAssets().open(name)) {
            return Settings.MAPPER.readTree(stream);
        } catch (IOException e) {
            GBLog.e(TAG, "Cannot read " + name, e);
            return null;
        }
    }

    //*********************************
    // TYPEFACES
    //*********************************

    /**
     * @return the font that the settings name (a font of the app's assets/fonts), or the default font
     */
    public synchronized Typeface getTypeface(String font) {
        if (font == null || font.isEmpty()) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = mTypefaces.get(font);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(GBApplication.getAppContext().getAssets(), "fonts/" + font);
            } catch (RuntimeException e) {
                GBLog.w(TAG, "No font " + font);
                typeface = Typeface.DEFAULT;
            }
            mTypefaces.put(font, typeface);
        }
        return typeface;
    }
}
