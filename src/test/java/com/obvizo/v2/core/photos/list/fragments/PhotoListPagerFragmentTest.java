package com.obvizo.v2.core.photos.list.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.core.photos.list.views.PhotoListSquareImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoListPagerFragmentTest {

    @Test
    public void aPhotosSectionShowsItsPhotosInItsTemplate() throws Exception {
        BackendServer backend = RobolectricHost.startBackend();
        try {
            Fragment section = RobolectricHost.openSection("photos");
            assertTrue(section instanceof PhotoListPagerFragment);
            RecyclerView list = RobolectricHost.awaitView(section, R.id.list);
            RobolectricHost.await(() -> list.getChildCount() > 0);
            assertEquals(1, list.getAdapter().getItemCount());
            assertTrue(list.getChildAt(0) instanceof PhotoListSquareImageView);
        } finally {
            RobolectricHost.stopBackend(backend);
        }
    }
}
