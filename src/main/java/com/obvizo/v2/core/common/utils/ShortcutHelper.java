/*
 * Publishes the app's dynamic launcher shortcuts, one per settings section that has native
 * shortcuts enabled. Section ids are taken in the configured root-target order. Each one becomes a
 * shortcut whose intent opens SplashscreenActivity with the section id as an extra. The shortcut
 * is labelled with the section title and uses the section's settings bitmap as its icon, tinted
 * when needed and padded. The collected shortcuts replace the whole dynamic set in one
 * setDynamicShortcuts call.
 */
package com.obvizo.v2.core.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.activities.SplashscreenActivity;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

public class ShortcutHelper {

    public static void addShortcuts(final Context context) {

        // ShortcutManager only exists from API 25; below that, or in the sandbox app, nothing is
        // published.
        if (Utils.hasNougat_API25() && !GBApplication.isSandboxApp()) {

            ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(ShortcutManager.class);

            String order[] = Settings.getGbsettingsRootTargets();

            // A null or empty order skips setDynamicShortcuts entirely, so shortcuts from an
            // earlier call stay in place.
            if ((order != null) && (order.length > 0)) {

                List<ShortcutInfo> localList = new ArrayList<ShortcutInfo>();

                // The loop stops once the platform limit is reached, so order decides which
                // sections get a shortcut. With a limit of 4 and six enabled sections, only the
                // first four in order are kept, and disabled sections do not count toward the
                // limit.
                for (int i = 0; (i < order.length) && (localList.size() < shortcutManager.getMaxShortcutCountPerActivity()); i++) {

                    String sectionId = order[i];
                    if (Settings.getGbsettingsSectionsEnableNativeShortcut(sectionId)) {

                        Intent theShortcutIntent = new Intent(context, SplashscreenActivity.class);
                        theShortcutIntent.setAction(Intent.ACTION_VIEW);

                        if (Utils.isStringValid(null)) {
                            //se j'ai un targeturl
                            theShortcutIntent.putExtra("url", (String) null);
                            theShortcutIntent.setData(Uri.parse((String) null));
                        }

                        if (Utils.isStringValid(sectionId)) {
                            theShortcutIntent.putExtra("sectionId", sectionId);
                        }

                        theShortcutIntent.putExtra("notif_id", "1");

                        String LargeIconPath = Settings.getGbsettingsSectionsIconImageImageUrl(sectionId);
                        Bitmap LargeIconBMP = null;
                        LargeIconBMP = DataManager.instance().getSettingsBitmap(LargeIconPath);
                        // Icons not flagged as already coloured are tinted with the section's
                        // title font colour.
                        if (!Settings.getGbsettingsSectionsIconImageIscolored(sectionId)) {
                            LargeIconBMP = UiUtils.createColoredBitmap(LargeIconBMP, Settings.getGbsettingsSectionsTitlefont(sectionId).getColor());
                        }


                        Bitmap finalBmp = LargeIconBMP;
                        finalBmp = UiUtils.createBitmapWithMargins(finalBmp, 0.20f);

                        // The section id is the shortcut id, so a later publish replaces the
                        // shortcut of the same section.
                        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, sectionId)
                                .setShortLabel(Settings.getGbsettingsSectionsTitle(sectionId))
                                .setIntent(theShortcutIntent);

                        if (finalBmp != null) {
                            builder.setIcon(Icon.createWithBitmap(finalBmp));
                        }

                        ShortcutInfo tempShortCut = builder.build();

                        localList.add(tempShortCut);
                    }
                }

                // Replaces every existing dynamic shortcut, so an empty list, when no section is
                // enabled, removes them all.
                shortcutManager.setDynamicShortcuts(localList);
            }
        }
    }
}
