/*
 * Checks two music lookups under Robolectric, with a stub backend started before each test and
 * stopped after it. The first test reads a live stream's metadata and matches its artist and title
 * against a known playlist. It then parses StreamTitle strings directly to check how their parts
 * split. The second test queries iTunes for a known song and an unknown one, and checks the
 * length, cover and purchase page it returns.
 */
package com.obvizo.v2.core.common.music.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamTitlesTest {

    private BackendServer mBackend;

    @Before
    public void startBackend() throws Exception {
        mBackend = RobolectricHost.startBackend();
    }

    @After
    public void stopBackend() {
        RobolectricHost.stopBackend(mBackend);
    }

    @Test
    public void theStreamsTitleIsReadFromItsMetadataBlock() throws Exception {
        // retrieve() runs before getMetadata() reads its result.
        MetadataRetriever retriever = new MetadataRetriever("https://app.obvizo.example/live/radio");
        retriever.retrieve();
        IceCastMetadata song = retriever.getMetadata();
        // The stream can be at any of three songs when it is read, so any one of them passes; the
        // raw stream title is the failure message.
        assertTrue(song.getStreamTitle(), List.of("The Harbour Band - Morning Tide", "Ann Lee - City Lights", "Park Quartet - Spring Fair")
                .contains(song.getArtist() + " - " + song.getTitle()));

        // In the "artist=… - title=…" form, the title is the text after "title=".
        assertEquals("Morning Tide", IceCastMetadata.parseMetadata("StreamTitle='artist=The Harbour Band - title=Morning Tide';").getTitle());
        // Three dash-separated parts give an empty artist rather than a guess at the split.
        assertEquals("", IceCastMetadata.parseMetadata("StreamTitle='A - B - C';").getArtist());
    }

    @Test
    public void iTunesGivesTheSongsLengthCoverAndPageOrNothing() throws Exception {
        ItunesQuery query = new ItunesQuery("Ann Lee - City Lights");
        query.execute();
        assertEquals(203000, query.getDuration());
        // The cover address keeps its {SIZE} placeholder unfilled.
        assertEquals("https://app.obvizo.example/images/lights/{SIZE}x{SIZE}bb.png", query.getCoverartUrl());
        assertEquals("https://app.obvizo.example/music/city-lights", query.getPurchaseUrl());

        ItunesQuery unknown = new ItunesQuery("Nobody - Nothing");
        unknown.execute();
        // An unknown song leaves the cover null and the duration zero instead of failing.
        assertNull(unknown.getCoverartUrl());
        assertEquals(0, unknown.getDuration());
    }
}
