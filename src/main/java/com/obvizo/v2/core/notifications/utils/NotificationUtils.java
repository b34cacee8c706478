package com.obvizo.v2.core.notifications.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.activities.SplashscreenActivity;
import com.obvizo.v2.core.common.utils.Utils;

/**
 * The app's notifications: a tap starts the app on the notification's section and link.
 */
public class NotificationUtils {

    private static final String CHANNEL = "geopush";

    /**
     * Posts the message.
     *
     * @param pushId  the push's id, given to the launcher as notif_id
     * @param sound   the sound's name among the app's raw resources, or null for the default one
     * @param action  the link to open (an obvizo:// link or a web address), or null
     * @param title   the notification's title, or null for the app's name
     * @param extras  more extras for the launcher, or null
     */
    public static void generateNotification(Context context, int notifId, String message, String pushId, String sound, String action,
                                            String sectionId, String itemId, String title, Bundle extras) {
        // The launcher gets the push id under "notif_id", not the notification id.
        Intent launch = new Intent(context, SplashscreenActivity.class).setAction(Intent.ACTION_VIEW).putExtra("notif_id", pushId);
        if (Utils.isStringValid(sectionId)) {
            launch.putExtra("sectionId", sectionId);
        }
        if (Utils.isStringValid(itemId)) {
            launch.putExtra("itemId", itemId);
        }
        // The action travels as the intent's data, so the launcher reads it as a Uri.
        if (Utils.isStringValid(action)) {
            launch.setData(Uri.parse(action));
        }
        // Put last, so extras with the same keys replace notif_id, sectionId and itemId.
        if (extras != null) {
            launch.putExtras(extras);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // getIdentifier answers 0 for an unknown name, so a missing sound falls back to the
        // default.
        int soundId = Utils.isStringValid(sound) ? context.getResources().getIdentifier(sound, "raw", context.getPackageName()) : 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel keeps its sound once created, so each custom sound gets its own channel.
            // Sound "bell" gives the id "geopush_bell".
            String channelId = soundId != 0 ? CHANNEL + "_" + sound : CHANNEL;
            NotificationChannel channel = new NotificationChannel(channelId, context.getApplicationInfo().loadLabel(context.getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT);
            if (soundId != 0) {
                channel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId),
                        new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            }
            // Creating a channel whose id already exists keeps its original sound and importance.
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        // The request code is notifId. With FLAG_UPDATE_CURRENT, a later push with the same id
        // replaces the extras of the earlier intent. FLAG_IMMUTABLE is required from Android 12.
        builder.setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(title != null ? title : context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, notifId, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Used before Android 8 only; from there on the channel's sound is the one played.
        if (soundId != 0) {
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId));
        } else {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        // Posting with the same notifId replaces the notification already shown.
        manager.notify(notifId, builder.build());
    }
}
