/*
 * Checks that DiskCache objects expire once they are older than EXPIRY_MILLIS and are deleted when
 * read. Text entries stay readable whatever their age until they are deleted. Both ages are faked
 * by moving back the files' modification times.
 */
package com.obvizo.v2.core.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {

    @Test
    public void objectsExpireAndTextsStay() {
        DiskCache cache = new DiskCache("TEST_CACHE");
        // saveObject takes the value first and the key second.
        cache.saveObject("answer", "https://app.obvizo.example/feeds/coupons");
        cache.saveText("{\"id\":\"1\"}", "1.item");
        assertEquals("answer", cache.getObject("https://app.obvizo.example/feeds/coupons"));

        // One minute past the limit, so the entry is clearly expired rather than on the edge.
        long dayAndMore = DiskCache.EXPIRY_MILLIS + 60000;
        File object = cache.getFile("https://app.obvizo.example/feeds/coupons", false, false);
        object.setLastModified(System.currentTimeMillis() - dayAndMore);
        // The last flag is true for the text entry, as in deleteFile below, so the text's own file
        // is aged.
        cache.getFile("1.item", false, true).setLastModified(System.currentTimeMillis() - dayAndMore);

        // Reading the expired object returns null and deletes its file too.
        assertNull(cache.getObject("https://app.obvizo.example/feeds/coupons"));
        assertFalse(object.exists());
        assertEquals("{\"id\":\"1\"}", cache.getText("1.item"));

        cache.deleteFile("1.item", true);
        assertNull(cache.getText("1.item"));
    }
}
