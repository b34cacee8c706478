package com.obvizo.v2.core.common.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.core.photos.list.views.PhotoListSquareImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SectionListPagerFragmentTest {

    private BackendServer mBackend;

    @Before
    public void startBackend() throws Exception {
        mBackend = RobolectricHost.startBackend();
    }

    @After
    public void stopBackend() {
        RobolectricHost.stopBackend(mBackend);
    }

    private static String firstText(String sectionId, int id) throws InterruptedException {
        Fragment section = RobolectricHost.openSection(sectionId);
        assertTrue(section instanceof SectionListPagerFragment);
        return RobolectricHost.<TextView>awaitView(section, id).getText().toString();
    }

    @Test
    public void eachListSectionShowsItsItemsInItsTemplate() throws Exception {
        assertEquals("Ann", firstText("users", R.id.user_cell_name));
        assertEquals("City museum", firstText("places", R.id.maps_cell_title));
        assertEquals("Harbour at dawn", firstText("videos", R.id.video_cell_title));

        RecyclerView photos = RobolectricHost.awaitView(RobolectricHost.openSection("photos"), R.id.list);
        RobolectricHost.await(() -> photos.getChildCount() > 0);
        assertTrue(photos.getChildAt(0) instanceof PhotoListSquareImageView);
    }

    @Test
    public void anAgendaShowsTheEventsUnderTheirStartDay() throws Exception {
        Fragment section = RobolectricHost.openSection("events");
        RobolectricHost.awaitView(section, R.id.event_cell_title);
        RecyclerView list = section.getView().findViewById(R.id.list);

        View first = list.getChildAt(0);
        assertEquals("Spring fair", ((TextView) first.findViewById(R.id.event_cell_title)).getText().toString());
        assertEquals("10", ((TextView) first.findViewById(R.id.event_cell_bullet_day)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.event_cell_bullet).getVisibility());
    }
}
