package com.obvizo.v2.core.live.fragments;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.music.MusicService;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;
import com.obvizo.v2.modules.ads.interfaces.IAdsBannerManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * Abstract class helping the implementation of a live section
 * integrated with {@link MediaControllerCompat}, {@link MediaBrowserCompat}
 * and {@link PlaybackStateCompat}
 */
abstract public class LiveClassicFragment extends SimpleNavbarFragment
		implements AdsManagerListener {

	private static final String TAG = LiveClassicFragment.class.getSimpleName();
	protected static int FADE_IN_TIME = 100;

	// scheduling
	protected boolean mSchedulingEnabled;
	protected boolean mLiveOffDescriptionEnabled;
	/**
	 * The Timer thread only posts to the Handler, which is bound to the thread that constructed
	 * this fragment. manageIsLiveUI therefore runs there.
	 */
	private final Timer updateLiveTimer = new Timer();
	private final Handler updateLiveHandler = new Handler();
	private TimerTask updateLiveTask;
	private String mStartDate;
	private String mStartTime;
	private String mEndDate;
	private String mEndTime;
	private SettingsConstants.ScheduleFrequency mSchedulingFrequency;
	private Integer[] mSchedulingDayweek;
	private int mSchedulingDaymonth;
	private String mSchedulingTimezone;
	protected boolean mIsFromPlugin = false;
	private IAdsBannerManager bannerManager;

	// indicates that a metadata update request has been made
	private boolean mMetadataUpdateRequired = false;
	/**
	 * True only between onConnected and suspension, failure or onStop. It decides whether metadata
	 * requests are sent now or deferred.
	 */
	private boolean mConnected = false;
	
	/**
	 * {@link MediaBrowserCompat} connected to {@link MusicService}
	 */
	private MediaBrowserCompat mMediaBrowser;
	/**
	 * Callback that sets up a {@link MediaControllerCompat} on service connection 
	 * to {@link MusicService}
	 */
	private MediaBrowserCompat.ConnectionCallback mConnectionCallback = new MediaBrowserCompat.ConnectionCallback() {
		@Override
		public void onConnected() {
			try {
				MediaControllerCompat mediaController = new MediaControllerCompat(
						getContext(), mMediaBrowser.getSessionToken());
				
				MediaControllerCompat.setMediaController(getActivity(),
						mediaController);
				
			} catch (RemoteException e) {
				// The return leaves mConnected false, so a deferred metadata request stays
				// pending.
				Toast.makeText(getContext(), Languages.getErrorTitle(),
						Toast.LENGTH_SHORT).show();
				return;
			}

			MediaControllerCompat mediaController = MediaControllerCompat
					.getMediaController(getActivity());
			mediaController.registerCallback(mMediaControllerCallback);

			PlaybackStateCompat state = mediaController.getPlaybackState();

			// The UI reflects the current state before autoplay decides anything.
			updatePlaybackState(state);

			// auto play on connect
			if (Settings.getGbsettingsSectionsAutoplay(mSectionId)
					&& !isPlaying()&& Settings.getGbsettingsSectionsService(mSectionId)!= SettingsConstants.Service.LIVEVIDEO) {
				// Autoplay is skipped for LIVEVIDEO sections and when this section is already
				// playing.
				play(getCurrentItemInfo());
			}

			// Set before the deferred flush, so requests made afterwards go out directly.
			mConnected = true;
			
			// request update metadata after connect
			if(mMetadataUpdateRequired) {
				forceUpdateMetadata();
				mMetadataUpdateRequired = false;
			}
			
		}

		@Override
		public void onConnectionSuspended() {
			// With no controller set, play, pause and the isPlaying/isLoading checks do nothing
			// until the next connection.
			MediaControllerCompat.setMediaController(getActivity(),null);
			mConnected = false;
		}

		@Override
		public void onConnectionFailed() {
			Toast.makeText(getContext(), Languages.getErrorTitle(),
					Toast.LENGTH_SHORT).show();
			mConnected = false;
		}
	};

	/**
	 * {@link MediaControllerCompat} Callback definition used to listen to 
	 * playback state changes
	 */
	private final MediaControllerCompat.Callback mMediaControllerCallback = new MediaControllerCompat.Callback() {
		/**
		 * Callback called when {@link PlaybackStateCompat} 
		 * changes
		 */
		@Override
		public void onPlaybackStateChanged(PlaybackStateCompat state) {
			updatePlaybackState(state);
		}

		@Override
		public void onMetadataChanged(MediaMetadataCompat metadata) {
			// isPlaying compares the metadata media id with this section. A metadata change can
			// therefore change the result without a state change.
			MediaControllerCompat controller = MediaControllerCompat.getMediaController(getActivity());
			if (controller != null) {
				PlaybackStateCompat state = controller.getPlaybackState();
				updatePlaybackState(state);
			}
		}
	};

	public LiveClassicFragment() {
		// required default constructor
		recoverBundle(getArguments());
	}
	
	/**
	 * Sends the ACTION_REQUEST_METADATA custom action with this section id
	 * through the {@link MediaControllerCompat} transport controls.
	 */
	private void forceUpdateMetadata() {
		// When detached, the request is dropped and not deferred.
		if (getActivity() != null) {
			MediaControllerCompat controller = MediaControllerCompat
					.getMediaController(getActivity());
			Bundle result = new Bundle();
			result.putString("section_id", mSectionId);
			controller.getTransportControls().sendCustomAction("ACTION_REQUEST_METADATA",
					result);
		}
	}
	/**
	 * Calls {@link #forceUpdateMetadata()} if the media browser is connected,
	 * otherwise defers the request until the connection is made.
	 */
	protected void requestMetadataUpdate() {
		// A deferred request is sent once, on the next onConnected. onStop discards it.
		if(mConnected) {
			forceUpdateMetadata();
		} else {
			mMetadataUpdateRequired = true;
		}
	}

	/**
	 * Recover data from {@link Bundle}. Used to recover custom content of bundle
	 * on reload.
	 */
	@Override
	protected void recoverBundle(Bundle bundle) {
		super.recoverBundle(bundle);

		if (bundle != null) {
			// Only these two flags travel in the bundle. Scheduling is re-read from Settings,
			// except for plugin sections, where mSchedulingEnabled stays false and the live counts
			// as always on.
			mIsFromPlugin = bundle.getBoolean("isFromPlugin", false);
			mLiveOffDescriptionEnabled = bundle.getBoolean("liveOffDescriptionHtmlEnabled",false);
			if (!mIsFromPlugin) {
				mSchedulingEnabled = Settings
						.getGbsettingsSectionsSchedulingEnabled(mSectionId);
				mStartDate = Settings
						.getGbsettingsSectionsSchedulingBeginningDate(mSectionId);
				mStartTime = Settings
						.getGbsettingsSectionsSchedulingBeginningHour(mSectionId);
				mEndDate = Settings
						.getGbsettingsSectionsSchedulingEndDate(mSectionId);
				mEndTime = Settings
						.getGbsettingsSectionsSchedulingEndHour(mSectionId);
				mSchedulingFrequency = Settings
						.getGbsettingsSectionsSchedulingFrequency(mSectionId);
				mSchedulingDayweek = Settings
						.getGbsettingsSectionsSchedulingDayweek(mSectionId);
				mSchedulingDaymonth = Settings
						.getGbsettingsSectionsSchedulingDaymonth(mSectionId);
				mSchedulingTimezone = Settings
						.getGbsettingsSectionsSchedulingTimezone(mSectionId);
			}
		}
	}

	/**
	 * Saves custom data to {@link Bundle}
	 */
	protected void saveBundle() {
		// Scheduling values are not stored here, because recoverBundle reloads them from Settings.
		Bundle bundle = createOrGetBundle();

		bundle.putBoolean("isFromPlugin", mIsFromPlugin);
		bundle.putBoolean("liveOffDescriptionHtmlEnabled",mLiveOffDescriptionEnabled);

		setArguments(bundle);
	}

	/**
	 * Load live settings from {@link Settings} and store them
	 * as custom field in {@link Bundle} that will be saved.
	 */
	public void loadSettings() {

		// Unlike recoverBundle, this reads the scheduling values even for plugin sections.
		mLiveOffDescriptionEnabled = Settings
				.getGbsettingsSectionsLiveoffhtml(mSectionId);
		mSchedulingEnabled = Settings
				.getGbsettingsSectionsSchedulingEnabled(mSectionId);
		mStartDate = Settings
				.getGbsettingsSectionsSchedulingBeginningDate(mSectionId);
		mStartTime = Settings
				.getGbsettingsSectionsSchedulingBeginningHour(mSectionId);
		mEndDate = Settings.getGbsettingsSectionsSchedulingEndDate(mSectionId);
		mEndTime = Settings.getGbsettingsSectionsSchedulingEndHour(mSectionId);
		mSchedulingFrequency = Settings
				.getGbsettingsSectionsSchedulingFrequency(mSectionId);
		mSchedulingDayweek = Settings
				.getGbsettingsSectionsSchedulingDayweek(mSectionId);
		mSchedulingDaymonth = Settings
				.getGbsettingsSectionsSchedulingDaymonth(mSectionId);
		mSchedulingTimezone = Settings
				.getGbsettingsSectionsSchedulingTimezone(mSectionId);
		
		saveBundle();
	}

	/**
	 * @see SimpleNavbarFragment#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Initialize the browser
		mMediaBrowser = new MediaBrowserCompat(getContext(), // context
				new ComponentName(getContext(), MusicService.class),
				mConnectionCallback, null); // optional Bundle
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View pageView = super.onCreateView(inflater, container,
				savedInstanceState);
		
		// Show back button when opened from a plugin or when requested
		showBackButton(mIsFromPlugin || mShowBackButton);

		return pageView;
	}
	
	abstract protected void manageIsLiveUI(boolean isLive);
	
	/**
	 * Matches state and section ID from {@link MediaMetadataCompat} stored in 
	 * {@link MediaControllerCompat} to see if isPlaying is true
	 * 
	 * @return If section id from {@link MediaControllerCompat} ==section property from {@link MediaMetadataCompat} ==  {@link PlaybackStateCompat}.STATE_PLAYING <br>
	 * False otherwise
	 */
	protected boolean isPlaying() {
		boolean result = false;

		if (getActivity() == null)
			return result;

		MediaControllerCompat mediaController = MediaControllerCompat
				.getMediaController(getActivity());

		if (mediaController != null) {
			MediaMetadataCompat metadata = mediaController.getMetadata();
			if (metadata != null) {
				String mediaId = metadata.getDescription().getMediaId();
				int state = mediaController.getPlaybackState().getState();
				// play uses playFromMediaId(mSectionId), so a playing item from another section
				// counts as not playing.
				if (mSectionId.equals(mediaId) && state == PlaybackStateCompat.STATE_PLAYING) {
					result = true;
				}
			}
		}
		
		return result;
	}
	/**
	 * Matches state and section ID from {@link MediaMetadataCompat} stored in 
	 * {@link MediaControllerCompat} to see if Loading is true
	 * 
	 * @return If section id from {@link MediaControllerCompat} ==section property from {@link MediaMetadataCompat} ==  {@link PlaybackStateCompat}.STATE_BUFFERING <br>
	 * False otherwise
	 */
	protected boolean isLoading() {

		MediaControllerCompat mediaController = MediaControllerCompat
				.getMediaController(getActivity());

		if (mediaController != null) {
			MediaMetadataCompat metadata = mediaController.getMetadata();
			if (metadata != null) {
				String mediaId = metadata.getDescription().getMediaId();
				int state = mediaController.getPlaybackState().getState();
				if (mSectionId.equals(mediaId) && state == PlaybackStateCompat.STATE_BUFFERING) {
					return true;
				}
			}
		}

		return false;

	}

	/**
	 * Called when playback state is changed
	 * 
	 * @param state
	 *            {@link PlaybackStateCompat}
	 */
	abstract protected void updatePlaybackState(PlaybackStateCompat state);

	/**
	 * Tries to play media from {@link MediaControllerCompat#getTransportControls()}
	 * 
	 * @see MediaControllerCompat.TransportControls#playFromMediaId(String, Bundle)
	 */
	protected void play(Bundle info) {

		MediaControllerCompat mediaController = MediaControllerCompat
				.getMediaController(getActivity());

		if (mediaController != null) {
			mediaController.getTransportControls().playFromMediaId(mSectionId,
					info);
		}
	}

	/**
	 * Sends the ACTION_RESET custom action via 
	 * {@link MediaControllerCompat.TransportControls#sendCustomAction(String, Bundle)}
	 * or simply sends {@link MediaControllerCompat.TransportControls#stop()}
	 * 
	 *@see Settings#getGbsettingsSectionsLivenobufferwhenstopped(String)
	 */
	protected void pause() {
		MediaControllerCompat mediaController = MediaControllerCompat
				.getMediaController(getActivity());

		if (mediaController != null) {
			if (Settings
					.getGbsettingsSectionsLivenobufferwhenstopped(mSectionId)) {
				// With the no-buffer setting, ACTION_RESET is sent instead of a plain stop.
				mediaController.getTransportControls().sendCustomAction("ACTION_RESET", null);
			} else {
				mediaController.getTransportControls().stop();
			}
		}
	}
	
	/**
	 * Checks if now lies between hourS:minuteS and hourE:minuteE of the same day.
	 * When the end is before the start, the slot spans midnight.
	 */
	private boolean isDateBetween(Calendar now,int hourS,int minuteS,int hourE,int minuteE) {
		// Clones, so the caller's calendar is not modified.
		Calendar startCalendar = (Calendar) now.clone();
		Calendar endCalendar = (Calendar) now.clone();
		
		startCalendar.set(Calendar.HOUR_OF_DAY, hourS);
		startCalendar.set(Calendar.MINUTE, minuteS);
		startCalendar.set(Calendar.SECOND, 0);
		
		endCalendar.set(Calendar.HOUR_OF_DAY, hourE);
		endCalendar.set(Calendar.MINUTE, minuteE);
		endCalendar.set(Calendar.SECOND, 0);
		
		GBLog.d(TAG,String.format("Now %s Start %s End %s",now,startCalendar,endCalendar));
		
		// For an overnight slot such as 22:00–02:00: at 23:30 the end moves to 02:00 the next day,
		// and at 01:00 the start moves to 22:00 the previous day. Both cases are live. When start
		// equals end, nothing moves and the result is always false.
		if (startCalendar.after(endCalendar)) {
			if (now.before(endCalendar)) {
				startCalendar.add(Calendar.DATE, -1);
			} else {
				endCalendar.add(Calendar.DATE, 1);
			}
		}
		
		// Both bounds are exclusive.
		return now.after(startCalendar) && now.before(endCalendar);
	}
	/**
	 * Checks two things:
	 * <ul>
	 * 	<li> If check scheduling enabled </li>
	 * 	<li> If scheduling frequency DAILY, 
	 *		WEEKLY,MONTHLY or SINGLE will be taken to account to find 
	 *		if Live is ON. </li>
	 * </ul>
	 *
	 * @return True if Live ON, false otherwise
	 */
	private boolean checkIfLiveIsOn() {
		boolean isLiveOn = true;
		
		if (!mSchedulingEnabled) {
			return isLiveOn;
		}

		// Times must look like "HH:mm". A missing colon throws ArrayIndexOutOfBoundsException, and
		// non-digits throw NumberFormatException.
		int startHour = Integer.valueOf(mStartTime.split(":")[0]);
		int startMinute = Integer.valueOf(mStartTime.split(":")[1]);
		int endHour = Integer.valueOf(mEndTime.split(":")[0]);
		int endMinute = Integer.valueOf(mEndTime.split(":")[1]);
		// An unknown timezone id resolves to GMT.
		Calendar now = Calendar.getInstance(TimeZone.getTimeZone(mSchedulingTimezone));

		switch (mSchedulingFrequency) {
		case SINGLE:
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy'-'MM'-'dd' 'HH':'mm");
			simpleDateFormat.setTimeZone(TimeZone
					.getTimeZone(mSchedulingTimezone));
			Calendar startCalendar = Calendar.getInstance();
			Calendar endCalendar = Calendar.getInstance();
			// If parsing fails, the affected calendar keeps the time at which it was created.
			try {
				startCalendar.setTime(simpleDateFormat.parse(String.format(
						"%s %s", mStartDate, mStartTime)));
				endCalendar.setTime(simpleDateFormat.parse(String.format(
						"%s %s", mEndDate, mEndTime)));
			} catch (ParseException e) {
				GBLog.e(TAG, "problem parsing date", e);
			}

			// An end before its start is pushed one day later. For example, 23:00 to 01:00 on the
			// same date ends at 01:00 the next day.
			if (startCalendar.after(endCalendar)) {
				endCalendar.add(Calendar.DATE, 1);
			}

			isLiveOn = now.after(startCalendar) && now.before(endCalendar);
			break;  
		case DAILY:
			return isDateBetween(now, startHour, startMinute, endHour, endMinute);
		case WEEKLY:
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the configured days must
			// use the same numbering. The test uses today's day, so the hours after midnight of an
			// overnight slot fall under the following day.
			int day = now.get(Calendar.DAY_OF_WEEK);
			for (int dayToCheck : mSchedulingDayweek) {

				GBLog.d(TAG, dayToCheck + " " + day);
				if (dayToCheck == day) {
					return isDateBetween(now, startHour, startMinute, endHour, endMinute);
				}
			}
			isLiveOn = false;
			break;
		case MONTHLY:
			GBLog.d(TAG, "Day month " + mSchedulingDaymonth + " "
					+ now.get(Calendar.DAY_OF_MONTH));
			// Only one day of the month matches. A value such as 31 never matches in shorter
			// months.
			if (now.get(Calendar.DAY_OF_MONTH) == mSchedulingDaymonth) {
				return isDateBetween(now, startHour, startMinute, endHour, endMinute);
			}
			isLiveOn = false;
			break;
		default:
			isLiveOn = true;
			break;
		}
		
		return isLiveOn;
	}
	
	/**
	 * Builds the info bundle passed to {@link #play(Bundle)}
	 * 
	 * @return Bundle containing two strings, one with key BUNDLE_SECTION_ID, and one with BUNDLE_PLAYLIST_ID.
	 *          Values are the same, and set to be {@link #mSectionId}
	 */
	protected Bundle getCurrentItemInfo() {
		Bundle data = new Bundle();
		data.putString("BUNDLE_SECTION_ID", mSectionId);
		data.putString("BUNDLE_PLAYLIST_ID", mSectionId);
		return data;
	}
	
	@Override
	public void onAdExists(GBNativeAd gbNativeAd) {
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// timer scheduling
		updateLiveTask = new TimerTask() {
			@Override
			public void run() {
				updateLiveHandler.post(new Runnable() {
					@Override
					public void run() {
						manageIsLiveUI(checkIfLiveIsOn());
					}
				});
			}
		};
		updateLiveTimer.schedule(updateLiveTask, 0, 60 * 1000);
		
		if (AdsModuleManager.getInstance().isModuleActivated()) {
			// Built once. Later resumes only refresh it, and onStop stops it through onCloseAd.
			if (bannerManager == null) {
				bannerManager = AdsModuleManager.getInstance()
						.getBridgeImplementation()
						.buildAdsBannerManager(getActivity(), this, mSectionId);
			} else {
				bannerManager.refreshBanner(getActivity());
			}
		}
	}
	
	@Override
	public void onPause() {
		// the live check runs while the screen shows
		updateLiveTask.cancel();
		super.onPause();
	}

	/**
	 * @see MediaBrowserCompat#connect()
	 *      <p>Must be disconnected when activity is stopped</p>
	 * 
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Connect to the media browser service
		mMediaBrowser.connect();
	}

	@Override
	public void onStop() {
		// Disconnect local media controller callback
		MediaControllerCompat mediaController = MediaControllerCompat
				.getMediaController(getActivity());
		if (mediaController != null) {
			// Unregistered before disconnecting, so no callback arrives after the fragment stops.
			mediaController.unregisterCallback(mMediaControllerCallback);
		}
		// Disconnect media browser
		mMediaBrowser.disconnect();
		
		onCloseAd();
		
		// The next onStart begins from a clean, unconnected state.
		mMetadataUpdateRequired = false;
		mConnected = false;
		super.onStop();
	}

	@Override
	public void onAdExists(final View adView) {
		// Clears the previous ad so that only one is shown.
		mAdView.removeAllViews();
		mAdView.addView(adView);
		mAdView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAdFailed() {
		// hide ad layout
		mAdView.setVisibility(View.GONE);
	}

	public void onCloseAd() {
		if (bannerManager != null) {
			bannerManager.stopBanner();
		}
	}
}
