package com.obvizo.v2.core.users.v1.profile.utils;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class GBProfileUtils {

    private static final String TAG = "GBProfileUtils";

    /**
     * @return the date written in the input format, written in the output format; the value itself when it is no such date
     */
    public static String getDateFormattedString(String value, String inputFormat, String outputFormat) {
        if (!Utils.isStringValid(value)) {
            return "";
        }
        try {
            return new SimpleDateFormat(outputFormat, Locale.getDefault())
                    .format(new SimpleDateFormat(inputFormat, Locale.getDefault()).parse(value));
        } catch (ParseException e) {
            GBLog.w(TAG, "Not a date: " + value);
            return value;
        }
    }
}
