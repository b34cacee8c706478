/*
 * Shows a geopush that arrived while the app is running, taking it from the intent's "geopush"
 * parcelable extra. The cancel button just closes the screen. The open button builds one link from
 * the push, hands it to GBLinkNavigationController, and then closes the screen.
 */
package com.obvizo.v2.core.notifications.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.obvizo.projectcool.R;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.links.GBLinkNavigationController;
import com.obvizo.v2.core.geopush.Geopush;

/**
 * A geopush received while the app is on screen: its message, and a button that opens its section (and item) or its
 * address.
 */
public class NotifViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notif_view_activity);
        // The extra must be there: geopush is dereferenced straight away with no null check.
        Geopush geopush = getIntent().getParcelableExtra("geopush");
        ((TextView) findViewById(R.id.notif_view_message)).setText(geopush.getMessage());
        TextView close = findViewById(R.id.notif_view_close);
        // The button texts come from Languages, so they follow the app's current language, not
        // layout strings.
        close.setText(Languages.getCancel());
        close.setOnClickListener(v -> finish());
        TextView open = findViewById(R.id.notif_view_open);
        open.setText(Languages.getNotifOpen());
        open.setOnClickListener(v -> {
            // Order of choice: a valid section id wins, then a valid URL, and otherwise the action
            // as it is. For example, section "s1" with item "i2" gives the custom scheme followed
            // by "#!section=s1&item=i2", and without an item the "&item=" part is left out.
            String link = Utils.isStringValid(geopush.getSectionId())
                    ? CommonConstants.DEEP_LINKING_CUSTOM_SCHEME + "#!section=" + geopush.getSectionId()
                    + (Utils.isStringValid(geopush.getItemId()) ? "&item=" + geopush.getItemId() : "")
                    : Utils.isStringValid(geopush.getUrl()) ? geopush.getUrl() : geopush.getAction();
            // An invalid link, such as a null action, is passed on as a null Uri rather than being
            // parsed.
            GBLinkNavigationController.openLinkNavigation(this, GBLinkNavigationController.createLinkNavigation(Utils.isStringValid(link) ? Uri.parse(link) : null), true);
            // Closing right after navigating keeps this screen from staying on the back stack
            // under the opened page.
            finish();
        });
    }
}
