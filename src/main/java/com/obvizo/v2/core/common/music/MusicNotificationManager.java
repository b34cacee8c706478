/*
 * Shows and updates the media-style foreground notification for MusicService and turns taps on its
 * buttons into transport controls on the service's media session. Each button fires a
 * package-scoped broadcast that this receiver handles in onReceive, calling the
 * MediaControllerCompat built from the service's session token. startNotification reads the
 * current metadata and playback state, registers the controller callback and the receiver, and
 * puts the service in the foreground. From then on the callback mCb rebuilds the notification
 * whenever playback state or metadata change. createNotification also refreshes the shared
 * section, playlist and live-stream fields that onReceive and the button choices depend on.
 */
package com.obvizo.v2.core.common.music;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.obvizo.projectcool.R;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.activities.SplashscreenActivity;
import com.obvizo.v2.core.common.music.utils.AlbumArtCache;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

public class MusicNotificationManager extends BroadcastReceiver {
	/**
	 * One id is used for startForeground, notify and cancel, so each rebuilt notification replaces
	 * the one already shown.
	 */
	private static final int NOTIFICATION_ID = 103;
	private static final int REQUEST_CODE = 100;

	private MusicService mMusicService;
	private MediaControllerCompat mController;
	private MediaControllerCompat.TransportControls mTransportControls;

	private PlaybackStateCompat mPlaybackState;
	private MediaMetadataCompat mMetadata;
	private MediaSessionCompat.Token mSessionToken;

	private String mSectionId, mPlaylistId;
	/**
	 * mIsLiveStream is set in createNotification and decides whether the main button is stop or
	 * pause; mNotificationDisplayed decides whether the controller callback is registered.
	 */
	private boolean mIsLiveStream, mNotificationDisplayed;

	private NotificationManagerCompat mNotificationManager;

	private final int mNotificationColor;

	private final PendingIntent mPlayIntent;
	private final PendingIntent mPauseIntent;
	private final PendingIntent mPreviousIntent;
	private final PendingIntent mNextIntent;
	private final PendingIntent mStopIntent;

	public MusicNotificationManager(MusicService service) throws RemoteException {
		mMusicService = service;
		// Creates mController and mTransportControls only when the service already has a session
		// token; otherwise they stay null.
		updateSessionToken();

		mNotificationColor = Color.DKGRAY;

		mNotificationManager = NotificationManagerCompat.from(service);

		String pkg = mMusicService.getPackageName();
		// All five intents share REQUEST_CODE but have different actions, so Android keeps them as
		// separate PendingIntents; FLAG_CANCEL_CURRENT replaces any left from an earlier instance.
		mPauseIntent = PendingIntent.getBroadcast(mMusicService, REQUEST_CODE,
				new Intent("com.obvizo.projectcool.pause").setPackage(pkg),
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		mPlayIntent = PendingIntent.getBroadcast(mMusicService, REQUEST_CODE,
				new Intent("com.obvizo.projectcool.play").setPackage(pkg),
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		mStopIntent = PendingIntent.getBroadcast(mMusicService, REQUEST_CODE,
				new Intent("com.obvizo.projectcool.stop").setPackage(pkg),
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		mPreviousIntent = PendingIntent.getBroadcast(mMusicService, REQUEST_CODE,
				new Intent("com.obvizo.projectcool.prev").setPackage(pkg),
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		mNextIntent = PendingIntent.getBroadcast(mMusicService, REQUEST_CODE,
				new Intent("com.obvizo.projectcool.next").setPackage(pkg),
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		// Clears any notification this app still shows before a new one is posted.
		mNotificationManager.cancelAll();
	}

	public void startNotification(String sectionId, String playlistId) {
		if (Settings.getGbsettingsSectionsDisablenotificationplayer(sectionId))
			return;

		// Uses mController, so a session token must have been found before this call.
		mMetadata = mController.getMetadata();
		mPlaybackState = mController.getPlaybackState();

		Notification notification = createNotification();

		//start the broadcast receiver only when a different playlist is played
		if ((!mNotificationDisplayed || !playlistId.equals(mPlaylistId)) && notification != null) {
			mController.registerCallback(mCb);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.obvizo.projectcool.next");
			// Only one of stop or pause is listened for, matching the button addPlayPauseAction
			// shows for live or on-demand audio.
			filter.addAction(mIsLiveStream ? "com.obvizo.projectcool.stop" : "com.obvizo.projectcool.pause");
			filter.addAction("com.obvizo.projectcool.play");
			filter.addAction("com.obvizo.projectcool.prev");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				// On Android 13 and later the receiver must be flagged; not exported keeps
				// broadcasts from other apps out.
				mMusicService.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				mMusicService.registerReceiver(this, filter);
			}
		}

		if (notification != null) {
			mNotificationDisplayed = true;
			// Moves the service to the foreground with the notification; a null notification (no
			// metadata or state yet) leaves everything as it was.
			mMusicService.startForegroundForMusicService(NOTIFICATION_ID, notification);
		}
	}

	public void stopNotification() {
		if (mNotificationDisplayed) {
			mNotificationDisplayed = false;
			mController.unregisterCallback(mCb);
			// True removes the notification along with foreground status.
			mMusicService.stopForegroundForMusicService(true);
			try {
				mNotificationManager.cancel(NOTIFICATION_ID);
				mMusicService.unregisterReceiver(this);
			} catch (IllegalArgumentException ex) {
				// ignore if the receiver is not registered.
			}
		}
	}

	public void setStarted(boolean started) {
		// Sets the flag without registering anything, so later callbacks and stopNotification act
		// as if the notification were up.
		mNotificationDisplayed = started;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();

		if (action == null)
			return;

		switch (action) {
			case "com.obvizo.projectcool.pause":
				mTransportControls.pause();
				break;
			case "com.obvizo.projectcool.play":
				// Play restarts the item in the last metadata by its media id, so mMetadata must
				// be set.
				mTransportControls.playFromMediaId(mMetadata.getDescription().getMediaId(), null);
				break;
			case "com.obvizo.projectcool.next":
				mTransportControls.skipToNext();
				break;
			case "com.obvizo.projectcool.prev":
				mTransportControls.skipToPrevious();
				break;
			case "com.obvizo.projectcool.stop":
				// Live streams can be set to reset the player through the custom action instead of
				// a plain stop.
				if (Settings.getGbsettingsSectionsLivenobufferwhenstopped(mSectionId))
					mTransportControls.sendCustomAction("ACTION_RESET", null);
				else
					mTransportControls.stop();
				break;
		}
	}

	private void updateSessionToken() throws RemoteException {
		MediaSessionCompat.Token freshToken = mMusicService.getSessionToken();

		// Acts only when the token changed: null to non-null, or a different token; the same token
		// leaves the controller as it is.
		if (mSessionToken == null && freshToken != null
				|| mSessionToken != null && !mSessionToken.equals(freshToken)) {
			if (mController != null) {
				mController.unregisterCallback(mCb);
			}

			mSessionToken = freshToken;

			if (mSessionToken != null) {
				mController = new MediaControllerCompat(mMusicService, mSessionToken);
				mTransportControls = mController.getTransportControls();

				// The new controller gets the callback again only while a notification is shown,
				// matching startNotification and stopNotification.
				if (mNotificationDisplayed) {
					mController.registerCallback(mCb);
				}
			}
		}
	}

	private final MediaControllerCompat.Callback mCb = new MediaControllerCompat.Callback() {
		@Override
		public void onPlaybackStateChanged(PlaybackStateCompat state) {
			mPlaybackState = state;

			if (state.getState() == PlaybackStateCompat.STATE_STOPPED ||
					state.getState() == PlaybackStateCompat.STATE_NONE) {
				// False keeps the notification on screen while the service leaves the foreground,
				// so it can then be dismissed.
				mMusicService.stopForegroundForMusicService(false);
			} else {
				Notification notification = createNotification();
				if (notification != null) {
					mNotificationManager.notify(NOTIFICATION_ID, notification);
				}
			}
		}

		@Override
		public void onMetadataChanged(MediaMetadataCompat metadata) {
			mMetadata = metadata;
			Notification notification = createNotification();
			if (notification != null) {
				mNotificationManager.notify(NOTIFICATION_ID, notification);
			}
		}

		@Override
		public void onSessionDestroyed() {
			// The service may have a new session by now; updateSessionToken rebinds the controller
			// if the token differs.
			super.onSessionDestroyed();
			try {
				updateSessionToken();
			} catch (RemoteException ignored) {
				// not controlled error
			}
		}
	};

	private PendingIntent createContentIntent(MediaDescriptionCompat description) {
		Intent openUI = new Intent(mMusicService, SplashscreenActivity.class);
		// SINGLE_TOP reuses the splash activity if it is already on top instead of stacking a new
		// one.
		openUI.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		final String deepLink = createInternalLink(description);
		openUI.setData(Uri.parse(deepLink));
		return PendingIntent.getActivity(mMusicService, REQUEST_CODE, openUI,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	private String createInternalLink(MediaDescriptionCompat description) {
		final String musicId = description.getMediaId();
		final String id = mMetadata.getString("__UNFORMATTED_ID__");
		// Empty when either the media id or the unformatted id is missing; for section "12" and id
		// "abc" it gives the custom scheme followed by "#!section=12&item=abc".
		final String finalLink = !TextUtils.isEmpty(musicId) && !TextUtils.isEmpty(id) ?
				String.format(CommonConstants.DEEP_LINKING_CUSTOM_SCHEME + "#!section=%s&item=%s", mMetadata.getString("__SECTION_ID__"), id) : "";
		return finalLink;
	}

	private Notification createNotification() {
		// Callers treat null as "nothing to show yet" and post nothing.
		if (mMetadata == null || mPlaybackState == null) {
			return null;
		}

		mSectionId = mMetadata.getString("__SECTION_ID__");
		mPlaylistId = mMetadata.getString("__PLAYLIST_ID__");
		// String.valueOf turns a missing section id into the text "null" instead of passing null
		// to Settings.
		mIsLiveStream = Settings.getGbsettingsSectionsType(String.valueOf(mSectionId)) == SettingsConstants.ModuleType.LIVE;

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mMusicService, "media_channel");
		int playPauseButtonPosition = 0;
		MediaDescriptionCompat description = mMetadata.getDescription();

		Bitmap art;
		String sLargeUrl = mMetadata.getString("__LARGE_THUMBNAIL__");
		// A cached large thumbnail is used if present; a URL that is not cached falls back to the
		// audiotrack icon, and no URL falls back to the app icon.
		if (sLargeUrl != null && !sLargeUrl.isEmpty()) {
			art = AlbumArtCache.getInstance().getBigImage(sLargeUrl);
			if (art == null) {
				art = BitmapFactory.decodeResource(mMusicService.getResources(), R.drawable.ic_audiotrack_white_24dp);
			}
		} else {
			art = BitmapFactory.decodeResource(mMusicService.getResources(), R.drawable.icon);
		}

		// Previous appears only when the session allows it; it then takes slot 0 and pushes
		// play/pause to slot 1.
		if ((mPlaybackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0) {
			notificationBuilder.addAction(R.drawable.ic_skip_previous_white_24dp,
					mMusicService.getString(R.string.label_previous), mPreviousIntent);
			playPauseButtonPosition = 1;
		}

		addPlayPauseAction(notificationBuilder);

		if ((mPlaybackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0) {
			notificationBuilder.addAction(R.drawable.ic_skip_next_white_24dp,
					mMusicService.getString(R.string.label_next), mNextIntent);
		}

		notificationBuilder.setColorized(true);

		androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle();
		// The compact view shows only the play/pause button, found by the index worked out above.
		style.setShowActionsInCompactView(playPauseButtonPosition);
		style.setMediaSession(mSessionToken);
		style.setShowCancelButton(true);
		// The cancel button sends a media button broadcast instead of one of the custom actions.
		style.setCancelButtonIntent(createActionIntent());
		notificationBuilder.setStyle(style);

		notificationBuilder.setColor(mNotificationColor);

		notificationBuilder.setSmallIcon(R.drawable.ic_audiotrack_white_24dp);

		notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

		notificationBuilder.setContentIntent(createContentIntent(description));

		notificationBuilder.setContentTitle(description.getTitle());

		notificationBuilder.setContentText(description.getSubtitle());

		notificationBuilder.setLargeIcon(art);

		if (!mIsLiveStream) {
			notificationBuilder.setUsesChronometer(true);
		}

		setNotificationPlaybackState(notificationBuilder);

		return notificationBuilder.build();

	}

	private PendingIntent createActionIntent() {
		// Scoped to this package, with a key-down event attached as the media button extra.
		Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
		intent.setPackage(mMusicService.getPackageName());
		intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, 0));
		return PendingIntent.getBroadcast(mMusicService, 0, intent, PendingIntent.FLAG_IMMUTABLE);
	}

	private void addPlayPauseAction(NotificationCompat.Builder builder) {
		String label;
		int icon;
		PendingIntent intent;
		// While playing, the label says pause but live streams get the stop icon and stop intent,
		// since pausing a live stream is not offered.
		if (mPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
			label = mMusicService.getString(R.string.label_pause);
			icon = mIsLiveStream ? R.drawable.ic_stop_white_24dp : R.drawable.ic_pause_white_24dp;
			intent = mIsLiveStream ? mStopIntent : mPauseIntent;
		} else {
			label = mMusicService.getString(R.string.label_play);
			icon = R.drawable.ic_play_arrow_white_24dp;
			intent = mPlayIntent;
		}
		builder.addAction(new NotificationCompat.Action(icon, label, intent));
	}

	private void setNotificationPlaybackState(NotificationCompat.Builder builder) {
		// Leaves the time and ongoing flags unset and drops foreground status whenever nothing is
		// shown yet, which includes the first build inside startNotification.
		if (mPlaybackState == null || !mNotificationDisplayed) {
			mMusicService.stopForegroundForMusicService(false);
			return;
		}

		if (mPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING
				&& mPlaybackState.getPosition() >= 0) {
			// Sets "when" back by the played position, so at 30000 ms the chronometer starts at
			// 0:30 and counts up.
			builder.setWhen(System.currentTimeMillis() - mPlaybackState.getPosition());
			builder.setShowWhen(true);
			if (!mIsLiveStream) {
				builder.setUsesChronometer(true);
			}
		} else {
			builder.setWhen(0);
			builder.setShowWhen(false);
			// When not playing the time display and chronometer are switched off, so a paused
			// track shows no running clock.
			builder.setUsesChronometer(false);
		}

		// Make sure that the notification can be dismissed by the user when we are not playing:
		builder.setOngoing(mPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING);
	}
}
