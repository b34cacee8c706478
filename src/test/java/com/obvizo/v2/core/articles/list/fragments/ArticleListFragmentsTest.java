/*
 * Opens the articles section under every list template against a backend server that is started
 * before each test and stopped after it. Titles are read from the RecyclerView's children, and a
 * tapped child must start the article detail activity with the tapped position and the list's item
 * ids. A template is chosen by writing into the section's settings node, which stays alive after a
 * test. Each test therefore writes the default template back for its section once it has finished.
 */
package com.obvizo.v2.core.articles.list.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarUpActivity;
import com.obvizo.v2.core.common.views.CommonListSlideshowCell;
import com.obvizo.v2.data.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleListFragmentsTest {

    /**
     * One backend per test, started in startBackend and stopped in stopBackend, which every
     * RobolectricHost call in these tests needs.
     */
    private BackendServer mBackend;
    /**
     * The section fragment opened most recently; each open replaces it.
     */
    private Fragment mSection;

    @Before
    public void startBackend() throws Exception {
        mBackend = RobolectricHost.startBackend();
    }

    @After
    public void stopBackend() {
        RobolectricHost.stopBackend(mBackend);
        // the settings outlive the test
        ((ObjectNode) Settings.getGbsettingsSections("articles")).put("template", "ARTICLE_LIST_CLASSIC");
    }

    /**
     * The template must be written before openSection, which is where the section is built.
     * Waiting for a title view means the list already has bound children when it is returned.
     */
    private RecyclerView openArticles(String template) throws InterruptedException {
        ((ObjectNode) Settings.getGbsettingsSections("articles")).put("template", template);
        mSection = RobolectricHost.openSection("articles");
        RobolectricHost.awaitView(mSection, R.id.article_cell_title);
        return mSection.getView().findViewById(R.id.list);
    }

    /**
     * position counts the RecyclerView's attached child views, not adapter rows, so it can only
     * reach rows that have been laid out.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.article_cell_title)).getText().toString();
    }

    /**
     * Clicks the child and returns the intent of the activity that the host recorded as started
     * next.
     */
    private Intent openedArticle(RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        return RobolectricHost.nextStartedActivity();
    }

    @Test
    public void eachArticlesTemplateShowsTheArticlesAndATapOpensTheOneTapped() throws Exception {
        // The same assertions run for every template, and the template name is passed as the
        // assertion message so a failure names the layout that broke.
        for (String template : new String[]{"ARTICLE_LIST_CLASSIC", "ARTICLE_LIST_CLASSIC_UNE", "ARTICLE_LIST_GRID_CLASSIC",
                "ARTICLE_LIST_UNEGRID", "ARTICLE_LIST_CHECKERBOARD", "ARTICLE_LIST_VISUELS"}) {
            RecyclerView list = openArticles(template);
            assertEquals(template, "News 1: city park update", title(list, 0));
            assertEquals(template, "News 2: city harbour update", title(list, 1));
            Intent detail = openedArticle(list, 1);
            assertEquals(ArticleDetailToolbarUpActivity.class.getName(), detail.getComponent().getClassName());
            // Tapping child 1 must send selectedItem 1 together with the list's ids, where index 1
            // is article102, so the detail screen can page through the whole list.
            assertEquals(1, detail.getIntExtra("selectedItem", -1));
            assertEquals("article102", detail.getStringArrayListExtra("items_ids").get(1));
        }
    }

    @Test
    public void theSlideshowTemplateShowsTheFirstThreeArticlesInItsSlideshowAndTheOthersUnderIt() throws Exception {
        RecyclerView list = openArticles("ARTICLE_LIST_SLIDESHOW");
        // Under this template, child 0 is a single slideshow cell, and its title is the first
        // article's.
        assertTrue(list.getChildAt(0) instanceof CommonListSlideshowCell);
        assertEquals("News 1: city park update", title(list, 0));
        // The first three articles fill the slideshow at child 0, so child 1 holds the fourth
        // article.
        assertEquals("News 4: city harbour update", title(list, 1));
        // The fourth article has item index 3, since items 0 to 2 are in the slideshow, and that
        // is the position the tap reports.
        assertEquals(3, openedArticle(list, 1).getIntExtra("selectedItem", -1));
    }

    @Test
    public void eachMinimalTemplateShowsItsItemsOnTheSectionColoursOrOverTheirPicturesAndATapOpensTheOneTapped() throws Exception {
        // The minimal templates are checked on their own news-minimal section, where titles come
        // out in upper case.
        for (String template : new String[]{"ARTICLE_LIST_MINIMAL_COLOR", "ARTICLE_LIST_MINIMAL_PHOTOS"}) {
            ((ObjectNode) Settings.getGbsettingsSections("news-minimal")).put("template", template);
            mSection = RobolectricHost.openSection("news-minimal");
            RobolectricHost.awaitView(mSection, R.id.article_cell_title);
            RecyclerView list = mSection.getView().findViewById(R.id.list);
            assertEquals("NEWS 2: CITY HARBOUR UPDATE", title(list, 1));
            View picture = list.getChildAt(1).findViewById(R.id.minimal_cell_icon);
            // Under the COLOR variant the row takes a background colour and hides its picture.
            // Under the PHOTOS variant the picture is shown instead.
            if (template.endsWith("COLOR")) {
                // the section's minimal colours in turn
                assertEquals(0xFFF57C00, ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());
                assertEquals(View.GONE, picture.getVisibility());
            } else {
                assertEquals(View.VISIBLE, picture.getVisibility());
            }
            assertEquals("article102", openedArticle(list, 1).getStringArrayListExtra("items_ids").get(1));
        }
        ((ObjectNode) Settings.getGbsettingsSections("news-minimal")).put("template", "ARTICLE_LIST_MINIMAL_COLOR");

        // The video minimal templates use the videos-minimal section and the video cell ids. The
        // picture is visible only under PHOTOS, and tapping the first row must report index 0.
        for (String template : new String[]{"VIDEO_LIST_MINIMAL_PHOTOS", "VIDEO_LIST_MINIMAL_COLOR"}) {
            ((ObjectNode) Settings.getGbsettingsSections("videos-minimal")).put("template", template);
            mSection = RobolectricHost.openSection("videos-minimal");
            TextView first = RobolectricHost.awaitView(mSection, R.id.video_cell_title);
            assertEquals("Harbour at dawn", first.getText().toString());
            RecyclerView list = mSection.getView().findViewById(R.id.list);
            assertEquals(template.endsWith("PHOTOS") ? View.VISIBLE : View.GONE, list.getChildAt(0).findViewById(R.id.video_cell_picture).getVisibility());
            list.getChildAt(0).performClick();
            assertEquals(0, RobolectricHost.nextStartedActivity().getIntExtra("selectedItem", -1));
        }
        ((ObjectNode) Settings.getGbsettingsSections("videos-minimal")).put("template", "VIDEO_LIST_MINIMAL_PHOTOS");
    }
}
