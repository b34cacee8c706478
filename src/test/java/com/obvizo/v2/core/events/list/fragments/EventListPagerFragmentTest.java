package com.obvizo.v2.core.events.list.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventListPagerFragmentTest {

    @Test
    public void anAgendaShowsTheEventsUnderTheirStartDay() throws Exception {
        BackendServer backend = new BackendServer(Paths.get("stubs/backend/data"));
        System.setProperty(GBNetworkManager.BACKEND_PROPERTY, backend.start(0));
        try {
            HomeRootActivity activity = Robolectric.buildActivity(HomeRootActivity.class, new Intent().putExtra("sectionId", "events")).setup().get();
            Fragment section = activity.getSupportFragmentManager().findFragmentById(R.id.root_content);
            assertTrue(section instanceof EventListPagerFragment);
            RecyclerView list = null;
            for (int i = 0; i < 300 && (list == null || list.getChildCount() < 2); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                list = section.getView().findViewById(R.id.list);
            }
            View first = list.getChildAt(0);
            assertEquals("Spring fair", ((TextView) first.findViewById(R.id.event_cell_title)).getText().toString());
            assertEquals("10", ((TextView) first.findViewById(R.id.event_cell_bullet_day)).getText().toString());
            assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.event_cell_bullet).getVisibility());
        } finally {
            backend.stop();
            System.clearProperty(GBNetworkManager.BACKEND_PROPERTY);
        }
    }
}
