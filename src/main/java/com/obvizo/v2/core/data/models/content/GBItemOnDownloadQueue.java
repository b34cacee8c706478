package com.obvizo.v2.core.data.models.content;

import com.obvizo.v2.core.common.utils.GBLog;

import java.io.Serializable;

/**
 * Links a queued item to its download reference and owning section. The fields are public and
 * mutable.
 */
public class GBItemOnDownloadQueue implements Serializable {
    private static final long serialVersionUID = -471705292953031964L;

    private static final String TAG = GBItemOnDownloadQueue.class.getSimpleName();

    public GBItem item;
    public long downloadReference;
    public String sectionId;

    /**
     * Constructor for GBItemOnDownloadQueue object
     *
     * @param item Item that should be downloaded
     * @param downloadReference Download identifier
     * @param sectionId Section identifier to which item belongs
     */
    public GBItemOnDownloadQueue(GBItem item, long downloadReference, String sectionId) {
        super();

        this.item = item;
        this.downloadReference = downloadReference;
        this.sectionId = sectionId;

        // toString() dereferences item, so a null item makes this constructor throw
        // NullPointerException.
        GBLog.d(TAG, "new ItemOnDownloadQueue = " + toString());
    }

    @Override
    public String toString() {
        return "ITEM " + item.toString() + ",REFERENCE " + downloadReference + ",SECTION_ID "
                + sectionId;
    }
}
