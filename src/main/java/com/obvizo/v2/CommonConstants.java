/*
 * Holds the app's shared string constants and its date formats. Each CommonFormater keeps a
 * pattern, an optional settings key, a locale and a time zone, and builds a new SimpleDateFormat
 * on each call to getDateFormat. Output formats use the app locale, text formats can take their
 * pattern from the settings, and input formats use Locale.US to parse the backend's dates. DateTag
 * pairs each template tag with the output format that renders it.
 */
package com.obvizo.v2;

import com.obvizo.v2.data.Settings;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The app's constants and date formats.
 */
public class CommonConstants {

    public static final String DEEP_LINKING_CUSTOM_SCHEME = "obvizo://";
    // app id, item id
    public static final String APP_ARTICLE_INDEXING_URI = "android-app://%s/obvizo/item/%s";
    public static final String APP_START_SHARED_PREFERENCES = "app_start";
    public static final String STAT_SHARED_PREFERENCES = "stats";

    /**
     * A date format. The formats named GB_DATETXTn are the app's text dates: the settings may give
     * their pattern in gbsettings.dateLocalisation.formatTxtN.
     */
    public static class CommonFormater {
        private final String mPattern;
        private final String mSettingsKey;
        private final Locale mLocale;
        private final TimeZone mTimeZone;

        CommonFormater(String pattern, String settingsKey, Locale locale, TimeZone timeZone) {
            mPattern = pattern;
            mSettingsKey = settingsKey;
            mLocale = locale;
            mTimeZone = timeZone;
        }

        /**
         * @return a new format (SimpleDateFormat is not thread safe)
         */
        public SimpleDateFormat getDateFormat() {
            String pattern = mPattern;
            if (mSettingsKey != null) {
                // The built-in pattern is passed as the fallback argument of the lookup, which
                // reads the key under gbsettings.dateLocalisation.
                pattern = Settings.getString(Settings.getObject(Settings.getGbsettings(), "dateLocalisation"), mSettingsKey, mPattern);
            }
            // Formats without a locale of their own read getAppLocale at each call, so a change of
            // the default locale applies to formats created after it.
            SimpleDateFormat format = new SimpleDateFormat(pattern, mLocale != null ? mLocale : getAppLocale());
            // Only DATE_INPUT_FORMATTER_GMT1 sets a zone; every other format keeps
            // SimpleDateFormat's default, the device time zone.
            if (mTimeZone != null) {
                format.setTimeZone(mTimeZone);
            }
            return format;
        }
    }

    private static CommonFormater output(String pattern) {
        return new CommonFormater(pattern, null, null, null);
    }

    private static CommonFormater text(String pattern, String settingsKey) {
        return new CommonFormater(pattern, settingsKey, null, null);
    }

    /**
     * Input formats fix Locale.US, so parsing does not depend on the device's language.
     */
    private static CommonFormater input(String pattern) {
        return new CommonFormater(pattern, null, Locale.US, null);
    }

    public static final CommonFormater DATE_OUTPUT_FORMATTER_EEEE = output("EEEE");
    public static final CommonFormater DATE_OUTPUT_FORMATTER_HHmm = output("HH:mm");
    /**
     * Twelve-hour time with an AM/PM marker, such as 3:05 PM in an English locale.
     */
    public static final CommonFormater DATE_OUTPUT_FORMATTER_hmmaa = output("h:mm aa");
    public static final CommonFormater DATE_OUTPUT_FORMATTER_ddMMyyyy = output("dd/MM/yyyy");
    public static final CommonFormater DATE_OUTPUT_FORMATTER_yyyyMMdd = output("yyyy/MM/dd");
    /**
     * The quoted Uhr is written literally after the time.
     */
    public static final CommonFormater DATE_OUTPUT_FORMATTER_ddMMMMyyyy_HHmmUhr = output("dd. MMMM yyyy, HH:mm 'Uhr'");
    public static final CommonFormater DATE_OUTPUT_FORMATTER_GB_DATEHOUR = output("dd/MM/yyyy HH:mm");
    public static final CommonFormater DATE_OUTPUT_FORMATTER_GB_DATETXT1 = text("EEEE d MMMM", "formatTxt1");
    public static final CommonFormater DATE_OUTPUT_FORMATTER_GB_DATETXT2 = text("d MMMM yyyy", "formatTxt2");
    public static final CommonFormater DATE_OUTPUT_FORMATTER_GB_DATETXT3 = text("d MMM yyyy", "formatTxt3");
    public static final CommonFormater DATE_OUTPUT_FORMATTER_GB_DATETXT8 = text("d MMMM", "formatTxt8");

    // The backend's dates; an event day written in the backend's time zone
    public static final CommonFormater DATE_INPUT_FORMATTER_GMT1 = new CommonFormater("yyyy-MM-dd HH:mm:ss", null, Locale.US, TimeZone.getTimeZone("GMT+1"));
    /**
     * Ordered from the full ISO form with an offset (XXX reads offsets such as +01:00 or Z) down
     * to a date alone.
     */
    public static final CommonFormater[] FORMATERS = {
            input("yyyy-MM-dd'T'HH:mm:ssXXX"),
            input("yyyy-MM-dd'T'HH:mm:ss"),
            input("yyyy-MM-dd HH:mm:ss"),
            input("yyyy-MM-dd")
    };

    /**
     * The date tags of the settings' text templates, with the format that replaces them.
     */
    public enum DateTag {
        /**
         * Every tag uses an output format and so the app locale; [MONTH], for example, gives the
         * full month name in that locale.
         */
        DAY_NAME("[DAY]", output("EEEE")),
        DAY("[DD]", output("dd")),
        MONTH_NAME("[MONTH]", output("MMMM")),
        MONTH("[MM]", output("MM")),
        YEAR("[YYYY]", output("yyyy")),
        HOUR("[HH]", output("HH")),
        MINUTES("[MN]", output("mm"));

        public final String tag;
        public final CommonFormater formater;

        DateTag(String tag, CommonFormater formater) {
            this.tag = tag;
            this.formater = formater;
        }
    }

    public enum DATE_TYPE {
        START,
        END
    }

    public enum MinimalMode {
        PICTURE,
        COLOR
    }

    /**
     * Reads the JVM default locale at each call rather than caching it.
     */
    public static Locale getAppLocale() {
        return Locale.getDefault();
    }
}
