/*
 * Opens a URL from the intent in a Custom Tab that uses the navbar background color. When the
 * intent names an animation type, the tab also gets a matching enter/exit animation pair and close
 * icon. The activity finishes once the user returns from the tab. The tab uses a session from the
 * shared CustomTabsServiceController. The onPausedCalled flag links onPause and onResume: the
 * first onResume after creation does nothing. Only a resume that follows a pause, when the tab has
 * covered this activity, finishes it, and it first reopens navigation if the launch came from a
 * notification.
 */
package com.obvizo.v2.core.common.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;

import com.obvizo.projectcool.R;
import com.obvizo.v2.CustomTabsServiceController;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.data.Settings;

/**
 *  The Android activity containing a chrome custom tab which is used to display urls
 */
public class ChromeCustomTabActivity extends Activity {
    private String url;
    private String mSectionId;
    private boolean onPausedCalled;
    private NavigationAnimationUtils.NavigationAnimationType animationType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPausedCalled = false;
        // The extras read here are "url", "sectionId" and, optionally, "navigationAnimation";
        // "isNotification" is read later in onResume.
        url = getIntent().getStringExtra("url");
        mSectionId = getIntent().getStringExtra("sectionId");
        // Without this extra animationType stays null, so no custom animations are set and no
        // close icon is built.
        if(getIntent().hasExtra("navigationAnimation")){
            animationType = (NavigationAnimationUtils.NavigationAnimationType) getIntent().getSerializableExtra("navigationAnimation");
        }
        startChromeCustomTab();
    }

    /**
     * Start a new chrome custom tab to display the url passed in the intent
     */
    public void startChromeCustomTab() {
        // setup the session
        CustomTabsSession session = CustomTabsServiceController.instance().getCustomTabsSession();
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(session);

        // setup UI
        builder.setToolbarColor(Settings.getGbsettingsNavbarBackgroundcolor());
        builder.setShowTitle(true);
        builder.addDefaultShareMenuItem();

        // The close icon is resized to a 24dp square, converted to pixels.
        int closeButtonSize = (int)(UiUtils.convertDpToPixel(24));
        builder.setSecondaryToolbarColor(Settings.getGbsettingsNavbarBackgroundcolor());
        // change the close button
        Bitmap bitmap = null;
        if (animationType != null) {
            switch(animationType){
                case VERTICAL:
                    builder.setStartAnimations(this, R.anim.swipe_in_bottom_to_top, R.anim.stay_animation);
                    // An enter animation of 0 means the activity underneath gets no enter
                    // animation; only the tab slides out downward.
                    builder.setExitAnimations(this, 0, R.anim.swipe_out_top_to_bottom);
                    Drawable closeDrawable = UiUtils.createIconDrawableColorWithPressedState(DataManager.getVectorDrawableFromResource(R.drawable.cross), NavbarSettings.getGbsettingsSectionsNavbarBackbuttonIconcolor(mSectionId));
                    bitmap = UiUtils.drawableToBitmap(closeDrawable);
                    break;
                case LATERAL:
                    builder.setStartAnimations(this, R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
                    builder.setExitAnimations(this, R.anim.activity_back_enter_lateral_animation, R.anim.activity_back_exit_lateral_animation);

                    // The back button image and color come from the section's navbar settings and
                    // are combined into the close icon bitmap.
                    GBSettingsImage backIcon = NavbarSettings.getGbsettingsSectionsNavbarBackbuttonIconImage(mSectionId);
                    bitmap = UiUtils.createColoredBitmap(DataManager.instance().getSettingsDrawable(backIcon.getImageUrl()), NavbarSettings.getGbsettingsSectionsNavbarBackbuttonIconcolor(mSectionId));
                    break;
            }
        }
        builder.setCloseButtonIcon(UiUtils.resizeScaledBitmap(bitmap, closeButtonSize, closeButtonSize));
        // end customization

        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(ChromeCustomTabActivity.this, Uri.parse(url));
    }

    /**
     * When coming back from the custom tab, open the navigation screen if this activity was called
     * from a notification, then finish this activity
     */
    @Override
    protected void onResume() {
        super.onResume();

        // False on the first onResume right after onCreate, which keeps the activity alive while
        // the tab opens. It only becomes true after the tab has paused this activity.
        if(onPausedCalled){
            if (getIntent().getBooleanExtra("isNotification", false)) {
                Intent homeIntent = NavigationAndDetailsFactory.getNavigationIntent(this, null);
                if (homeIntent != null) {
                    // CLEAR_TOP brings an existing navigation screen to the front and removes any
                    // activities above it.
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(homeIntent);
                }
            }
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that the tab has covered this activity, so the next onResume finishes it.
        onPausedCalled = true;
    }
}
