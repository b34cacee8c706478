/*
 * Runs the shared DataManager against a local stub backend that is started before each test and
 * stopped after it. Each request hands an Answer to the manager, and Answer.await then pumps the
 * main looper until a callback marks the Answer done. The tests cover paging and cache reuse of a
 * section feed, the item class each section is parsed into, lookup by id, reading back a posted
 * comment, and the failure callback.
 */
package com.obvizo.v2.core.data.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.data.links.GBLinkContextBundle;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.core.data.models.content.GBComment;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBLivePlus;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.data.models.content.GBSoundCloud;
import com.obvizo.v2.core.data.models.content.GBSoundCloudPageinfo;
import com.obvizo.v2.core.data.models.content.GBTwitter;
import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.core.data.models.content.GBVideo;

import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    private BackendServer mBackend;

    /**
     * One listener serves both list requests and single-item requests. Whichever callback fires
     * stores its result or sets failed, and every callback sets done, which is the only flag await
     * checks.
     */
    static class Answer implements IDataManager.ItemsListener, IDataManager.OneItemListener {
        IDataManager.ItemsContainer items;
        GBItem item;
        boolean failed;
        boolean done;

        @Override
        public void itemsRetrieved(IDataManager.ItemsContainer container) {
            items = container;
            done = true;
        }

        @Override
        public void itemsNotRetrieved() {
            failed = true;
            done = true;
        }

        @Override
        public void itemRetrieved(GBLinkContextBundle bundle, GBItem found) {
            item = found;
            done = true;
        }

        @Override
        public void itemNotRetrieved(GBLinkContextBundle bundle) {
            failed = true;
            done = true;
        }

        /**
         * Callbacks arrive through the main looper, so the loop idles it every 10 ms until done is
         * set or ten seconds pass. The assertion then fails on a timeout instead of letting the
         * test read null results.
         */
        Answer await() throws InterruptedException {
            long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
            while (!done && System.nanoTime() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    @Before
    public void startBackend() throws Exception {
        // stopBackend pairs with this, so a test that stops the server itself must leave a started
        // one in mBackend.
        mBackend = RobolectricHost.startBackend();
    }

    @After
    public void stopBackend() {
        RobolectricHost.stopBackend(mBackend);
    }

    /**
     * Asks for page index 0 of a section by its id. As the test below shows, each call with
     * loadMore set returns the page after those already served.
     */
    private static Answer feed(String sectionId, boolean loadMore) throws InterruptedException {
        Answer answer = new Answer();
        DataManager.instance().getItems(answer, sectionId, 0, loadMore);
        return answer.await();
    }

    @Test
    public void aSectionFeedIsPagedThenServedFromTheCache() throws Exception {
        Answer first = feed("articles", false);
        assertEquals(10, first.items.items.size());
        assertTrue(first.items.items.get(0) instanceof GBArticle);
        assertEquals("News 1: city park update", first.items.items.get(0).getTitle());

        // The stub has twelve articles: ten came first, this call gives the other two, and a
        // further load-more has nothing left and answers with an empty list rather than a failure.
        Answer more = feed("articles", true);
        assertTrue(more.items.isLoadMore);
        assertEquals(2, more.items.items.size());
        assertEquals("article112", more.items.items.get(1).getId());
        assertEquals(0, feed("articles", true).items.items.size());

        // With the server stopped, the ten items can only come from what the earlier calls cached.
        mBackend.stop();
        Answer offline = new Answer();
        String url = "https://app.obvizo.example/feeds/articles?perpage=10&group=[GROUP]";
        DataManager.instance().getItems(offline, url, "articles", 0, null, false, true, true, false, false);
        assertEquals(10, offline.await().items.items.size());
        // A server is started again so the @After step has one to stop.
        mBackend = new BackendServer(Paths.get("stubs/backend/data"));
        mBackend.start(0);
    }

    @Test
    public void eachSectionsFeedIsReadIntoItsItemType() throws Exception {
        // Each section id parses its feed into a different GBItem subclass; only the first entry's
        // class is checked.
        assertTrue(feed("videos", false).items.items.get(0) instanceof GBVideo);
        assertTrue(feed("photos", false).items.items.get(0) instanceof GBPhoto);
        assertTrue(feed("podcasts", false).items.items.get(0) instanceof GBSound);
        Answer soundcloud = feed("soundcloud", false);
        assertTrue(soundcloud.items.items.get(0) instanceof GBSoundCloud);
        assertTrue(soundcloud.items.infos instanceof GBSoundCloudPageinfo);
        Answer lives = new Answer();
        DataManager.instance().getItems(lives, "https://app.obvizo.example/feeds/radio", "radio", 0, null, false, true, false, false, false);
        assertTrue(lives.await().items.items.get(0) instanceof GBLivePlus);
        assertTrue(feed("events", false).items.items.get(0) instanceof GBEvent);
        assertTrue(feed("places", false).items.items.get(0) instanceof GBMaps);
        assertTrue(feed("users", false).items.items.get(0) instanceof GBUser);
        assertTrue(feed("tweets", false).items.items.get(0) instanceof GBTwitter);
    }

    @Test
    public void anItemIsFoundByIdForItsDetailScreen() throws Exception {
        // The manager is a shared instance, so its cache is cleared first and the item has to come
        // from the request; once fetched, it is found in the details cache.
        DataManager.instance().clearItemsCache();
        Answer answer = new Answer();
        DataManager.instance().getItemById(answer, "articles", "article105", null);
        assertEquals("News 5: city park update", answer.await().item.getTitle());
        assertNotNull(DataManager.instance().getItemFromCacheForDetails("article105"));

        Answer missing = new Answer();
        // An id that is absent from the feed ends in itemNotRetrieved.
        DataManager.instance().getItemById(missing, "articles", "article999", null);
        assertTrue(missing.await().failed);
    }

    @Test
    public void aPostedCommentIsReadBackInTheItemsComments() throws Exception {
        GBPhoto photo = (GBPhoto) feed("photos", false).items.items.get(0);
        Map<String, String> comment = new HashMap<>();
        comment.put("author", "Ann");
        comment.put("content", "Seen it at dawn");
        assertTrue(GBNetworkManager.instance().post(photo.getCommentsPostUrl(), comment).is2XX());

        Answer comments = new Answer();
        DataManager.instance().getComments(comments, photo.getCommentsUrl(), false);
        comments.await();
        // Two comments in all, so the one posted here is the second, at index 1.
        assertEquals(2, comments.items.items.size());
        GBComment posted = (GBComment) comments.items.items.get(1);
        assertEquals("Ann", posted.getAuthor());
        assertEquals("Seen it at dawn", posted.getContent());
    }

    @Test
    public void aFailedRequestIsReportedAsNotRetrieved() throws Exception {
        Answer answer = new Answer();
        // The stub serves nothing at this address, so only itemsNotRetrieved runs and items stays
        // null.
        DataManager.instance().getItems(answer, "https://app.obvizo.example/nowhere", "articles", 0, null, false, false, true, false, false);
        assertTrue(answer.await().failed);
        assertNull(answer.items);
    }
}
