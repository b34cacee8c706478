package com.obvizo.v2.core.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obvizo.v2.core.data.languages.Languages;

/**
 * Hands mails, shares, calls and links to the apps of the device.
 */
public class IntentUtils {

    private static final String TAG = "IntentUtils";

    public static void sendMail(Context context, String subject, String body, String to) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        start(context, Intent.createChooser(intent, Languages.getChooseAnApp()));
    }

    /**
     * Shares the item's text and link through the app the user chooses.
     */
    public static void share(Activity activity, String content, String url, String itemId, String sectionId) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, Utils.isStringValid(content) ? content + "\n" + url : url);
        start(activity, Intent.createChooser(intent, Languages.getChooseAnApp()));
    }

    public static void doActionView(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void dialNumber(Context context, String number) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            GBLog.w(TAG, "No app for " + intent);
        }
    }
}
