package com.obvizo.v2.core.data.downloads;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.data.models.content.GBSound;

import java.io.File;

/**
 * The sounds kept on the device for listening offline, in the app's files under downloads/.
 */
public class GBDownloadManager {

    private static GBDownloadManager sInstance;

    /**
     * Synchronized so that two threads asking at the same time cannot create two instances.
     */
    public static synchronized GBDownloadManager instance() {
        if (sInstance == null) {
            sInstance = new GBDownloadManager();
        }
        return sInstance;
    }

    /**
     * @return the path of the sound's downloaded file when there is one, else its stream url
     */
    public String getDataSource(GBSound sound) {
        // The downloaded file is named by the sound's unformatted id, in the files dir's downloads
        // folder with the sandbox prefix. When no such file exists, the sound plays from its
        // stream url.
        File file = new File(new File(GBApplication.getAppContext().getFilesDir(), GBApplication.getSandboxDirPrefix() + "downloads"),
                sound.getUnformattedId());
        return file.exists() ? file.getAbsolutePath() : sound.getStreamUrl();
    }
}
