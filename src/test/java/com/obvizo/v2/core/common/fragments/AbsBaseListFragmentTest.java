/*
 * Tests paging, refresh and the empty state of the list fragment shown in a section's pager, using
 * feeds from the stub backend. Setup starts the backend, creates an activity and binds the music
 * service before any section opens. Each test reaches the list as the pager's first child
 * fragment. It waits on the item count, because loading does not finish within the call that
 * starts it. The empty case passes an empty container straight to itemsRetrieved, without going
 * through the backend.
 */
package com.obvizo.v2.core.common.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.core.common.adapters.GoneFishingRecyclerAdapter;
import com.obvizo.v2.core.data.content.IDataManager;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbsBaseListFragmentTest {

    private BackendServer mBackend;

    @Before
    public void startBackend() throws Exception {
        mBackend = RobolectricHost.startBackend();
        Robolectric.buildActivity(Activity.class).setup();
        RobolectricHost.bindMusicService();
    }

    @After
    public void stopBackend() {
        RobolectricHost.stopBackend(mBackend);
    }

    /**
     * @return the list of the section's first subsection, in the section's pager
     */
    private static AbsBaseListFragment openList(String sectionId) throws Exception {
        // The pager adds its child lists after it is shown, so its child manager is polled until
        // one exists; index 0 is the first subsection.
        Fragment pager = RobolectricHost.openSection(sectionId);
        RobolectricHost.await(() -> !pager.getChildFragmentManager().getFragments().isEmpty());
        return (AbsBaseListFragment) pager.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void moreItemsFollowTheListAndARefreshStartsItAgain() throws Exception {
        AbsBaseListFragment list = openList("podcasts");
        // The podcasts feed's first page holds two items.
        RobolectricHost.await(() -> list.getmItemsList().size() == 2);

        // onLoadMore fetches the next page and appends it, taking the list from 2 to 3; the
        // adapter count is checked as well, so the view must follow the data.
        list.onLoadMore();
        RobolectricHost.await(() -> list.getmItemsList().size() == 3);
        assertEquals("Evening review", list.getmItemsList().get(2).getTitle());
        assertEquals(3, list.getRecyclerAdapter().getItemCount());

        // A refresh drops the extra page and reloads the first, so both the list and the adapter
        // fall back to 2.
        list.onRefresh();
        RobolectricHost.await(() -> list.getmItemsList().size() == 2);
        assertEquals(2, list.getRecyclerAdapter().getItemCount());
    }

    @Test
    public void anEmptyAnswerShowsTheComeBackLaterCell() throws Exception {
        AbsBaseListFragment list = openList("podcasts");
        RobolectricHost.await(() -> list.getmItemsList().size() == 2);

        // The container's items list is empty, not null.
        IDataManager.ItemsContainer empty = new IDataManager.ItemsContainer();
        empty.items = new ArrayList<>();
        list.itemsRetrieved(empty);
        RecyclerView recycler = list.getView().findViewById(R.id.list);
        // An empty answer replaces the list's adapter with one that holds a single come-back-later
        // cell.
        assertTrue(recycler.getAdapter() instanceof GoneFishingRecyclerAdapter);
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals("Come back later", RobolectricHost.<TextView>awaitView(list, R.id.gone_fishing_text).getText().toString());
    }
}
