package com.obvizo.v2.core.events.list.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventListPagerFragmentTest {

    @Test
    public void anAgendaShowsTheEventsUnderTheirStartDay() throws Exception {
        BackendServer backend = RobolectricHost.startBackend();
        try {
            Fragment section = RobolectricHost.openSection("events");
            assertTrue(section instanceof EventListPagerFragment);
            RobolectricHost.awaitView(section, R.id.event_cell_title);
            RecyclerView list = section.getView().findViewById(R.id.list);

            View first = list.getChildAt(0);
            assertEquals("Spring fair", ((TextView) first.findViewById(R.id.event_cell_title)).getText().toString());
            assertEquals("10", ((TextView) first.findViewById(R.id.event_cell_bullet_day)).getText().toString());
            assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.event_cell_bullet).getVisibility());
        } finally {
            RobolectricHost.stopBackend(backend);
        }
    }
}
