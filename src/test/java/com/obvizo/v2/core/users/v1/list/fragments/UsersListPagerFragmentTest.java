package com.obvizo.v2.core.users.v1.list.fragments;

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
public class UsersListPagerFragmentTest {

    @Test
    public void aUsersSectionListsTheMembersFromTheBackend() throws Exception {
        BackendServer backend = RobolectricHost.startBackend();
        try {
            Fragment section = RobolectricHost.openSection("users");
            assertTrue(section instanceof UsersListPagerFragment);
            assertEquals("Ann", RobolectricHost.<TextView>awaitView(section, R.id.user_cell_name).getText().toString());
            assertEquals("Harbour", ((TextView) section.getView().findViewById(R.id.user_cell_infos)).getText().toString());
        } finally {
            RobolectricHost.stopBackend(backend);
        }
    }
}
