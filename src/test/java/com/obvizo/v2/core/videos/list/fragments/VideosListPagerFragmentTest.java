package com.obvizo.v2.core.videos.list.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideosListPagerFragmentTest {

    @Test
    public void aVideosSectionListsItsVideosInItsTemplate() throws Exception {
        BackendServer backend = RobolectricHost.startBackend();
        try {
            Fragment section = RobolectricHost.openSection("videos");
            assertTrue(section instanceof VideosListPagerFragment);
            assertEquals("Harbour at dawn", RobolectricHost.<TextView>awaitView(section, R.id.video_cell_title).getText().toString());
        } finally {
            RobolectricHost.stopBackend(backend);
        }
    }
}
