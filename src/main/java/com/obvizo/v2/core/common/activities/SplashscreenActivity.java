/*
 * Runs the start sequence through two chains of callbacks. onCreate starts the UTM session and
 * DataManager.init, and onInitProgress moves the bar. On success, onInitDone builds the navigation
 * paths, counts the start, starts the ads and geofences when they are enabled, and begins the
 * update check. AppUpdateManager reports through onUpdateAvailable or onCheckUpdateDone. The
 * dialog shown by onUpdateAvailable leads either to the store or back to onCheckUpdateDone, which
 * opens the root screen and any incoming link, then closes this activity.
 */
package com.obvizo.v2.core.common.activities;

import com.obvizo.v2.core.common.fragments.DefaultDialogFragment;
import com.obvizo.v2.core.common.utils.ShortcutHelper;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.update.AppUpdateManager;
import com.obvizo.v2.core.data.update.GBAppVersion;
import com.obvizo.v2.core.geofence.GBGeofenceManager;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.geoloc.GBGeolocModuleManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obvizo.projectcool.R;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.links.GBLinkNavigationController;
import com.obvizo.v2.core.data.models.GBLinkNavigation;
import com.obvizo.v2.core.data.stats.UTMParamsManager;

/**
 * The launcher: loads the settings and languages with a progress bar, checks that the app's version may run (a
 * required update stops the start at the store's offer, a suggested one may be skipped), sets the launcher shortcuts,
 * then opens the root screen of the browsing mode, and then the link it was started with (a deep link, an address or a
 * "url" extra), if any.
 */
public class SplashscreenActivity extends GBBaseActivity implements IDataManager.InitListener, AppUpdateManager.UpdateListener {

    /**
     * The log tag is the class's simple name.
     */
    private static final String TAG = SplashscreenActivity.class.getSimpleName();

    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen_activity);
        mProgressBar = findViewById(R.id.splashscreen_progress);

        // The session gets the intent the app was started with, before the settings load.
        UTMParamsManager.getInstance().startSession(getIntent(), this);
        // This activity is the InitListener, so progress and the result come back through
        // onInitProgress and onInitDone.
        DataManager.instance().init(this);
    }

    @Override
    public void onInitProgress(int progress) {
        // The value goes straight to the bar, so it is read against the bar's maximum.
        mProgressBar.setProgress(progress);
    }

    @Override
    public void onInitDone(boolean finished) {
        // On failure the start stops here, with no navigation and no update check.
        if (!finished) {
            GBLog.e(TAG, "The app's settings could not be read");
            Toast.makeText(this, Languages.getErrorTitle(), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The paths are built before anything opens a section screen.
        NavigationAndDetailsFactory.instance().createNavigationPathForEachSection();
        // the starts the rating popup counts, and the ads' campaigns and interstitials
        SharedPreferences starts = getSharedPreferences(GBApplication.getSandboxDirPrefix() + CommonConstants.APP_START_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Reads, adds one and writes back, so the first start stores 1; apply writes in the
        // background.
        starts.edit().putInt("GB_START_COUNT", starts.getInt("GB_START_COUNT", 0) + 1).apply();
        if (AdsModuleManager.getInstance().isModuleActivated()) {
            AdsModuleManager.getInstance().getBridgeImplementation().initAdsModule();
        }
        // the geofences, as a boot starts them (GeofenceBootReceiver)
        if (GBGeolocModuleManager.getInstance().isModuleActivated() && !Settings.getGbsettingsGeofenceDisabled()
                && GBGeolocModuleManager.getInstance().getBridgeImplementation().isLocationPermissionGranted()) {
            // Geofences start only when the module is on, they are not disabled in the settings
            // and location permission is granted.
            GBGeofenceManager.getInstance().initGeofences();
        }
        // This activity is the UpdateListener, so the start continues in one of the two callbacks
        // below.
        new AppUpdateManager(this).init();
    }

    @Override
    public void onUpdateAvailable(GBAppVersion version) {
        // The update is required when the version needs an update or is no longer active. The
        // later text is then null, and setCancelable(false) keeps back and outside taps from
        // dismissing the dialog.
        boolean required = version.needsUpdate() || !version.isActive();
        DefaultDialogFragment dialog = DefaultDialogFragment.newInstance(Languages.getUpdateTitle(),
                required ? Languages.getUpdateRequired() : Languages.getUpdateSuggested(), Languages.getUpdate(),
                required ? null : Languages.getPopupAskLaterText());
        dialog.setOnPositiveButtonClickListener((d, which) -> {
            // Opens the version's store address, or the app's default store address when that one
            // is not valid. The splash then finishes, so the start goes no further.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.isStringValid(version.getStoreUrl()) ? version.getStoreUrl() : Utils.getAppUrlInStore())));
            finish();
        });
        // Later skips the update and continues the start.
        dialog.setOnNegativeButtonClickListener((d, which) -> onCheckUpdateDone());
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "update");
    }

    @Override
    public void onCheckUpdateDone() {
        // Shortcuts are set only once the version check has passed.
        ShortcutHelper.addShortcuts(this);
        Intent intent = getIntent();
        // The root screen opens first, for the sectionId extra (null when there is none), so the
        // link opened next lands above it.
        startActivity(NavigationAndDetailsFactory.getNavigationIntent(this, intent.getStringExtra("sectionId")));
        // The interstitial comes after the root screen, only when the module is on and the setting
        // asks for it.
        if (AdsModuleManager.getInstance().isModuleActivated() && Settings.getGbsettingsInterstitialAtLaunch()) {
            AdsModuleManager.getInstance().getBridgeImplementation().startAdInterstitialActivity(this);
        }

        String url = intent.getStringExtra("url");
        // A url extra takes precedence over the intent's data URI; with neither,
        // createLinkNavigation gets null.
        GBLinkNavigation link = GBLinkNavigationController.createLinkNavigation(url != null ? Uri.parse(url) : intent.getData());
        // The third argument is true when the start came with a notif_id extra.
        GBLinkNavigationController.openLinkNavigation(this, link, intent.hasExtra("notif_id"));
        // Finished last, so the splash does not stay in the back stack under the screens it
        // opened.
        finish();
    }
}
