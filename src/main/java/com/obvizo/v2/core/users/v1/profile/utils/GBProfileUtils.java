package com.obvizo.v2.core.users.v1.profile.utils;

import android.widget.LinearLayout;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.users.v1.profile.fields.GBPublicProfileFieldBasic;
import com.obvizo.v2.core.users.v1.profile.fields.GBPublicProfileFieldCommon;
import com.obvizo.v2.core.users.v1.profile.fields.GBPublicProfileFieldDate;
import com.obvizo.v2.core.users.v1.profile.fields.GBPublicProfileFieldEmpty;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.function.Function;

public class GBProfileUtils {

    private static final String TAG = "GBProfileUtils";

    /**
     * Shows the profile section's fields in the container, but the hidden ones (and the private ones on another user's
     * profile): a date field, an empty one for an unknown type, else a basic one. NAME, DESCRIPTION and LOCATION show
     * the user's, the others the user's attribute of the field's id.
     */
    public static void addProfileFields(LinearLayout container, String sectionId, boolean publicOnly, String name, String description,
                                        String location, Function<String, String> attributes) {
        // Cleared first, so a second call replaces the fields rather than adding under them.
        container.removeAllViews();
        GBProfileFieldBaseUIParemeters uiParameters = new GBProfileFieldBaseUIParemeters(sectionId);
        for (int i = 0; i < Settings.getGbsettingsSectionsFieldsCount(sectionId); i++) {
            SettingsConstants.ProfileFieldState state = Settings.getGbsettingsSectionsFieldsState(sectionId, i);
            // HIDDEN never shows; with publicOnly set, only PUBLIC fields show.
            if (state == SettingsConstants.ProfileFieldState.HIDDEN || (publicOnly && state != SettingsConstants.ProfileFieldState.PUBLIC)) {
                continue;
            }
            GBPublicProfileFieldCommon field;
            // The view class follows the settings' field type: DATE and UNKNOWN get their own, any
            // other type the basic field.
            switch (Settings.getGbsettingsSectionsProfileFieldsFieldtype(sectionId, i)) {
                case DATE:
                    field = new GBPublicProfileFieldDate(container.getContext());
                    break;
                case UNKNOWN:
                    field = new GBPublicProfileFieldEmpty(container.getContext());
                    break;
                default:
                    field = new GBPublicProfileFieldBasic(container.getContext());
            }
            field.initField(sectionId, i, uiParameters);
            String value;
            // The value follows the field's own type as initField set it; for other types the
            // field id is the key into the user's attributes.
            switch (field.getFieldType()) {
                case NAME:
                    value = name;
                    break;
                case DESCRIPTION:
                    value = description;
                    break;
                case LOCATION:
                    value = location;
                    break;
                default:
                    value = attributes.apply(field.getFieldId());
            }
            field.initFieldWithData(value);
            field.setFieldClickable(value);
            container.addView(field);
        }
    }

    /**
     * @return the date written in the input format, written in the output format; the value itself when it is no such date
     */
    public static String getDateFormattedString(String value, String inputFormat, String outputFormat) {
        // A null or empty value gives "" without parsing.
        if (!Utils.isStringValid(value)) {
            return "";
        }
        try {
            // Both formats use the device's default locale, so month and day names are read and
            // written in its language.
            return new SimpleDateFormat(outputFormat, Locale.getDefault())
                    .format(new SimpleDateFormat(inputFormat, Locale.getDefault()).parse(value));
        } catch (ParseException e) {
            GBLog.w(TAG, "Not a date: " + value);
            return value;
        }
    }
}
