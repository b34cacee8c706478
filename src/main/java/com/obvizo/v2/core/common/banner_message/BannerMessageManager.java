/*
 * Keeps one process-wide registry mapping banner ids to the LiveData each banner view observes, so
 * other code can hide one banner by id, or all of them, by posting null. Views join through
 * attachBannerView and leave through detachBannerView; BannerMessageData carries the message, type
 * and timeout those views read.
 */
package com.obvizo.v2.core.common.banner_message;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

public class BannerMessageManager {

    private static BannerMessageManager instance;
    private MutableLiveData<String> mErrorMessageLiveData = new MutableLiveData<String>();
    private MutableLiveData<InfoBannerType> mInfoBannerTypeLive = new MutableLiveData<>();

    /**
     * One LiveData per banner id; attaching again with the same id replaces the earlier entry.
     */
    private HashMap<String, MutableLiveData<BannerMessageData>> mMapBannerViews;

    private BannerMessageManager() {
        mInfoBannerTypeLive.postValue(InfoBannerType.ERROR);

        Handler uiThread = new Handler(Looper.getMainLooper());
        mMapBannerViews = new HashMap<>();
    }

    public static BannerMessageManager getInstance() {
        if (instance == null) {
            instance = new BannerMessageManager();
        }
        return instance;
    }

    public void attachBannerView(String id, MutableLiveData<BannerMessageData> liveData) {
        // A null id is stored under the empty string, so hideMessage and detachBannerView must
        // pass "" to reach that entry.
        if(id == null){
            id = "";
        }
        mMapBannerViews.put(id, liveData);
    }

    public void detachBannerView(String id) {
        mMapBannerViews.remove(id);
    }

    public void hideMessage(String id) {
        MutableLiveData<BannerMessageData> mutableLiveData = mMapBannerViews.get(id);
        if(mutableLiveData != null) {
            // postValue hands the value to the main thread, so this may be called from any thread;
            // observers treat null as a hide.
            mutableLiveData.postValue(null);
        }
    }

    public void hideBanner() {
        mErrorMessageLiveData.postValue(null);
        // Clears the error LiveData and then every registered banner, whatever its id.
        for (MutableLiveData<BannerMessageData> liveData : mMapBannerViews.values()) {
            if (liveData != null) {
                liveData.postValue(null);
            }
        }
    }


    public static class BannerMessageData{
        private String message;
        private InfoBannerType type;
        private long timeout;


        public String getMessage() {
            return message;
        }

        public InfoBannerType getType() {
            return type;
        }

        public long getTimeout() {
            return timeout;
        }

        public boolean isDifferentMessage(BannerMessageData bannerMessageData) {
            // True when the other data is null, has another type, or has a message that differs
            // beyond letter case; for example "Saved" and "SAVED" with the same type count as the
            // same message.
            return bannerMessageData == null || bannerMessageData.getType() != getType() || !bannerMessageData.getMessage().equalsIgnoreCase(getMessage());
        }
    }


    public enum InfoBannerType {
        SUCCESS,
        WARNING,
        ERROR
    }
}
