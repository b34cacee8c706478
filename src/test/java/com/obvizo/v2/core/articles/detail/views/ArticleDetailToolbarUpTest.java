/*
 * Checks under Robolectric that the article detail toolbar builds one tappable child in
 * R.id.toolbar_items for each button the named section enables. It also checks that each tap
 * passes the tapped item to the listener given to initUI.
 */
package com.obvizo.v2.core.articles.detail.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailToolbarUpTest {

    @Test
    public void theSectionsEnabledButtonsAreShownAndTellTheirTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<CommonToolbarItem.ItemType> tapped = new ArrayList<>();
        ArticleDetailToolbarUp toolbar = new ArticleDetailToolbarUp(activity);
        // The listener keeps only each item's type, so the list records the taps in the order they
        // happened.
        toolbar.initUI(activity, "articles", item -> tapped.add(item.getType()));

        ViewGroup items = toolbar.findViewById(R.id.toolbar_items);
        // SHARE, FAVORITE (the app has a favourites section), COMMENT; FONTSIZE is disabled
        assertEquals(3, items.getChildCount());
        // The children are tapped at index 1 and then 2, so the expected list pairs child 1 with
        // FAVORITE and child 2 with COMMENT, in the order the existing comment gives.
        items.getChildAt(1).performClick();
        items.getChildAt(2).performClick();
        assertEquals(List.of(CommonToolbarItem.ItemType.FAVORITE, CommonToolbarItem.ItemType.COMMENT), tapped);

        ArticleDetailToolbarUp tweetsToolbar = new ArticleDetailToolbarUp(activity);
        // A second toolbar on the same activity is built on its own, and for the tweets section it
        // ends with no children at all.
        tweetsToolbar.initUI(activity, "tweets", item -> { });
        assertEquals(0, ((ViewGroup) tweetsToolbar.findViewById(R.id.toolbar_items)).getChildCount());
    }
}
