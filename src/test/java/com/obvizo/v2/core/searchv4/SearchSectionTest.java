/*
 * Exercises the search section: typing a word and pressing go in the section fragment, reading
 * each pager tab's result list, loading more at the list's end, the empty view, the search API's
 * cached-then-fresh answers, the recent-search store, and the result adapter's type filter.
 * Results arrive asynchronously, so every check waits through RobolectricHost.await on a
 * condition. A backend is started before each test and stopped after it. The results() helper
 * finds a tab's page fragment by the tag its pager gives it.
 */
package com.obvizo.v2.core.searchv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obvizo.v2.RobolectricHost;
import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.core.common.views.cells.GoneFishingCell;
import com.obvizo.v2.core.data.models.GBSearchResponseData;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.searchv4.activities.SearchActivityClassic;
import com.obvizo.v2.core.searchv4.adapters.SearchResultRecyclerAdapter;
import com.obvizo.v2.core.searchv4.data.RecentSearchManager;
import com.obvizo.v2.core.searchv4.data.SearchManagerAPI;
import com.obvizo.v2.core.searchv4.data.SearchType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchSectionTest {

    private BackendServer mBackend;

    @Before
    public void startBackend() throws Exception {
        mBackend = RobolectricHost.startBackend();
    }

    @After
    public void stopBackend() {
        RobolectricHost.stopBackend(mBackend);
    }

    /**
     * The section's view must already exist; the keyword is set first, then the go button is
     * clicked.
     */
    private static void search(Fragment section, String keyword) {
        ((EditText) section.getView().findViewById(R.id.search_keyword)).setText(keyword);
        section.getView().findViewById(R.id.search_go).performClick();
    }

    /**
     * @return the results list of the pager's tab
     */
    private static RecyclerView results(Fragment section, int tab) throws InterruptedException {
        ViewPager pager = section.getView().findViewById(R.id.search_pager);
        // This is the tag FragmentPagerAdapter gives a page fragment; for example pager id 42 and
        // tab 1 give "android:switcher:42:1".
        String tag = "android:switcher:" + pager.getId() + ":" + tab;
        // Waits for both the fragment and its view, because the pager adds page fragments after it
        // is laid out.
        RobolectricHost.await(() -> section.getChildFragmentManager().findFragmentByTag(tag) != null
                && section.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        // The page's view is a group whose first child is the result list; the cast throws if it
        // is not.
        return (RecyclerView) ((ViewGroup) section.getChildFragmentManager().findFragmentByTag(tag).getView()).getChildAt(0);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Article rows carry article_cell_title and place rows maps_cell_title; only rows laid
            // out as children are read, not everything in the adapter.
            TextView title = list.getChildAt(i).findViewById(R.id.article_cell_title);
            titles.add((title != null ? title : (TextView) list.getChildAt(i).findViewById(R.id.maps_cell_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void aWordListsItsMatchesPerTabAndBecomesARecentSearch() throws Exception {
        // The search section is opened through the host, with no keyword yet.
        Fragment section = RobolectricHost.openSection("search");
        search(section, "harbour museum");
        RecyclerView articles = results(section, 0);
        // Waits on the adapter's count, six matches, before reading the titles of the laid-out
        // rows.
        RobolectricHost.await(() -> articles.getAdapter().getItemCount() == 6);
        assertEquals("News 2: city harbour update", titles(articles).get(0));
        // The word just searched heads the "search" section's recents; subList ignores older
        // entries from earlier searches.
        assertEquals(List.of("harbour museum"), RecentSearchManager.getInstance().getListRecentSearchs("search").subList(0, 1));

        // the places tab searches once selected
        ((ViewPager) section.getView().findViewById(R.id.search_pager)).setCurrentItem(1);
        // Position 1 of the pager is the places tab, found by its own tag.
        RecyclerView places = results(section, 1);
        RobolectricHost.await(() -> places.getChildCount() == 1);
        assertEquals(List.of("City museum"), titles(places));

        // Clicking the first article row starts a detail activity whose sectionIndex extra names
        // the item's section.
        articles.getChildAt(0).performClick();
        Intent detail = RobolectricHost.nextStartedActivity();
        assertEquals("articles", detail.getStringExtra("sectionIndex"));
    }

    @Test
    public void moreResultsComeAtTheListsEndAndAWordWithoutMatchComesBackLater() throws Exception {
        // Opened with a keyword extra, the activity searches at once, without search().
        SearchActivityClassic activity = Robolectric.buildActivity(SearchActivityClassic.class,
                new Intent().putExtra("sectionId", "search").putExtra("keyword", "city")).setup().get();
        Fragment section = activity.getSupportFragmentManager().findFragmentById(R.id.search_fragment_container);
        RecyclerView articles = results(section, 0);
        // The first page holds ten items; scrolling to the last, position 9, loads the next page,
        // and the count reaches 12, so that page adds two.
        RobolectricHost.await(() -> articles.getAdapter().getItemCount() == 10);
        articles.scrollToPosition(9);
        RobolectricHost.await(() -> articles.getAdapter().getItemCount() == 12);

        // A new word replaces the list, and the count falls to zero.
        search(section, "nothing");
        RobolectricHost.await(() -> articles.getAdapter().getItemCount() == 0);
        // The empty view is the list's sibling at index 1 in the same parent, and it turns
        // visible.
        View empty = ((ViewGroup) articles.getParent()).getChildAt(1);
        assertTrue(empty instanceof GoneFishingCell);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void theSearchAPISendsTheWordsAndTabSectionsThenAnswersStaleThenFresh() throws Exception {
        List<GBSearchResponseData> answers = new ArrayList<>();
        // Records every answer in arrival order and ignores isLoadMore.
        SearchManagerAPI.OnSearchAPIResponse listener = (response, isLoadMore) -> answers.add(response);
        SearchManagerAPI.getInstance().executeSearchRequest("search", "places", "lighthouse museum", listener, true);
        RobolectricHost.await(() -> answers.size() == 1);
        // each word matches on its own, in the tab's sections only
        assertEquals(2, answers.get(0).getListItems().size());
        assertEquals("places", answers.get(0).getListItems().get(0).getParentSectionId());

        // Repeating the same request gives two more answers: index 1 comes from the cache and
        // index 2 is fresh, so the wait is for three answers in all.
        SearchManagerAPI.getInstance().executeSearchRequest("search", "places", "lighthouse museum", listener, true);
        RobolectricHost.await(() -> answers.size() == 3);
        assertTrue(answers.get(1).isFromCache());
        assertTrue(!answers.get(2).isFromCache());

        // no next page: no request
        SearchManagerAPI.getInstance().executeLoadMoreRequest(answers.get(2), listener);
        RobolectricHost.await(() -> true);
        // The count is still three, so the listener was not called again.
        assertEquals(3, answers.size());
    }

    @Test
    public void recentSearchesAreNewestFirstWithoutRepeatsPerSection() {
        // Trace: park gives [park]; harbour gives [harbour, park]; park again moves to the front
        // instead of repeating, giving [park, harbour]; "other" keeps its own list. subList only
        // checks the head, since the manager is shared by all tests.
        RecentSearchManager recent = RecentSearchManager.getInstance();
        recent.putSearch("search", "park");
        recent.putSearch("search", "harbour");
        recent.putSearch("search", "park");
        recent.putSearch("other", "fair");
        assertEquals(List.of("park", "harbour"), recent.getListRecentSearchs("search").subList(0, 2));
        assertEquals(List.of("fair"), recent.getListRecentSearchs("other").subList(0, 1));
    }

    @Test
    public void aTabOfMixedTypesListsItsOwnType() throws Exception {
        // The adapter is made for the event tab, SearchType.SEARCH_EVENT.
        SearchResultRecyclerAdapter adapter = new SearchResultRecyclerAdapter(RuntimeEnvironment.getApplication(), "search", SearchType.SEARCH_EVENT, null);
        List<GBItem> mixed = List.of(new GBArticle(new JSONObject("{\"id\":\"1\",\"type\":\"article\",\"title\":\"A\"}")),
                new GBEvent(new JSONObject("{\"id\":\"2\",\"type\":\"event\",\"title\":\"B\",\"date\":\"2024-04-10T10:00:00Z\"}")));
        // One article and one event go in; only the event is kept, so the count is 1.
        adapter.addListData(new ArrayList<>(mixed), true);
        assertEquals(1, adapter.getGBItemsCount());
    }
}
