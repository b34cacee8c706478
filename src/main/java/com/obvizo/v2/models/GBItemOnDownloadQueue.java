/*
 * Pairs an item with the long reference of its download and the section id, in public fields that
 * can be serialized.
 */
package com.obvizo.v2.models;

import com.obvizo.v2.core.common.utils.GBLog;

import java.io.Serializable;

/**
 * Generic object to store GBItem with it's downloadid
 */
public class GBItemOnDownloadQueue implements Serializable{

    private static final long serialVersionUID = -471705292953031964L;

    private static final String TAG = GBItemOnDownloadQueue.class.getSimpleName();

    public GBItem item;
    public long downloadReference;
    public String sectionId;

    public GBItemOnDownloadQueue (GBItem item, long refDownload, String sectionId) {
        super();
        this.item = item;
        this.downloadReference = refDownload;
        this.sectionId = sectionId;
        // toString calls item.toString(), so the item must not be null when it is constructed.
        GBLog.d(TAG, "new ItemOnDownloadQueue = " + this.toString());
    }

    @Override
    public String toString () {
        return "ITEM " + item.toString() + ",REFERENCE " + String.valueOf(downloadReference) + ",SECTION_ID " + sectionId;
    }

}
