package com.obvizo.v2.core.maps.list.fragments;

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
public class MapsListPagerFragmentTest {

    @Test
    public void aPlacesSectionListsThePlacesFromTheBackend() throws Exception {
        BackendServer backend = RobolectricHost.startBackend();
        try {
            Fragment section = RobolectricHost.openSection("places");
            assertTrue(section instanceof MapsListPagerFragment);
            assertEquals("City museum", RobolectricHost.<TextView>awaitView(section, R.id.maps_cell_title).getText().toString());
        } finally {
            RobolectricHost.stopBackend(backend);
        }
    }
}
