/*
 * Reads a section's font settings for profile fields once, so that every field row built in one
 * pass shares the same colours, sizes and typefaces.
 */
package com.obvizo.v2.core.users.v1.profile.utils;

import android.graphics.Typeface;

import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.data.Settings;

/**
 * The look of a profile's fields: their titles in the section's subtitle font, their values in its text font.
 */
public class GBProfileFieldBaseUIParemeters {

    /**
     * These public fields are filled by the constructor and read directly by the field views.
     * Titles use the subtitle font and values use the text font.
     */
    public int mFieldEntitledColor;
    public int mFieldEntitledSize;
    public Typeface mFieldEntitledTypeface;
    public int mFieldInfosColor;
    public int mFieldInfosSize;
    public Typeface mFieldInfosTypeface;

    /**
     * addProfileFields builds a single instance for each call and passes it to each field's
     * initField.
     */
    public GBProfileFieldBaseUIParemeters(String sectionId) {
        mFieldEntitledColor = Settings.getGbsettingsSectionsSubtitlefontColor(sectionId);
        mFieldEntitledSize = Settings.getGbsettingsSectionsSubtitlefontSize(sectionId);
        // The typeface is looked up through DataManager by the font's URL taken from Settings.
        mFieldEntitledTypeface = DataManager.instance().getTypeface(Settings.getGbsettingsSectionsSubtitlefontUrl(sectionId));
        mFieldInfosColor = Settings.getGbsettingsSectionsTextfontColor(sectionId);
        mFieldInfosSize = Settings.getGbsettingsSectionsTextfontSize(sectionId);
        mFieldInfosTypeface = DataManager.instance().getTypeface(Settings.getGbsettingsSectionsTextfontUrl(sectionId));
    }
}
