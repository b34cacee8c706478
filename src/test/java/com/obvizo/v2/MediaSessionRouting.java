/*
 * Routes media traffic through two static fields. RoutedMediaSession keeps the callback passed to
 * setCallback; RoutedMediaController adds each controller built to sControllers;
 * RoutedTransportControls posts each command through toSession to that one callback. Playback
 * state and metadata are first set on the real session, then pushed into every registered
 * controller's shadow, firing its change callbacks. Only the latest callback is kept and
 * controllers stay registered for the rest of the run.
 */
package com.obvizo.v2;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * What Android's media session service does and Robolectric does not (robolectric.properties installs these shadows):
 * the commands of a media controller reach the session's callback, on the main thread, and the session's state and
 * metadata reach its controllers. The app has one session, its MusicService's.
 */
public class MediaSessionRouting {

    /**
     * Holds the latest callback set on any session; null until one is set.
     */
    private static MediaSession.Callback sSessionCallback;
    private static final List<MediaController> sControllers = new ArrayList<>();

    /**
     * Posts the command to the main looper, so it runs when the test idles it; if no callback is
     * set by then, the command is dropped.
     */
    private static void toSession(java.util.function.Consumer<MediaSession.Callback> command) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sSessionCallback != null) {
                command.accept(sSessionCallback);
            }
        });
    }

    @Implements(MediaSession.class)
    public static class RoutedMediaSession extends ShadowMediaSession {

        @RealObject
        private MediaSession mRealSession;

        @Implementation
        protected void setCallback(MediaSession.Callback callback, Handler handler) {
            // The handler is ignored: toSession delivers every command on the main looper.
            sSessionCallback = callback;
        }

        @Implementation
        protected void setPlaybackState(PlaybackState state) {
            // The @Direct reflector calls the real MediaSession method past this shadow, so the
            // session keeps its own state as well.
            reflector(SessionReflector.class, mRealSession).setPlaybackState(state);
            // Iterates over a copy, so a controller built from inside a change callback does not
            // disturb the loop.
            for (MediaController controller : new ArrayList<>(sControllers)) {
                ShadowMediaController shadow = Shadow.extract(controller);
                // State is stored before the callback fires, so a listener reading the
                // controller's state there sees the new value.
                shadow.setPlaybackState(state);
                shadow.executeOnPlaybackStateChanged(state);
            }
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            // As for playback state: the real session first, then each controller's stored
            // metadata, then its callback.
            reflector(SessionReflector.class, mRealSession).setMetadata(metadata);
            for (MediaController controller : new ArrayList<>(sControllers)) {
                ShadowMediaController shadow = Shadow.extract(controller);
                shadow.setMetadata(metadata);
                shadow.executeOnMetadataChanged(metadata);
            }
        }
    }

    @ForType(MediaSession.class)
    interface SessionReflector {
        @Direct
        void setPlaybackState(PlaybackState state);

        @Direct
        void setMetadata(MediaMetadata metadata);
    }

    @Implements(MediaController.class)
    public static class RoutedMediaController extends ShadowMediaController {

        @RealObject
        private MediaController mRealController;

        @Override
        @Implementation
        protected void __constructor__(Context context, MediaSession.Token token) {
            // The superclass constructor runs first so the shadow is set up before the controller
            // is registered for updates.
            super.__constructor__(context, token);
            sControllers.add(mRealController);
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class RoutedTransportControls {

        /**
         * Transport controls never look at their controller: every command of every controller
         * reaches the same session callback.
         */
        @Implementation
        protected void play() {
            toSession(MediaSession.Callback::onPlay);
        }

        @Implementation
        protected void playFromMediaId(String mediaId, Bundle extras) {
            toSession(callback -> callback.onPlayFromMediaId(mediaId, extras));
        }

        @Implementation
        protected void pause() {
            toSession(MediaSession.Callback::onPause);
        }

        @Implementation
        protected void stop() {
            toSession(MediaSession.Callback::onStop);
        }

        @Implementation
        protected void skipToNext() {
            toSession(MediaSession.Callback::onSkipToNext);
        }

        @Implementation
        protected void skipToPrevious() {
            toSession(MediaSession.Callback::onSkipToPrevious);
        }

        @Implementation
        protected void sendCustomAction(String action, Bundle args) {
            toSession(callback -> callback.onCustomAction(action, args));
        }
    }
}
