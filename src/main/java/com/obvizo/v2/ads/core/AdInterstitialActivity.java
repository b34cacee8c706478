/*
 * Full-screen activity that shows a splash or interstitial ad and closes on a timer, on ad
 * failure, on ad close or from the close button. onCreate either asks AdsSplashManager for the ad
 * item named by the intent extra or starts the manager's default flow. The manager reports back
 * through onSplashExists, onSplashFailed and onClosedAd. A delayed runnable on mHandler calls
 * finish, and mTimerPending decides whether onResume restarts that timer. finish is overridden so
 * each close first checks whether to show a rating popup; only super.finish, called from
 * showPopupOrFinish or the dialog buttons, actually closes the activity.
 */
package com.obvizo.v2.ads.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obvizo.projectcool.R;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.fragments.DefaultDialogFragment;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.stats.StatsManager;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.ads.data.AdItem;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;

public class AdInterstitialActivity extends FragmentActivity implements AdsSplashManagerListener{

	private final static String TAG = AdInterstitialActivity.class.getSimpleName();
	private Handler mHandler;
	private Runnable mActivityRunnable;
	/**
	 * True while onResume should (re)start the auto-close timer. finish clears it, and
	 * onSplashExists sets it from hasCustomTimeOut.
	 */
	private boolean mTimerPending = true;
	private RelativeLayout splashAd;
	private ImageView closeButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_interstital_activity);

		// Sandbox apps show the app's own splash image behind the ad.
		if(GBApplication.isSandboxApp())
		{
			((ImageView)findViewById(R.id.splashcreen_image)).setImageBitmap(GBApplication.getAppSplashscreen());
		}
		
		mHandler = new Handler();
		// Calls the overridden finish, so a timeout still goes through the rating popup check.
		mActivityRunnable = new Runnable() {
			public void run() {
				GBLog.v(TAG, "Runnable will finish activity or remove splash");
				finish();
			}
		};

		closeButton = ((ImageView)findViewById(R.id.close_splash_button));
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		splashAd = ((RelativeLayout)findViewById(R.id.splash_ad));

		// Get Intent Ad identifier
		String identifier = getIntent().getStringExtra("EXTRA_ADITEM_IDENTIFIER");

		AdsSplashManager splashAdManager = new AdsSplashManager(this, this);

		// Start displaying Ads
		if(Utils.isStringValid(identifier)){
			((ImageView)findViewById(R.id.splashcreen_image)).setImageDrawable(null);

			// A named item is looked up in AdsStrategy, and an unknown identifier closes the
			// activity at once. With no identifier at all, the manager's own splash flow runs
			// instead.
			AdItem item = AdsStrategy.getInstance().getAditemByIdentifier(identifier);

			if(item != null){
				splashAdManager.showInterstitialAds(item);
			}else{
				finish();
			}
		}else{
			splashAdManager.initManager();
		}




	}

	@Override
	public void onStart() {
		// The shared counter goes up here and down in onStop. When it reaches zero, onStop stops
		// stats tracking.
		GBApplication.incrementCounter();
		if (!StatsManager.getInstance().getIfStatManagerIsTracking()) {
			StatsManager.getInstance().startTracking();
		}
		StatsManager.getInstance().startTrackingExternStats(this);
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();

		if(mHandler != null && mActivityRunnable != null){
			// Each resume restarts a 6000 ms timeout while mTimerPending is true. Removing the
			// callback first keeps only one pending. If the handler is missing, the activity
			// finishes.
			if(mTimerPending){
				mHandler.removeCallbacks(mActivityRunnable);
				mHandler.postDelayed(mActivityRunnable, 6000L);
			}
		}else{
			finish();
		}
	}
	
	public void onStop() {
		GBApplication.decrementCounter();
		if (GBApplication.getCounterStateForBackground() == 0) {
			StatsManager.getInstance().stopTracking();
		}
		StatsManager.getInstance().stopTrackingExternStats(this);
		super.onStop();
	}

	@Override
	public void onSplashExists(final View splashView, boolean shouldDisplayCustomCloseButton, boolean hasCustomTimeOut, AbstractAdHandler handler) {
		// Once a splash arrives, the startup timeout is cancelled. hasCustomTimeOut then decides
		// whether a 5000 ms timeout starts below and whether onResume restarts the 6000 ms one.
		if(mHandler != null && mActivityRunnable != null)
			mHandler.removeCallbacks(mActivityRunnable);
		mTimerPending = hasCustomTimeOut;
		
		if(splashView != null){
			// runOnUiThread runs the view update at once when already on the UI thread and posts
			// it otherwise.
			runOnUiThread(new Runnable() {
	
				@Override
				public void run() {
					splashAd.addView(splashView);

					if(shouldDisplayCustomCloseButton){
						closeButton.setVisibility(View.VISIBLE);
						// Raises the close button above the ad view that was just added.
						closeButton.bringToFront();
					}
				}
			});
		}


		if(hasCustomTimeOut){
			if(mHandler != null && mActivityRunnable != null){
				mHandler.postDelayed(mActivityRunnable, 5000L);
			}
		}
	}
	
	@Override
	public void onSplashFailed() {
		if (mHandler != null && mActivityRunnable != null) {
			GBLog.d(TAG, "Removing Callback in splash failed");
			mHandler.removeCallbacks(mActivityRunnable);
		}
		// A failed splash cancels the timer and closes through the overridden finish, so the popup
		// check still runs.
		finish();
	}

	@Override
	public void onClosedAd(){
		if (mHandler != null && mActivityRunnable != null) {
			GBLog.d(TAG,"Removing Callback in splash closed");
			mHandler.removeCallbacks(mActivityRunnable);
		}
		finish();
	}

	@Override
	public void finish(){
		// Every close path ends here. The timer is cancelled and mTimerPending cleared so a later
		// onResume won't restart it. The popup check then decides whether super.finish runs now or
		// after a dialog button.
		mHandler.removeCallbacks(mActivityRunnable);
		mTimerPending = false;
		showPopupOrFinish();
	}

	/**
	 * Display RaterLiker if conditions are valid
	 */
	private void showPopupOrFinish() {
		// Rater Liker : Check if we can show the popup
		SharedPreferences sharedPrefs = getSharedPreferences(GBApplication.getSandboxDirPrefix() + CommonConstants.APP_START_SHARED_PREFERENCES, Context.MODE_PRIVATE);
		// The start count defaults to 0 when absent. With a launching rate of 5, counts 0 to 4
		// close directly and counts from 5 onward may show the popup.
		int nbStart = sharedPrefs.getInt("GB_START_COUNT", 0);
		
		int popupLaunchingRate = Settings.getGbsettingsRatingpopupLaunchingrate();
		boolean isPopupEnabled = Settings.getGbsettingsRatingpopupEnabled();
		boolean isPopupDisabled = sharedPrefs.getBoolean("GB_DISABLE_POPUP", false);
		// The stored disable choice holds only until Utils.wasAppUpdated reports an update; after
		// that the popup can show again.
		boolean needToHidePopup = (!Utils.wasAppUpdated(this) && isPopupDisabled);
		
		if(isPopupEnabled && nbStart >= popupLaunchingRate && !needToHidePopup){
			// Display the appropriate popup
			displayLikeDialog();
		}else{
			// Close Activity
			super.finish();
		}
	}
	
	/****************************************
	  Rater Liker
	 ****************************************/
	/**
	 * Show question dialog
	 */
	private void displayLikeDialog() {

		// If the activity is already finishing, no dialog is added.
		if (isFinishing()) {
			return;
		}

		final DefaultDialogFragment popup = DefaultDialogFragment.newInstance(
				Settings.getGbsettingsRatingpopupPopupliketitle(), 
				Languages.getPopupLikeText(), 
				Languages.getYes(), 
				Languages.getNo());

		// Yes moves on to the rate dialog without closing the activity.
		popup.setOnPositiveButtonClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				displayRateDialog();
			}
		});

		popup.setOnNegativeButtonClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String emailToContact = Settings.getGbsettingsRatingpopupEmail();
				// A null or empty feedback address skips the mail intent. Either way the popup is
				// disabled and the activity closes.
				if (emailToContact != null && emailToContact.length() > 0) {
					IntentUtils.sendMail(AdInterstitialActivity.this, "App Feedback", "", emailToContact);
				}
				stopShowingPopup();
				// The qualified super.finish bypasses the override, which would otherwise run the
				// popup check again.
				AdInterstitialActivity.super.finish();
			}
		});

		FragmentManager supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = supportFragmentManager.beginTransaction();
		transaction.add(popup, "");
		// commitAllowingStateLoss lets the dialog be added even after the activity state is saved,
		// where a plain commit would throw.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Stop showing popup
	 */
	private void stopShowingPopup(){
		SharedPreferences sharedPrefs = getSharedPreferences(GBApplication.getSandboxDirPrefix() + CommonConstants.APP_START_SHARED_PREFERENCES, Context.MODE_PRIVATE);
		// apply writes the flag asynchronously. showPopupOrFinish reads it back as
		// GB_DISABLE_POPUP.
		sharedPrefs.edit().putBoolean("GB_DISABLE_POPUP", true).apply();
	}

	/**
	 * Show the rate dialog
	 */
	private void displayRateDialog(){
		final String title = Settings.getGbsettingsRatingpopupPopupratetitle();
		final String contentText = Languages.getPopupRateText();
		final String negative = Languages.getPopupAskLaterText();

		// The ask-later text goes in as the fifth argument. Yes opens the store page and disables
		// the popup, and no disables it.
		final DefaultDialogFragment popup = DefaultDialogFragment.newInstance(title, contentText, Languages.getYes(), Languages.getNo(), negative);
		popup.setOnPositiveButtonClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String urlStore = Utils.getAppUrlInStore();
				IntentUtils.doActionView(AdInterstitialActivity.this, urlStore);
				stopShowingPopup();
				AdInterstitialActivity.super.finish();
			}
		});

		popup.setOnNegativeButtonClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				stopShowingPopup();
				AdInterstitialActivity.super.finish();
			}
		});

		popup.setOnNeutralButtonClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The neutral button closes without storing the flag, so the popup stays eligible
				// on a later start.
				AdInterstitialActivity.super.finish();
			}
		});

		FragmentManager supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = supportFragmentManager.beginTransaction();
		transaction.add(popup, "");
		transaction.commitAllowingStateLoss();

	}

	/**
	 * Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK. Only the item
	 * identifier is passed, and onCreate resolves it again through AdsStrategy.
	 */
	public static void showAdInterstitialActivity(AdItem item){
		Intent intent = new Intent(GBApplication.getAppContext(), AdInterstitialActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		intent.putExtra("EXTRA_ADITEM_IDENTIFIER", item.getIdentifier());
		
		GBApplication.getAppContext().startActivity(intent);
	}
}
