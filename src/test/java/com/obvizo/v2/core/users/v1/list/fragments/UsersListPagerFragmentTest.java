package com.obvizo.v2.core.users.v1.list.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
public class UsersListPagerFragmentTest {

    @Test
    public void aUsersSectionListsTheMembersFromTheBackend() throws Exception {
        BackendServer backend = new BackendServer(Paths.get("stubs/backend/data"));
        System.setProperty(GBNetworkManager.BACKEND_PROPERTY, backend.start(0));
        try {
            HomeRootActivity activity = Robolectric.buildActivity(HomeRootActivity.class, new Intent().putExtra("sectionId", "users")).setup().get();
            Fragment section = activity.getSupportFragmentManager().findFragmentById(R.id.root_content);
            assertTrue(section instanceof UsersListPagerFragment);
            TextView name = null;
            for (int i = 0; i < 300 && name == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                name = section.getView().findViewById(R.id.user_cell_name);
            }
            assertEquals("Ann", name.getText().toString());
            assertEquals("Harbour", ((TextView) section.getView().findViewById(R.id.user_cell_infos)).getText().toString());
        } finally {
            backend.stop();
            System.clearProperty(GBNetworkManager.BACKEND_PROPERTY);
        }
    }
}
